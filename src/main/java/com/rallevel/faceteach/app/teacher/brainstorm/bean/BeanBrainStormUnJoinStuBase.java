/*
 * Holds a response made of a code, a message and a list of student entries. Each entry has an id,
 * name, code, avatar and class name, and can be written to and rebuilt from an Android Parcel.
 * Unlike the other two response holders, it has no student count, and its entries have no document
 * list and no TAG. Each entry consists of five strings only.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanBrainStormUnJoinStuBase {

    private int code;
    private String msg;
    /**
     * Null until setDatalist is called; nothing here defaults it to an empty list.
     */
    private List<BeanBrainStormUnJoinStu> datalist;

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

    public List<BeanBrainStormUnJoinStu> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<BeanBrainStormUnJoinStu> datalist) {
        this.datalist = datalist;
    }

    public static class BeanBrainStormUnJoinStu implements Parcelable{

        private String StuId;
        private String StuName;
        private String StuCode;
        private String Avator;
        private String OpenClassName;

        public BeanBrainStormUnJoinStu() {
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them. All fields are
         * strings, so a swapped pair would not fail but would silently exchange values, for
         * example StuName and StuCode.
         */
        protected BeanBrainStormUnJoinStu(Parcel in) {
            StuId = in.readString();
            StuName = in.readString();
            StuCode = in.readString();
            Avator = in.readString();
            OpenClassName = in.readString();
        }

        public static final Creator<BeanBrainStormUnJoinStu> CREATOR = new Creator<BeanBrainStormUnJoinStu>() {
            @Override
            public BeanBrainStormUnJoinStu createFromParcel(Parcel in) {
                return new BeanBrainStormUnJoinStu(in);
            }

            @Override
            public BeanBrainStormUnJoinStu[] newArray(int size) {
                return new BeanBrainStormUnJoinStu[size];
            }
        };

        public String getStuId() {
            return StuId;
        }

        public void setStuId(String StuId) {
            this.StuId = StuId;
        }

        public String getStuName() {
            return StuName;
        }

        public void setStuName(String StuName) {
            this.StuName = StuName;
        }

        public String getStuCode() {
            return StuCode;
        }

        public void setStuCode(String StuCode) {
            this.StuCode = StuCode;
        }

        public String getAvator() {
            return Avator;
        }

        public void setAvator(String Avator) {
            this.Avator = Avator;
        }

        public String getOpenClassName() {
            return OpenClassName;
        }

        public void setOpenClassName(String OpenClassName) {
            this.OpenClassName = OpenClassName;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(StuId);
            dest.writeString(StuName);
            dest.writeString(StuCode);
            dest.writeString(Avator);
            dest.writeString(OpenClassName);
        }
    }

}
