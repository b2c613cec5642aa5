/*
 * Holds a notice list response: a result code, a message and a list of BeanNotice entries, which
 * the presenter checks by code before handing it to the view. BeanNotice is Parcelable, so one
 * entry can be put into a fragment's arguments bundle under its TAG key and read back on the
 * detail screen. Its writeToParcel order and its Parcel constructor must stay field-for-field
 * aligned, because parcel values are read back by position.
 */
package com.rallevel.app_zjy.app.classes.detail.more.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.app_zjy.bean.FaceTeachImage;

import java.util.ArrayList;
import java.util.List;

public class BeanNoticeBase {

    /**
     * Result code; the presenter treats 1 as success and shows msg for any other value.
     */
    private int code;
    private String msg;
    private List<BeanNotice> dataList;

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

    public List<BeanNotice> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanNotice> dataList) {
        this.dataList = dataList;
    }

    public static class BeanNotice implements Parcelable {

        /**
         * Bundle key under which NoticeDetailFragment stores and fetches one notice.
         */
        public static final String TAG = "BeanNoticeBase$BeanNotice";

        private String Id;
        private String Title;
        private String DateCreated;
        private String Content;
        /**
         * View-state flag; NoticeAdapter shows its marker only when this is 2.
         */
        private int IsSee;
        private List<FaceTeachImage> DocJson;

        public BeanNotice() {
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getIsSee() {
            return IsSee;
        }

        public void setIsSee(int IsSee) {
            this.IsSee = IsSee;
        }

        public List<FaceTeachImage> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<FaceTeachImage> DocJson) {
            this.DocJson = DocJson;
        }


        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.DateCreated);
            dest.writeString(this.Content);
            dest.writeInt(this.IsSee);
            // DocJson is written as a generic list, so each element must be a type Parcel can
            // write as a value; reading it back needs FaceTeachImage's class loader.
            dest.writeList(this.DocJson);
        }

        protected BeanNotice(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.DateCreated = in.readString();
            this.Content = in.readString();
            this.IsSee = in.readInt();
            // readList appends into an existing list, so a fresh one is created first; after
            // unparcelling, DocJson is an empty list rather than null even when null was written.
            this.DocJson = new ArrayList<>();
            in.readList(this.DocJson, FaceTeachImage.class.getClassLoader());
        }

        /**
         * Used by Parcel and Bundle to rebuild notices; newArray supplies typed arrays of them.
         */
        public static final Creator<BeanNotice> CREATOR = new Creator<BeanNotice>() {
            @Override
            public BeanNotice createFromParcel(Parcel source) {
                return new BeanNotice(source);
            }

            @Override
            public BeanNotice[] newArray(int size) {
                return new BeanNotice[size];
            }
        };
    }
}
