/*
 * Holds one page of the user's course list: a status code and message, a PaginationBean with
 * index, size and total count, and a list of BeanMyCrateCourse entries. Only the entry class
 * implements Parcelable, so a single course can be written into an Android Parcel and rebuilt,
 * while the page wrapper stays a plain object whose accessors do no checks.
 */
package com.rallevel.app_mooc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanMyCrateCourseBase {


    /**
     * Paging counters for the course list; all three ints stay 0 until set, so dividing totalCount
     * by pageSize needs a guard for a pageSize of 0.
     */
    public static class PaginationBean {
        private int pageIndex;
        private int pageSize;
        private int totalCount;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    private List<BeanMyCrateCourse> list;

    private int code;
    /**
     * Read by getMsg and written by setMsg, even though the field name starts with a capital M.
     */
    private String Msg;

    private PaginationBean pagination;

    public void setList(List<BeanMyCrateCourse> list) {
        this.list = list;
    }

    public List<BeanMyCrateCourse> getList() {
        return list;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return Msg;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * One course entry. All eight fields, including studentCount and isFinished, are Strings, so
     * readers must parse numbers or flags themselves; a null field passes through a Parcel as
     * null.
     */
    public static class BeanMyCrateCourse implements Parcelable {

        private String id;
        private String courseOpenName;
        private String courseName;
        private String thumbnail;
        private String studentCount;
        private String openClassTime;
        private String OpenClassEndTime;
        private String isFinished;


        public BeanMyCrateCourse() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseOpenName() {
            return courseOpenName;
        }

        public void setCourseOpenName(String courseOpenName) {
            this.courseOpenName = courseOpenName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(String studentCount) {
            this.studentCount = studentCount;
        }

        public String getOpenClassTime() {
            return openClassTime;
        }

        public void setOpenClassTime(String openClassTime) {
            this.openClassTime = openClassTime;
        }

        public String getOpenClassEndTime() {
            return OpenClassEndTime;
        }

        public void setOpenClassEndTime(String OpenClassEndTime) {
            this.OpenClassEndTime = OpenClassEndTime;
        }

        public String getIsFinished() {
            return isFinished;
        }

        public void setIsFinished(String isFinished) {
            this.isFinished = isFinished;
        }

        /**
         * Android rebuilds entries through this static CREATOR: createFromParcel delegates to the
         * protected Parcel constructor, and newArray returns an array of the requested size with
         * every slot null.
         */
        public static final Creator<BeanMyCrateCourse> CREATOR = new Creator<BeanMyCrateCourse>() {
            @Override
            public BeanMyCrateCourse createFromParcel(Parcel source) {
                BeanMyCrateCourse course = new BeanMyCrateCourse(source);
                return course;
            }

            @Override
            public BeanMyCrateCourse[] newArray(int size) {
                BeanMyCrateCourse[] courses = new BeanMyCrateCourse[size];
                return courses;
            }
        };

        /**
         * Returns 0 because only Strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.courseName);
            dest.writeString(this.thumbnail);
            dest.writeString(this.courseOpenName);
            dest.writeString(this.studentCount);
            dest.writeString(this.openClassTime);
            dest.writeString(this.OpenClassEndTime);
            dest.writeString(this.isFinished);
        }

        /**
         * Parcel values carry no names, so position alone picks the field: the fourth value read
         * lands in courseOpenName because writeToParcel wrote it fourth. Adding or moving a field
         * here without the same change there shifts every later value.
         */
        protected BeanMyCrateCourse(Parcel in) {
            this.id = in.readString();
            this.courseName = in.readString();
            this.thumbnail = in.readString();
            this.courseOpenName = in.readString();
            this.studentCount = in.readString();
            this.openClassTime = in.readString();
            this.OpenClassEndTime = in.readString();
            this.isFinished = in.readString();
        }
    }
}
