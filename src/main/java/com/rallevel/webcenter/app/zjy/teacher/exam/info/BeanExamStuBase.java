/*
 * Holds a student-list response for one exam: a status code, a message and a list of Parcelable
 * student rows. InfoListAdapter renders the rows, picking each row's action label from status and
 * examType and showing the score only for status 2.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanExamStuBase {

    private int code;
    private String msg;
    private List<BeanExamStu> examStuList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BeanExamStu> getExamStuList() {
        return examStuList;
    }

    public void setExamStuList(List<BeanExamStu> examStuList) {
        this.examStuList = examStuList;
    }

    public static class BeanExamStu implements Parcelable {
        /**
         * status : 1：待批，2：已批，3：未交
         */


        private int status;
        /**
         * InfoListAdapter checks this for 2; a match chooses the grading label, and any other
         * value chooses the return label.
         */
        private int examType;
        private String examStuId;
        private String stuId;
        private String stuNo;
        private String stuName;
        private String avatorUrl;
        /**
         * Score displayed for status 2 rows, where InfoListAdapter shows -1 as "0". The accessors
         * are named getGetScore and setGetScore because the field itself is called getScore.
         */
        private double getScore;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public String getExamStuId() {
            return examStuId;
        }

        public void setExamStuId(String examStuId) {
            this.examStuId = examStuId;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuNo() {
            return stuNo;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

        public double getGetScore() {
            return getScore;
        }

        public void setGetScore(double getScore) {
            this.getScore = getScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor one to one, ending with the
            // double score.
            dest.writeInt(this.status);
            dest.writeInt(this.examType);
            dest.writeString(this.examStuId);
            dest.writeString(this.stuId);
            dest.writeString(this.stuNo);
            dest.writeString(this.stuName);
            dest.writeString(this.avatorUrl);
            dest.writeDouble(this.getScore);
        }

        public BeanExamStu() {
        }

        protected BeanExamStu(Parcel in) {
            this.status = in.readInt();
            this.examType = in.readInt();
            this.examStuId = in.readString();
            this.stuId = in.readString();
            this.stuNo = in.readString();
            this.stuName = in.readString();
            this.avatorUrl = in.readString();
            this.getScore = in.readDouble();
        }

        /**
         * Rebuilds rows from a Parcel through the protected constructor, so the reads follow
         * writeToParcel's order.
         */
        public static final Creator<BeanExamStu> CREATOR = new Creator<BeanExamStu>() {
            @Override
            public BeanExamStu createFromParcel(Parcel source) {
                return new BeanExamStu(source);
            }

            @Override
            public BeanExamStu[] newArray(int size) {
                return new BeanExamStu[size];
            }
        };
    }
}
