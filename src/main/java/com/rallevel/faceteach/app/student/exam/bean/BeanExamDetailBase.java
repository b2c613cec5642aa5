/*
 * Holds a response made of a status code, a message, a class-test student id and a list of
 * per-question records. Each BeanExamDetail record carries one question's title, type, score, the
 * student's answer and its list of BeanExamItem options, and can be written to and rebuilt from an
 * Android Parcel. The outer wrapper has no Parcel support, so only the records themselves, or
 * lists of them, can be passed through a Parcel.
 */
package com.rallevel.faceteach.app.student.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanExamDetailBase {
    /**
     * Null until setStuQuesList runs; the getter returns this same list reference without copying,
     * so a caller that modifies it changes the wrapper's state.
     */
    private List<BeanExamDetail> stuQuesList;
    private int code;
    private String msg;
    private String classTestStuId;

    public String getClassTestStuId() {
        return classTestStuId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanExamDetail> getStuQuesList() {
        return stuQuesList;
    }

    public void setClassTestStuId(String classTestStuId) {
        this.classTestStuId = classTestStuId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStuQuesList(List<BeanExamDetail> stuQuesList) {
        this.stuQuesList = stuQuesList;
    }

    /**
     * Parcelable record for one question; its Parcel layout is set by the paired constructor and
     * writeToParcel, not by the order the fields are declared in.
     */
    public static class BeanExamDetail implements Parcelable {
        /**
         * Android finds this CREATOR field by name when unparceling, so it must stay public static
         * final; createFromParcel delegates to the Parcel constructor and newArray only allocates
         * an empty array of the requested size.
         */
        public static final Creator<BeanExamDetail> CREATOR = new Creator<BeanExamDetail>() {
            @Override
            public BeanExamDetail createFromParcel(Parcel in) {
                return new BeanExamDetail(in);
            }

            @Override
            public BeanExamDetail[] newArray(int size) {
                return new BeanExamDetail[size];
            }
        };
        /**
         * The options of the question, sent through the Parcel as a typed list of BeanExamItem.
         */
        private List<BeanExamItem> dataJson;
        private String queTypeName;
        private String questionId;
        private double questionScore;
        private String questionTitle;
        private int questionType;
        private String stuAnswer;
        private String testStuQuesId;

        public BeanExamDetail() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: testStuQuesId, questionId,
         * questionTitle, stuAnswer, questionType, questionScore, queTypeName, dataJson. Changing
         * one side without the other shifts every later read; for example, swapping the int and
         * double reads would decode the score's bytes as the type.
         */
        protected BeanExamDetail(Parcel in) {
            this.testStuQuesId = in.readString();
            this.questionId = in.readString();
            this.questionTitle = in.readString();
            this.stuAnswer = in.readString();
            this.questionType = in.readInt();
            this.questionScore = in.readDouble();
            this.queTypeName = in.readString();
            // Builds an ArrayList with BeanExamItem.CREATOR, or returns null when a null list was
            // written.
            this.dataJson = in.createTypedArrayList(BeanExamItem.CREATOR);
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        public int describeContents() {
            return 0;
        }

        public List<BeanExamItem> getDataJson() {
            return this.dataJson;
        }

        public String getQueTypeName() {
            return this.queTypeName;
        }

        public String getQuestionId() {
            return this.questionId;
        }

        public double getQuestionScore() {
            return this.questionScore;
        }

        public String getQuestionTitle() {
            return this.questionTitle;
        }

        public int getQuestionType() {
            return this.questionType;
        }

        public String getStuAnswer() {
            return this.stuAnswer;
        }

        public String getTestStuQuesId() {
            return this.testStuQuesId;
        }

        public void setDataJson(List<BeanExamItem> dataJson) {
            this.dataJson = dataJson;
        }

        public void setQueTypeName(String queTypeName) {
            this.queTypeName = queTypeName;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setQuestionScore(double questionScore) {
            this.questionScore = questionScore;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setStuAnswer(String stuAnswer) {
            this.stuAnswer = stuAnswer;
        }

        public void setTestStuQuesId(String testStuQuesId) {
            this.testStuQuesId = testStuQuesId;
        }

        /**
         * A new field must be added here and at the same position in the Parcel constructor.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.testStuQuesId);
            dest.writeString(this.questionId);
            dest.writeString(this.questionTitle);
            dest.writeString(this.stuAnswer);
            dest.writeInt(this.questionType);
            dest.writeDouble(this.questionScore);
            dest.writeString(this.queTypeName);
            // A null dataJson is written as a -1 length marker, which reads back as null.
            dest.writeTypedList(this.dataJson);
        }
    }
}
