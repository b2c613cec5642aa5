/*
 * Holds one page of a course-list response: a status code and message, paging values, a title and
 * the list of course entries. The nested course entry implements Parcelable, so its parcel
 * constructor and writeToParcel must read and write the fields in the same order. The outer
 * response class is a plain holder with getters and setters and is not Parcelable.
 */
package com.rallevel.app_icve.app.maindetail.allcourse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanIcveAllCourseBase {
    /**
     * Status of the response. IcveAllCoursePresenter treats 1 as success and shows Msg to the user
     * for any other value.
     */
    private int code;
    private String Msg;
    private int total;
    /**
     * Page number the server reports for this response. IcveAllCourseFragment stores it, replaces
     * its list when it is 1 and appends for any other value.
     */
    private int page;
    private int pageSize;
    private String title;
    /**
     * May be null or empty. The presenter still passes the response to the view and then signals
     * that there is no more data.
     */
    private List<BeanIcveAllCourse> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BeanIcveAllCourse> getList() {
        return list;
    }

    public void setList(List<BeanIcveAllCourse> list) {
        this.list = list;
    }

    /**
     * A single course entry. It implements Parcelable so it can be carried in a Bundle or Intent,
     * which the outer response class cannot.
     */
    public static class BeanIcveAllCourse implements Parcelable {
        public static final String TAG = "BeanIcveAllCourseBase$BeanIcveAllCourse";
        private String id;
        private String title;
        private String Cover;
        private double StudyCount;
        private String DateCreated;
        private String teacherdisplayname;
        private String unitname;

        /**
         * Leaves every field at its default until the setters fill it: null for the strings and
         * 0.0 for StudyCount.
         */
        public BeanIcveAllCourse() {

        }

        /**
         * Reads the seven values in exactly the order writeToParcel writes them, with the double
         * StudyCount fourth among strings. Changing the order on only one side would shift values
         * into the wrong fields or misread the double.
         */
        protected BeanIcveAllCourse(Parcel in) {
            id = in.readString();
            title = in.readString();
            Cover = in.readString();
            StudyCount = in.readDouble();
            DateCreated = in.readString();
            teacherdisplayname = in.readString();
            unitname = in.readString();
        }

        /**
         * Rebuilds entries from a Parcel through the constructor above. newArray returns an array
         * whose slots are all null.
         */
        public static final Creator<BeanIcveAllCourse> CREATOR = new Creator<BeanIcveAllCourse>() {
            @Override
            public BeanIcveAllCourse createFromParcel(Parcel in) {
                return new BeanIcveAllCourse(in);
            }

            @Override
            public BeanIcveAllCourse[] newArray(int size) {
                return new BeanIcveAllCourse[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public double getStudyCount() {
            return StudyCount;
        }

        public void setStudyCount(double StudyCount) {
            this.StudyCount = StudyCount;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getTeacherdisplayname() {
            return teacherdisplayname;
        }

        public void setTeacherdisplayname(String teacherdisplayname) {
            this.teacherdisplayname = teacherdisplayname;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(title);
            parcel.writeString(Cover);
            parcel.writeDouble(StudyCount);
            parcel.writeString(DateCreated);
            parcel.writeString(teacherdisplayname);
            parcel.writeString(unitname);
        }
    }
}
