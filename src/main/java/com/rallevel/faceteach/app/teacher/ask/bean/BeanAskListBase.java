/*
 * Holds a response whose status code and message come with a list of ask records, each with an id,
 * title, content, creation date string and two int fields, State and AskType. The record is
 * Parcelable: writeToParcel writes Id, Title, Content, State, AskType and DateCreated in that
 * order, and the parcel constructor reads them back in the same order, which must stay aligned.
 */
package com.rallevel.faceteach.app.teacher.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanAskListBase {

    private int code;
    private String msg;
    private List<BeanAskList> dataList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanAskList> getDataList() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDataList(List<BeanAskList> dataList) {
        this.dataList = dataList;
    }

    public static class BeanAskList implements Parcelable  {

        /**
         * A constant of the class, not one of the fields written to the parcel.
         */
        public static final String TAG = "BeanAskListBase$BeanAskList";

        private String Id;
        private String Title;
        private String Content;
        private int State;
        private int AskType;
        /**
         * Kept as the string the data carries; this class does no date parsing.
         */
        private String DateCreated;

        public BeanAskList() {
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

        public int getState() {
            return State;
        }

        public int getAskType() {
            return AskType;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        public void setState(int state) {
            this.State = state;
        }

        public void setAskType(int askType) {
            this.AskType = askType;
        }

        public void setDateCreated(String dateCreated) {
            this.DateCreated = dateCreated;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings and ints alternate here, and reading an int where a string was written would
            // shift every later field.
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.Content);
            dest.writeInt(this.State);
            dest.writeInt(this.AskType);
            dest.writeString(this.DateCreated);
        }

        /**
         * Mirrors writeToParcel field for field, so a record built here matches the one written,
         * with null strings kept as null.
         */
        protected BeanAskList(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.Content = in.readString();
            this.State = in.readInt();
            this.AskType = in.readInt();
            this.DateCreated = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR when it rebuilds a
         * BeanAskList from a parcel.
         */
        public static final Creator<BeanAskList> CREATOR = new Creator<BeanAskList>() {
            @Override
            public BeanAskList createFromParcel(Parcel source) {
                return new BeanAskList(source);
            }

            @Override
            public BeanAskList[] newArray(int size) {
                return new BeanAskList[size];
            }
        };
    }
}
