/*
 * Wraps a course list response that has a code, a message and a dataList of course entries. Each
 * BeanStuCourse holds course and open-class ids, names and codes, a thumbnail link, the main and
 * assistant teacher names and numbers, a progress value, a total score and an invite code. Entries
 * are Parcelable, so a single course can be passed between screens. The outer list wrapper is not
 * Parcelable. dataList stays null until something assigns it, so callers should check it before
 * they iterate.
 */
package com.rallevel.app_zjy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuCourseBase {

    /**
     * code : 1
     * msg : ok
     * dataList : [{"Id":"E532786B5083D2E1","courseOpenId":"9a2de03d285861d6423d097a1562b352","courseName":"测试课程001","access_token":null,"courseCode":"02001","thumbnail":"","openClassName":"测试课程001测试班0424","openClassId":"bbae648c0994ba2ffc32df291109ea67","openClassCode":"34006U77","mainTeacherName":"Sample Teacher","mainTeacherNum":"S10005","assistTeacherName":"","assistTeacherNum":"","process":68,"totalScore":"0.00"},{"Id":"1336b8255db07522","courseOpenId":"6fce3f4b3a3b3f3953f228145f030c2a","courseName":"受管制物品与危险物品","access_token":null,"courseCode":"05002","thumbnail":"https://imgsrc.baidu.com/baike/abpic/item/9d82d158ccbf6c8138f6681eb93eb13533fa40b0.jpg","openClassName":"测试课程001","openClassId":"b4bd2811408b7803a41a516f349db7d0","openClassCode":"16006N31","mainTeacherName":"示例老师","mainTeacherNum":"1001","assistTeacherName":"","assistTeacherNum":"","process":6,"totalScore":"0.00"}]
     */

    private int code;
    private String msg;
    private List<BeanStuCourse> dataList;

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

    public List<BeanStuCourse> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanStuCourse> dataList) {
        this.dataList = dataList;
    }

    /**
     * Fifteen fields take part in parceling. The Parcel constructor and writeToParcel walk them in
     * one fixed order: twelve strings, then process as an int, totalScore as a double, and
     * InviteCode last. Any change to the field set must change both methods at the same position.
     */
    public static class BeanStuCourse  implements Parcelable {
        /**
         * Id : E5A1403C59F2714E
         * courseOpenId : 9a81c79f7d67839f31d670dd4490154e
         * courseName : 测试课程001
         * access_token : null
         * courseCode : 02001
         * thumbnail :
         * openClassName : 测试课程001测试班0424
         * openClassId : bb2134f2b905030d2c3895d8dd6a7a74
         * openClassCode : 34006U77
         * mainTeacherName : Sample Teacher
         * mainTeacherNum : S10005
         * assistTeacherName :
         * assistTeacherNum :
         * process : 68
         * totalScore : 0.00
         * InviteCode: "ZNXN8207"  --  邀请码
         */
        public static final String TAG = "BeanStuCourseBase$BeanStuCourse";

        /**
         * Every text value is a nullable String. Parcel.writeString and readString carry null
         * through, so a missing teacher name or thumbnail survives a round trip as null.
         */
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
         * process is an int and totalScore is a double. Both are primitives, so they default to 0
         * and 0.0 and are never null.
         */
        private int process;
        private double totalScore;
        /**
         * InviteCode is the last value in the parcel order. A new field added after it must also
         * be written and read after it.
         */
        private String InviteCode;

        public BeanStuCourse() {
        }

        /**
         * Reading must match writing exactly. For example, if mainTeacherNum were skipped here,
         * assistTeacherName would receive the teacher number and every later read would shift by
         * one slot. process would then read string bytes as an int.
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
            // readDouble must pair with writeDouble. Mixing in readInt or readFloat would consume
            // a different number of bytes and corrupt the InviteCode read that follows.
            totalScore = in.readDouble();
            InviteCode = in.readString();
        }

        /**
         * CREATOR must stay public, static and named exactly CREATOR, because Android's Parcel
         * lookup finds it by name. newArray only allocates an empty typed array of the given size.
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

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseCode() {
            return courseCode;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getOpenClassName() {
            return openClassName;
        }

        public void setOpenClassName(String openClassName) {
            this.openClassName = openClassName;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getOpenClassCode() {
            return openClassCode;
        }

        public void setOpenClassCode(String openClassCode) {
            this.openClassCode = openClassCode;
        }

        public String getMainTeacherName() {
            return mainTeacherName;
        }

        public void setMainTeacherName(String mainTeacherName) {
            this.mainTeacherName = mainTeacherName;
        }

        public String getMainTeacherNum() {
            return mainTeacherNum;
        }

        public void setMainTeacherNum(String mainTeacherNum) {
            this.mainTeacherNum = mainTeacherNum;
        }

        public String getAssistTeacherName() {
            return assistTeacherName;
        }

        public void setAssistTeacherName(String assistTeacherName) {
            this.assistTeacherName = assistTeacherName;
        }

        public String getAssistTeacherNum() {
            return assistTeacherNum;
        }

        public void setAssistTeacherNum(String assistTeacherNum) {
            this.assistTeacherNum = assistTeacherNum;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        /**
         * Returns 0 because no file descriptor is among the written values.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence here defines the wire layout read by the constructor above. Reordering any
         * line without the matching change there breaks every course passed through an Intent or
         * Bundle.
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
