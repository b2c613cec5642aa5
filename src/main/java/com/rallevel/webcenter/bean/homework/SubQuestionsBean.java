/*
 * Holds one student's answer record for a question, along with its list of sub-questions, through
 * plain getters and setters. Only the nested sub-question type can travel through an Android
 * Parcel. Its writeToParcel and its Parcel constructor move the same thirteen fields in the same
 * order, and its CREATOR rebuilds instances from that stream. Each sub-question carries its own
 * answer options as a typed list of QuestionsBean.AnswerListBean, which is parceled through that
 * type's CREATOR.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Does not implement Parcelable, so a SubQuestionsBean cannot be written to a Parcel itself; only
 * its SubQuestionBean items can.
 */
public class SubQuestionsBean {


    private String QuestionId;
    private String DateCreated;
    /**
     * The score is kept here as text, while each SubQuestionBean keeps its score as a float, so
     * callers must convert between the two.
     */
    private String subScore;
    private String studentAnswer;
    private String studentQuestionId;

    private String subStudentQuestionId;
    /**
     * The getter returns this same list object, so changes a caller makes to it show up in this
     * bean.
     */
    private List<SubQuestionBean> subQuestion;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public String getSubScore() {
        return subScore;
    }

    public void setSubScore(String subScore) {
        this.subScore = subScore;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getStudentQuestionId() {
        return studentQuestionId;
    }

    public void setStudentQuestionId(String studentQuestionId) {
        this.studentQuestionId = studentQuestionId;
    }

    public String getSubStudentQuestionId() {
        return subStudentQuestionId;
    }

    public void setSubStudentQuestionId(String subStudentQuestionId) {
        this.subStudentQuestionId = subStudentQuestionId;
    }

    public List<SubQuestionBean> getSubQuestion() {
        return subQuestion;
    }

    public void setSubQuestion(List<SubQuestionBean> subQuestion) {
        this.subQuestion = subQuestion;
    }

    /**
     * A single sub-question with its content, the student's answer and its score, which can be
     * passed between Android components through a Parcel.
     */
    public static class SubQuestionBean implements Parcelable {


        private String Id;
        private String Title;
        private String dataJson;
        private String paperStuSubQuestionId;
        private String questionAnswer;
        private String sortOrder;

        /**
         * Differs from sortOrder only in case. The getter and setter reach sortOrder alone, so
         * this field is set only when it is read back from a Parcel.
         */
        private String SortOrder;
        private String studentAnswer;
        private String Content;
        /**
         * Starts at 0 when the no-argument constructor is used.
         */
        private float subScore;
        private boolean IsAnswer;
        private String subQuestionType;
        private List<QuestionsBean.AnswerListBean> subAnswerList;


        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDataJson() {
            return dataJson;
        }

        public void setDataJson(String dataJson) {
            this.dataJson = dataJson;
        }

        public String getPaperStuSubQuestionId() {
            return paperStuSubQuestionId;
        }

        public void setPaperStuSubQuestionId(String paperStuSubQuestionId) {
            this.paperStuSubQuestionId = paperStuSubQuestionId;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public boolean isAnswer() {
            return IsAnswer;
        }

        public void setAnswer(boolean answer) {
            IsAnswer = answer;
        }

        public String getSubQuestionType() {
            return subQuestionType;
        }

        public void setSubQuestionType(String subQuestionType) {
            this.subQuestionType = subQuestionType;
        }

        public List<QuestionsBean.AnswerListBean> getSubAnswerList() {
            return subAnswerList;
        }

        public void setSubAnswerList(List<QuestionsBean.AnswerListBean> subAnswerList) {
            this.subAnswerList = subAnswerList;
        }

        public float getSubScore() {
            return subScore;
        }

        public void setSubScore(float subScore) {
            this.subScore = subScore;
        }

        public String getStudentAnswer() {
            return studentAnswer;
        }

        public void setStudentAnswer(String studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        @Override
        public int describeContents() {
            // A return of 0 declares that no file descriptors are among the parceled contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor field for field, because a Parcel
            // stores values without names. Swapping two writes would, for example, read Title back
            // into Id.
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.dataJson);
            dest.writeString(this.paperStuSubQuestionId);
            dest.writeString(this.questionAnswer);
            dest.writeString(this.sortOrder);
            dest.writeString(this.subQuestionType);
            // A null list is written as -1, and createTypedArrayList turns that back into null, so
            // an absent answer list survives the round trip.
            dest.writeTypedList(this.subAnswerList);
            dest.writeString(this.SortOrder);
            dest.writeString(this.studentAnswer);
            dest.writeString(this.Content);
            dest.writeFloat(this.subScore);
            // The boolean is stored as a byte: 1 for true and 0 for false.
            dest.writeByte(this.IsAnswer ? (byte) 1 : (byte) 0);
        }

        /**
         * Leaves every String and the list null, subScore at 0 and IsAnswer false until the
         * setters fill them.
         */
        public SubQuestionBean() {
        }

        protected SubQuestionBean(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.dataJson = in.readString();
            this.paperStuSubQuestionId = in.readString();
            this.questionAnswer = in.readString();
            this.sortOrder = in.readString();
            this.subQuestionType = in.readString();
            // Each element is rebuilt through AnswerListBean.CREATOR, so the list type here must
            // match the type that writeTypedList wrote.
            this.subAnswerList = in.createTypedArrayList(QuestionsBean.AnswerListBean.CREATOR);
            this.SortOrder = in.readString();
            this.studentAnswer = in.readString();
            this.Content = in.readString();
            this.subScore = in.readFloat();
            // Any nonzero byte reads as true.
            this.IsAnswer = in.readByte() != 0;
        }

        /**
         * Android finds this static field by the name CREATOR when unparceling. newArray returns
         * an array of the requested size with every slot null.
         */
        public static final Parcelable.Creator<SubQuestionBean> CREATOR = new Parcelable.Creator<SubQuestionBean>() {
            @Override
            public SubQuestionBean createFromParcel(Parcel source) {
                return new SubQuestionBean(source);
            }

            @Override
            public SubQuestionBean[] newArray(int size) {
                return new SubQuestionBean[size];
            }
        };
    }


}
