/*
 * Pairs an int code and a msg string with a list of nested BeanStuCourse records. Each record
 * describes one course offering: ids, names and codes, a thumbnail, open-class details, main and
 * assist teacher names and numbers, a process value, a totalScore and an InviteCode. Only the
 * nested class implements Parcelable, so a single course can go into a Parcel while the outer
 * holder is handled through its getters and setters. setDataList stores the list reference as
 * given, so it can be null and the caller and this object share the same list.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuCourseBase {

    private int code;
    private String msg;
    /**
     * Stays null until setDataList is called, so callers must allow for a null list as well as an
     * empty one.
     */
    private List<BeanStuCourse> dataList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanStuCourse> getDataList() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDataList(List<BeanStuCourse> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static, so a course record can be created and unparceled without an outer holder, and its
     * CREATOR can be a static field.
     */
    public static class BeanStuCourse implements Parcelable {
        public static final String TAG = "BeanStuCourseBase$BeanStuCourse";
        private String Id;
        private String courseOpenId;
        private String courseName;
        private String courseCode;
        private String thumbnail;
        private String openClassName;
        private String openClassId;
        private String openClassCode;
        private String mainTeacherName;
        private String mainTeacherNum;
        private String assistTeacherName;
        private String assistTeacherNum;
        /**
         * process and totalScore are the only non-String fields, and they carry over unchanged
         * through the Parcel as an int and a double.
         */
        private int process;
        private double totalScore;
        private String InviteCode;

        /**
         * Leaves every String null, process at 0 and totalScore at 0.0.
         */
        public BeanStuCourse() {
        }

        /**
         * Reads twelve strings, then the int, the double and one final string, which mirrors
         * writeToParcel exactly; a null string written on the other side comes back as null.
         */
        protected BeanStuCourse(Parcel in) {
            Id = in.readString();
            courseOpenId = in.readString();
            courseName = in.readString();
            courseCode = in.readString();
            thumbnail = in.readString();
            openClassName = in.readString();
            openClassId = in.readString();
            openClassCode = in.readString();
            mainTeacherName = in.readString();
            mainTeacherNum = in.readString();
            assistTeacherName = in.readString();
            assistTeacherNum = in.readString();
            process = in.readInt();
            totalScore = in.readDouble();
            // InviteCode is read after totalScore rather than with the other strings. Reading it
            // earlier would treat the bytes of process as a string length and corrupt every field
            // after it.
            InviteCode = in.readString();
        }

        /**
         * Android finds this public static CREATOR by reflection when it unparcels a
         * BeanStuCourse; newArray returns a null-filled array of the given size.
         */
        public static final Creator<BeanStuCourse> CREATOR = new Creator<BeanStuCourse>() {
            @Override
            public BeanStuCourse createFromParcel(Parcel in) {
                return new BeanStuCourse(in);
            }

            @Override
            public BeanStuCourse[] newArray(int size) {
                return new BeanStuCourse[size];
            }
        };

        public String getAssistTeacherName() {
            return assistTeacherName;
        }

        public String getAssistTeacherNum() {
            return assistTeacherNum;
        }

        public String getCourseCode() {
            return courseCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getId() {
            return Id;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public String getMainTeacherName() {
            return mainTeacherName;
        }

        public String getMainTeacherNum() {
            return mainTeacherNum;
        }

        public String getOpenClassCode() {
            return openClassCode;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public String getOpenClassName() {
            return openClassName;
        }

        public int getProcess() {
            return process;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setAssistTeacherName(String assistTeacherName) {
            this.assistTeacherName = assistTeacherName;
        }

        public void setAssistTeacherNum(String assistTeacherNum) {
            this.assistTeacherNum = assistTeacherNum;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public void setMainTeacherName(String mainTeacherName) {
            this.mainTeacherName = mainTeacherName;
        }

        public void setMainTeacherNum(String mainTeacherNum) {
            this.mainTeacherNum = mainTeacherNum;
        }

        public void setOpenClassCode(String openClassCode) {
            this.openClassCode = openClassCode;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public void setOpenClassName(String openClassName) {
            this.openClassName = openClassName;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        /**
         * Returns 0 because the record holds only strings and primitives, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fifteen values in the same order the Parcel constructor reads them. A new field
         * must take the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(courseOpenId);
            dest.writeString(courseName);
            dest.writeString(courseCode);
            dest.writeString(thumbnail);
            dest.writeString(openClassName);
            dest.writeString(openClassId);
            dest.writeString(openClassCode);
            dest.writeString(mainTeacherName);
            dest.writeString(mainTeacherNum);
            dest.writeString(assistTeacherName);
            dest.writeString(assistTeacherNum);
            dest.writeInt(process);
            dest.writeDouble(totalScore);
            dest.writeString(InviteCode);
        }
    }
}
