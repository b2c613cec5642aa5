/*
 * Holds one student's answer record for a question split into sub-questions, with each part kept
 * as a nested SubQuestionBean in a list. The outer class is a plain getter/setter holder and is
 * not Parcelable; only the nested bean can be written to an Android Parcel and rebuilt from it. In
 * the nested bean, the Parcel constructor and writeToParcel must handle the same fields in the
 * same order, because a Parcel stores values without names.
 */
package com.rallevel.app_mooc.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubQuestionsBean {

    private String DateCreated;
    private String QuestionId;
    private String studentAnswer;
    private String studentQuestionId;
    /**
     * Kept as a String here, while each nested bean stores its own subScore as a float; nothing in
     * this class converts between the two.
     */
    private String subScore;
    private String subStudentQuestionId;
    /**
     * The getter and setter pass this list reference through as is, so edits made through either
     * one show up in this bean; it stays null until set.
     */
    private List<SubQuestionBean> subQuestion;

    public String getDateCreated() {
        return DateCreated;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public String getStudentQuestionId() {
        return studentQuestionId;
    }

    public List<SubQuestionBean> getSubQuestion() {
        return subQuestion;
    }

    public String getSubScore() {
        return subScore;
    }

    public String getSubStudentQuestionId() {
        return subStudentQuestionId;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setStudentQuestionId(String studentQuestionId) {
        this.studentQuestionId = studentQuestionId;
    }

    public void setSubQuestion(List<SubQuestionBean> subQuestion) {
        this.subQuestion = subQuestion;
    }

    public void setSubScore(String subScore) {
        this.subScore = subScore;
    }

    public void setSubStudentQuestionId(String subStudentQuestionId) {
        this.subStudentQuestionId = subStudentQuestionId;
    }

    public static class SubQuestionBean implements Parcelable {

        private String Id;
        private String Title;
        private String Content;
        /**
         * SortOrder and sortOrder are two separate fields: getSortOrder and setSortOrder reach
         * only the lowercase one, while this uppercase one has no accessor and is only carried
         * through the Parcel.
         */
        private String SortOrder;
        private String subQuestionType;
        private boolean IsAnswer;
        private String paperStuSubQuestionId;
        /**
         * Parcelled with writeFloat/readFloat, so the value comes back unchanged; it is 0 in a
         * bean built with the no-arg constructor.
         */
        private float subScore;
        private String studentAnswer;
        private String dataJson;
        private String sortOrder;
        private String questionAnswer;

        /**
         * Parcelled with writeTypedList and rebuilt through QuestionsBean.AnswerListBean.CREATOR,
         * so that element type has to stay Parcelable with a matching CREATOR.
         */
        private List<QuestionsBean.AnswerListBean> subAnswerList;
        /**
         * Leaves every String and the list null, IsAnswer false and subScore 0, to be filled
         * through the setters.
         */
        public SubQuestionBean(){

        }


        public String getDataJson() {
            return dataJson;
        }

        public void setDataJson(String dataJson) {
            this.dataJson = dataJson;
        }

        public boolean isAnswer() {
            return IsAnswer;
        }

        public void setAnswer(boolean answer) {
            IsAnswer = answer;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public List<QuestionsBean.AnswerListBean> getSubAnswerList() {
            return subAnswerList;
        }

        public String getSubQuestionType() {
            return subQuestionType;
        }

        public String getPaperStuSubQuestionId() {
            return paperStuSubQuestionId;
        }

        public float getSubScore() {
            return subScore;
        }

        public String getStudentAnswer() {
            return studentAnswer;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setSubAnswerList(List<QuestionsBean.AnswerListBean> subAnswerList) {
            this.subAnswerList = subAnswerList;
        }

        public void setSubQuestionType(String subQuestionType) {
            this.subQuestionType = subQuestionType;
        }

        public void setPaperStuSubQuestionId(String paperStuSubQuestionId) {
            this.paperStuSubQuestionId = paperStuSubQuestionId;
        }

        public void setSubScore(float subScore) {
            this.subScore = subScore;
        }

        public void setStudentAnswer(String studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        /**
         * Reads the 13 values in exactly the order writeToParcel writes them; swapping, for
         * example, the reads of studentAnswer and Content would swap those two strings, and moving
         * a read across a different type would misread every later value.
         */
        protected SubQuestionBean(Parcel in) {
            Id = in.readString();
            Title = in.readString();
            dataJson = in.readString();
            paperStuSubQuestionId = in.readString();
            questionAnswer = in.readString();
            sortOrder = in.readString();
            subQuestionType = in.readString();
            // A list written as null comes back null from createTypedArrayList, and an empty list
            // comes back empty.
            subAnswerList =in.createTypedArrayList(QuestionsBean.AnswerListBean.CREATOR);
            SortOrder = in.readString();
            studentAnswer = in.readString();
            Content = in.readString();
            subScore = in.readFloat();
            // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            IsAnswer = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // 0 means the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Title);
            dest.writeString(dataJson);
            dest.writeString(paperStuSubQuestionId);
            dest.writeString(questionAnswer);
            dest.writeString(sortOrder);
            dest.writeString(subQuestionType);
            dest.writeTypedList(subAnswerList);
            dest.writeString(SortOrder);
            dest.writeString(studentAnswer);
            dest.writeString(Content);
            dest.writeFloat(subScore);
            dest.writeByte((byte) (IsAnswer ? 1 : 0));
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR; createFromParcel
         * hands off to the protected constructor and newArray only allocates an array of nulls.
         */
        public static final Creator<SubQuestionBean> CREATOR = new Creator<SubQuestionBean>() {
            @Override
            public SubQuestionBean createFromParcel(Parcel in) {
                return new SubQuestionBean(in);
            }

            @Override
            public SubQuestionBean[] newArray(int size) {
                return new SubQuestionBean[size];
            }
        };
    }
}
