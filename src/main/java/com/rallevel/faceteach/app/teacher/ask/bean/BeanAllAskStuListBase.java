/*
 * Carries a response with a status code, a message and a list of student entries, and each entry
 * can be passed between Android components as a Parcelable. An entry's parcel constructor reads
 * fields in exactly the order writeToParcel writes them: the isChecked byte first, then Id, Name,
 * StuNo and Avator as strings, then joinAskCount and joinAskScore as ints. A field added or moved
 * on one side must be moved the same way on the other.
 */
package com.rallevel.faceteach.app.teacher.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanAllAskStuListBase {

    private int code;
    private String msg;
    private List<BeanAllAskStuList> stuList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanAllAskStuList> getStuList() {
        return stuList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStuList(List<BeanAllAskStuList> stuList) {
        this.stuList = stuList;
    }

    public static class BeanAllAskStuList implements Parcelable {

        private String Id;
        private String Name;
        private String StuNo;
        private String Avator;
        /**
         * Kept with the student data and sent through the parcel as one byte, 1 for true and 0 for
         * false.
         */
        private boolean isChecked;
        private int joinAskCount;//参与次数
        private int joinAskScore;

        /**
         * Android looks for this public static field named CREATOR to rebuild entries from a
         * parcel and to size arrays of them.
         */
        public static final Creator<BeanAllAskStuList> CREATOR = new Creator<BeanAllAskStuList>() {
            @Override
            public BeanAllAskStuList createFromParcel(Parcel source) {
                return new BeanAllAskStuList(source);
            }

            @Override
            public BeanAllAskStuList[] newArray(int size) {
                return new BeanAllAskStuList[size];
            }
        };

        public BeanAllAskStuList() {
        }

        /**
         * Any nonzero first byte reads back as checked, and a string written as null comes back as
         * null.
         */
        protected BeanAllAskStuList(Parcel in) {
            this.isChecked = in.readByte() != 0;
            this.Id = in.readString();
            this.Name = in.readString();
            this.StuNo = in.readString();
            this.Avator = in.readString();
            this.joinAskCount = in.readInt();
            this.joinAskScore = in.readInt();
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getStuNo() {
            return StuNo;
        }

        public String getAvator() {
            return Avator;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public int getJoinAskCount() {
            return joinAskCount;
        }

        public int getJoinAskScore() {
            return joinAskScore;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public void setStuNo(String stuNo) {
            this.StuNo = stuNo;
        }

        public void setAvator(String avator) {
            this.Avator = avator;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setJoinAskCount(int joinAskCount) {
            this.joinAskCount = joinAskCount;
        }

        public void setJoinAskScore(int joinAskScore) {
            this.joinAskScore = joinAskScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeString(this.Id);
            dest.writeString(this.Name);
            dest.writeString(this.StuNo);
            dest.writeString(this.Avator);
            // The two counters go last, so a reader must take all four strings before them.
            dest.writeInt(this.joinAskCount);
            dest.writeInt(this.joinAskScore);
        }
    }
}
