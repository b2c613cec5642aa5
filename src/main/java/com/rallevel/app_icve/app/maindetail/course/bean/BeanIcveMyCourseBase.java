/*
 * Holds the course-list answer: a result code, a message, a page number and the list of courses.
 * The nested course type carries the fields the server sends plus an int sch that the presenter
 * fills in after the answer arrives. The course type is Parcelable, so it can travel in a Bundle
 * or Intent. Its writeToParcel and its Parcel constructor must handle the same fields in the same
 * order.
 */
package com.rallevel.app_icve.app.maindetail.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanIcveMyCourseBase {

    /**
     * The presenter treats 1 as success; any other value makes it show Msg instead.
     */
    private int code;
    /**
     * Capital-M name kept as it is; the presenter shows this text when code is not 1.
     */
    private String Msg;
    private int page;
    /**
     * May be null; the presenter checks for null before stamping sch, and shows noData when it is
     * null or empty.
     */
    private List<BeanIcveCourse> list;

    public int getCode() {
        return code;
    }

    public List<BeanIcveCourse> getList() {
        return list;
    }

    public String getMsg() {
        return Msg;
    }

    public int getPage() {
        return page;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<BeanIcveCourse> list) {
        this.list = list;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setPage(int page) {
        this.page = page;
    }


    /**
     * One course row; Parcelable so a course can be handed to another screen.
     */
    public static class BeanIcveCourse implements Parcelable {
        public static final String TAG = "BeanIcveMyCourseBase$BeanIcveCourse";

        /**
         * A double that is separate from sch below; the two are never copied into each other here.
         */
        private double SCHEDULE;
        private String cover;
        private int CourseType;
        private String title;
        private double studyhours;
        private String DateCreated;
        private String id;
        private double StudyScore;
        private String unitname;
        private String userid;

        /**
         * Not set in this class; IcveMycoursePresenter stores the schedule of the request that
         * returned this course here.
         */
        private int sch;

        public int getSch() {
            return sch;
        }

        public void setSch(int sch) {
            this.sch = sch;
        }

        public double getSCHEDULE() {
            return SCHEDULE;
        }

        public String getCover() {
            return cover;
        }

        public int getCourseType() {
            return CourseType;
        }

        public String getTitle() {
            return title;
        }

        public double getStudyhours() {
            return studyhours;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getId() {
            return id;
        }

        public double getStudyScore() {
            return StudyScore;
        }

        public String getUnitname() {
            return unitname;
        }

        public String getUserid() {
            return userid;
        }

        public void setSCHEDULE(double SCHEDULE) {
            this.SCHEDULE = SCHEDULE;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCourseType(int CourseType) {
            this.CourseType = CourseType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStudyhours(double studyhours) {
            this.studyhours = studyhours;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStudyScore(double StudyScore) {
            this.StudyScore = StudyScore;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public BeanIcveCourse() {
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: id, title, cover, SCHEDULE, userid, CourseType, DateCreated, unitname,
            // studyhours, StudyScore, sch. The constructor below reads in this same order. If one
            // field moved in only one of the two, every read after it would pick up the wrong
            // value, for example a double read where a String was written.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeDouble(this.SCHEDULE);
            dest.writeString(this.userid);
            dest.writeInt(this.CourseType);
            dest.writeString(this.DateCreated);
            dest.writeString(this.unitname);
            dest.writeDouble(this.studyhours);
            dest.writeDouble(this.StudyScore);
            dest.writeInt(this.sch);
        }

        /**
         * Only CREATOR calls this; the parcel must have been written by writeToParcel above.
         */
        protected BeanIcveCourse(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.cover = in.readString();
            this.SCHEDULE = in.readDouble();
            this.userid = in.readString();
            this.CourseType = in.readInt();
            this.DateCreated = in.readString();
            this.unitname = in.readString();
            this.studyhours = in.readDouble();
            this.StudyScore = in.readDouble();
            this.sch = in.readInt();
        }

        /**
         * Android finds this through the field name CREATOR, so the name must stay as it is for
         * Parcel and Bundle reads to work.
         */
        public static final Creator<BeanIcveCourse> CREATOR = new Creator<BeanIcveCourse>() {
            @Override
            public BeanIcveCourse createFromParcel(Parcel source) {
                return new BeanIcveCourse(source);
            }

            @Override
            public BeanIcveCourse[] newArray(int size) {
                // Returns an array of the given size filled with nulls; the platform fills it in.
                return new BeanIcveCourse[size];
            }
        };
    }
}
