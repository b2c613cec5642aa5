/*
 * Holds one page of a filter-list response: a status code, a message, paging values and a list of
 * filter entries. Each entry has a type, an id, a project name, an int count and an image string.
 * The nested entry implements Parcelable so it can be passed in a Bundle or Intent, and its parcel
 * constructor mirrors writeToParcel field for field.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanIcveFilterBase {

    private int code;
    private String msg;
    private int total;
    private int page;
    private int pageSize;
    private List<BeanIcveFilter> list;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<BeanIcveFilter> getList() {
        return list;
    }

    public void setList(List<BeanIcveFilter> list) {
        this.list = list;
    }

    public static class BeanIcveFilter implements Parcelable {
        private String type;
        private String id;
        private String ProjectName;
        private int number;
        private String ProImg;

        /**
         * Leaves the strings null and number at 0 until the setters fill them.
         */
        public BeanIcveFilter() {

        }

        /**
         * Reads type, id, ProjectName, the int number and then ProImg, matching writeToParcel
         * exactly. Any change in field order must be made on both sides, or the values shift and
         * the int is read from the wrong position.
         */
        protected BeanIcveFilter(Parcel in) {
            type = in.readString();
            id = in.readString();
            ProjectName = in.readString();
            number = in.readInt();
            ProImg = in.readString();
        }

        /**
         * Rebuilds entries through the Parcel constructor. newArray returns an array whose slots
         * are all null.
         */
        public static final Creator<BeanIcveFilter> CREATOR = new Creator<BeanIcveFilter>() {
            @Override
            public BeanIcveFilter createFromParcel(Parcel in) {
                return new BeanIcveFilter(in);
            }

            @Override
            public BeanIcveFilter[] newArray(int size) {
                return new BeanIcveFilter[size];
            }
        };

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getProImg() {
            return ProImg;
        }

        public void setProImg(String ProImg) {
            this.ProImg = ProImg;
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(type);
            parcel.writeString(id);
            parcel.writeString(ProjectName);
            parcel.writeInt(number);
            parcel.writeString(ProImg);
        }
    }
    /**
     * Holds "BeanIcveFilter", the simple name of the nested entry class, not the name of
     * BeanIcveFilterBase.
     */
    public static final String TAG = BeanIcveFilter.class.getSimpleName();
}
