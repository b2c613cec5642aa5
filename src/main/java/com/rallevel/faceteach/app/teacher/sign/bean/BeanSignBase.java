/*
 * Carries a set of sign records: a result code, a message, a total count and a list of BeanSign
 * entries. The outer class is a plain holder and is not Parcelable. Each BeanSign can be parceled
 * on its own, writing its seven fields and reading them back through CREATOR in the same order.
 */
package com.rallevel.faceteach.app.teacher.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanSignBase {

    private int code;
    private String msg;
    /**
     * Set independently of dataList; nothing here ties this number to dataList.size(), so the two
     * can differ.
     */
    private int allSignCount;
    private List<BeanSign> dataList;

    public int getAllSignCount() {
        return allSignCount;
    }

    public int getCode() {
        return code;
    }

    public List<BeanSign> getDataList() {
        return dataList;
    }

    public String getMsg() {
        return msg;
    }

    public void setAllSignCount(int allSignCount) {
        this.allSignCount = allSignCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<BeanSign> dataList) {
        this.dataList = dataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Setters assign the capitalized fields without this because the lower-case parameter names do
     * not shadow them.
     */
    public static class BeanSign implements Parcelable{

        private String Id;
        private String Title;
        private String DateCreated;
        private int State;
        private int SignedCount;
        private String Gesture;
        private int SignType;

        public String getDateCreated() {
            return DateCreated;
        }

        public String getGesture() {
            return Gesture;
        }

        public String getId() {
            return Id;
        }

        public int getSignType() {
            return SignType;
        }

        public int getSignedCount() {
            return SignedCount;
        }

        public int getState() {
            return State;
        }

        public String getTitle() {
            return Title;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

        public void setGesture(String gesture) {
            Gesture = gesture;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setSignType(int signType) {
            SignType = signType;
        }

        public void setSignedCount(int signedCount) {
            SignedCount = signedCount;
        }

        public void setState(int state) {
            State = state;
        }

        public void setTitle(String title) {
            Title = title;
        }


        /**
         * Returns 0 since none of the fields needs special marshalling.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Order is Id, Title, DateCreated, State, SignedCount, Gesture, SignType; ints sit between
         * strings, so the reader must match it one for one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.DateCreated);
            dest.writeInt(this.State);
            dest.writeInt(this.SignedCount);
            dest.writeString(this.Gesture);
            dest.writeInt(this.SignType);
        }

        public BeanSign() {
        }

        /**
         * Mirrors writeToParcel step by step. Swapping the reads of State and SignedCount would
         * silently exchange the two values, because both are ints and the Parcel raises no error.
         */
        protected BeanSign(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.DateCreated = in.readString();
            this.State = in.readInt();
            this.SignedCount = in.readInt();
            this.Gesture = in.readString();
            this.SignType = in.readInt();
        }

        /**
         * Must stay public, static and named CREATOR so the framework can rebuild BeanSign from a
         * Parcel.
         */
        public static final Parcelable.Creator<BeanSign> CREATOR = new Parcelable.Creator<BeanSign>() {
            @Override
            public BeanSign createFromParcel(Parcel source) {
                return new BeanSign(source);
            }

            @Override
            public BeanSign[] newArray(int size) {
                return new BeanSign[size];
            }
        };
    }
}
