/*
 * Holds a response with a status code, a message and a list of student score entries, each with an
 * id, student number, name, avatar, an IsScore flag and a performance score. Entries are
 * Parcelable, and both sides keep the write and read order Id, StuNo, Name, IsScore,
 * PerformanceScore, Avator. This entry has no isChecked flag, unlike the other student entries in
 * the package, so no leading byte is written.
 */
package com.rallevel.faceteach.app.teacher.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanSaveQuizStuBase {

    private int code;
    private String msg;
    private List<BeanSaveQuizStu> stuList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanSaveQuizStu> getStuList() {
        return stuList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStuList(List<BeanSaveQuizStu> stuList) {
        this.stuList = stuList;
    }

    /**
     * Has a public no-argument constructor for building entries in code and a protected one that
     * CREATOR uses.
     */
    public static class BeanSaveQuizStu implements Parcelable {

        private String Id;
        private String StuNo;
        private String Name;
        /**
         * Stored as an int, not a boolean, so it crosses the parcel with writeInt.
         */
        private int IsScore;
        private int PerformanceScore;
        private String Avator;

        public static final Creator<BeanSaveQuizStu> CREATOR = new Creator<BeanSaveQuizStu>() {
            @Override
            public BeanSaveQuizStu createFromParcel(Parcel source) {
                return new BeanSaveQuizStu(source);
            }

            @Override
            public BeanSaveQuizStu[] newArray(int size) {
                return new BeanSaveQuizStu[size];
            }
        };

        public BeanSaveQuizStu() {
        }

        /**
         * Reads three strings, two ints and then the avatar string, matching writeToParcel one for
         * one.
         */
        protected BeanSaveQuizStu(Parcel in) {
            this.Id = in.readString();
            this.StuNo = in.readString();
            this.Name = in.readString();
            this.IsScore = in.readInt();
            this.PerformanceScore = in.readInt();
            this.Avator = in.readString();
        }

        public String getId() {
            return Id;
        }

        public String getStuNo() {
            return StuNo;
        }

        public String getName() {
            return Name;
        }

        public int getIsScore() {
            return IsScore;
        }

        public int getPerformanceScore() {
            return PerformanceScore;
        }

        public String getAvator() {
            return Avator;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public void setStuNo(String stuNo) {
            this.StuNo = stuNo;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public void setIsScore(int isScore) {
            this.IsScore = isScore;
        }

        public void setPerformanceScore(int performanceScore) {
            this.PerformanceScore = performanceScore;
        }

        public void setAvator(String avator) {
            this.Avator = avator;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.StuNo);
            dest.writeString(this.Name);
            dest.writeInt(this.IsScore);
            dest.writeInt(this.PerformanceScore);
            // Avator is written last, after the ints, so it must also be read last.
            dest.writeString(this.Avator);
        }
    }
}
