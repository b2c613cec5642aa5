/*
 * Models a response with a code, a message and a list of course entries, each holding ids, names,
 * a date string, image URLs and a student count. The outer object and DataListBean are both
 * Parcelable: the outer writer emits code, msg and the list in that order, and the reader takes
 * them back in the same order, rebuilding entries through DataListBean's CREATOR. In each class
 * the write and read sequences must match field for field.
 */
package com.rallevel.app_mooc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BeanCousedemo implements Parcelable {

    private int code;
    private String msg;
    private List<DataListBean> dataList;

    public BeanCousedemo() {
    }

    protected BeanCousedemo(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // The list is always created here, so a parcel written with a null list reads back as an
        // empty list, not null.
        dataList = new ArrayList<>();
        // readList needs DataListBean's class loader to find that type's CREATOR for each element.
        in.readList(dataList,DataListBean.class.getClassLoader());
    }

    public int getCode() {
        return code;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static final Creator<BeanCousedemo> CREATOR = new Creator<BeanCousedemo>() {
        @Override
        public BeanCousedemo createFromParcel(Parcel in) {
            return new BeanCousedemo(in);
        }

        @Override
        public BeanCousedemo[] newArray(int size) {
            return new BeanCousedemo[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings, an int and a list of plain entries are written, so no special contents are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        // Each entry is written as a Parcelable because DataListBean implements it.
        dest.writeList(dataList);
    }

    public static class DataListBean implements Parcelable {

        /**
         * Lets entries be created empty and filled through the setters.
         */
        public DataListBean() {

        }

        /**
         * Reads six strings, then the student count as an int, mirroring writeToParcel below.
         */
        protected DataListBean(Parcel in) {
            courseOpenId = in.readString();
            courseOpenName = in.readString();
            courseOpenCode = in.readString();
            dateCreated = in.readString();
            coverUrl = in.readString();
            thumbnail = in.readString();
            courseOpenStuCount = in.readInt();
        }

        private String courseOpenId;
        private String courseOpenName;
        private String courseOpenCode;
        private String dateCreated;
        private String coverUrl;
        private String thumbnail;
        private int courseOpenStuCount;

        public String getCourseOpenCode() {
            return courseOpenCode;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getCourseOpenName() {
            return courseOpenName;
        }

        public int getCourseOpenStuCount() {
            return courseOpenStuCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setCourseOpenCode(String courseOpenCode) {
            this.courseOpenCode = courseOpenCode;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setCourseOpenName(String courseOpenName) {
            this.courseOpenName = courseOpenName;
        }

        public void setCourseOpenStuCount(int courseOpenStuCount) {
            this.courseOpenStuCount = courseOpenStuCount;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * Found by readList through the class loader that the outer Parcel constructor passes.
         */
        public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel in) {
                return new DataListBean(in);
            }

            @Override
            public DataListBean[] newArray(int size) {
                return new DataListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Reports no special contents, as this entry writes only strings and an int.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any change to this order needs the same change in the Parcel constructor above.
            dest.writeString(courseOpenId);
            dest.writeString(courseOpenName);
            dest.writeString(courseOpenCode);
            dest.writeString(dateCreated);
            dest.writeString(coverUrl);
            dest.writeString(thumbnail);
            dest.writeInt(courseOpenStuCount);
        }
    }
}
