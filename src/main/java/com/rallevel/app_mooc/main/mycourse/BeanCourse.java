/*
 * Holds one course entry of the course list and carries it between screens as a Parcelable. Values
 * arrive through the setters or the Parcel constructor, and getId merges the two identifier fields
 * Id and id. writeToParcel and the Parcel constructor must walk the fields in exactly the same
 * order and with the same types, since a Parcel stores no field names. Every field except TAG is
 * written, including OpenClassEndTime, which no accessor reaches.
 */
package com.rallevel.app_mooc.main.mycourse;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 我的课程
 */

public class BeanCourse implements Parcelable {
    private String topicId;//话题ID
    private int isClose;//isClose是否关闭（0否1是）
    private int allIsFinished;
    private boolean isMyCreated = false;
    /**
     * Takes precedence over id in getId whenever it is non-empty; within this class only the
     * Parcel constructor assigns it.
     */
    private String Id;
    /**
     * Fallback identifier: getId returns it when Id is null or empty, and setId writes only this
     * field.
     */
    private String id;
    /**
     * Public, unlike the other fields, and with no accessor; it travels through the Parcel like
     * the rest.
     */
    public String cid;//课程ID
    private String courseName;//课程名称
    private String thumbnail;//封面
    private String courseOpenId;//课程开放ID
    private String courseOpenName;//课程开放名称
    /**
     * Passed unchanged to the row's progress bar by MyCourseAdapter.
     */
    private int process;//课程进度
    private String dateCreated;//开课时间
    private String studentCount;//总人数
    /**
     * Kept as text; MyCourseFragment treats the value "2" as a course not yet open and blocks
     * opening its detail page.
     */
    private String isFinished;//是否已结束
    private String stuId;//学生id
    private String schoolName;//学校名称
    private String status;//状态
    private String mainTeacherName;//老师名称
    private String openClassTime;//开课时间
    private String openClassEndTime;//开课结束时间
    /**
     * Differs from openClassEndTime only in the case of its first letter; no getter or setter
     * reads or writes it, so its value only moves through writeToParcel and the Parcel
     * constructor.
     */
    private String OpenClassEndTime;//开课结束时间
    private int teachingWeek;//教学周
    private int totalTeachingWeek;//总教学周
    private boolean isCommentReplay;



    /**
     * Also used by MyCourseFragment as the Intent extra key under which a tapped course is passed
     * to the detail screen.
     */
    public static final String TAG = "BeanCourse";


    public int getAllIsFinished() {
        return allIsFinished;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getCourseOpenName() {
        return courseOpenName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * Example: Id "" and id "abc" give "abc"; Id "x" and id "abc" give "x", so after setId the old
     * Id still wins while it is non-empty.
     */
    public String getId() {
        return TextUtils.isEmpty(Id)?this.id:Id;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public String getMainTeacherName() {
        return mainTeacherName;
    }

    public String getOpenClassEndTime() {
        return openClassEndTime;
    }

    public String getOpenClassTime() {
        return openClassTime;
    }

    public int getProcess() {
        return process;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStatus() {
        return status;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public int getTeachingWeek() {
        return teachingWeek;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getTotalTeachingWeek() {
        return totalTeachingWeek;
    }

    public void setAllIsFinished(int allIsFinished) {
        this.allIsFinished = allIsFinished;
    }



    public boolean isMyCreated() {
        return isMyCreated;
    }

    public void setMyCreated(boolean myCreated) {
        isMyCreated = myCreated;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setCourseOpenName(String courseOpenName) {
        this.courseOpenName = courseOpenName;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public void setMainTeacherName(String mainTeacherName) {
        this.mainTeacherName = mainTeacherName;
    }

    public void setOpenClassEndTime(String openClassEndTime) {
        this.openClassEndTime = openClassEndTime;
    }

    public void setOpenClassTime(String openClassTime) {
        this.openClassTime = openClassTime;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public void setTeachingWeek(int teachingWeek) {
        this.teachingWeek = teachingWeek;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTotalTeachingWeek(int totalTeachingWeek) {
        this.totalTeachingWeek = totalTeachingWeek;
    }

    public BeanCourse() {
    }

    /**
     * Reads values in the order writeToParcel wrote them; booleans come back from a byte, where
     * any non-zero value means true. Adding or moving a field here without the same change in
     * writeToParcel shifts every later value.
     */
    protected BeanCourse(Parcel in) {
        topicId = in.readString();
        isClose = in.readInt();
        allIsFinished = in.readInt();
        isMyCreated = in.readByte() != 0;
        Id = in.readString();
        id = in.readString();
        cid = in.readString();
        courseName = in.readString();
        thumbnail = in.readString();
        courseOpenId = in.readString();
        courseOpenName = in.readString();
        process = in.readInt();
        dateCreated = in.readString();
        studentCount = in.readString();
        isFinished = in.readString();
        stuId = in.readString();
        schoolName = in.readString();
        status = in.readString();
        mainTeacherName = in.readString();
        openClassTime = in.readString();
        openClassEndTime = in.readString();
        OpenClassEndTime = in.readString();
        teachingWeek = in.readInt();
        totalTeachingWeek = in.readInt();
        isCommentReplay = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild a BeanCourse, for example when the detail screen
     * reads it back from its Intent; newArray only allocates an empty array of the given size.
     */
    public static final Creator<BeanCourse> CREATOR = new Creator<BeanCourse>() {
        @Override
        public BeanCourse createFromParcel(Parcel in) {
            return new BeanCourse(in);
        }

        @Override
        public BeanCourse[] newArray(int size) {
            return new BeanCourse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in declaration order, booleans as 1 or 0 bytes; this order is the
        // contract the Parcel constructor reads by.
        dest.writeString(topicId);
        dest.writeInt(isClose);
        dest.writeInt(allIsFinished);
        dest.writeByte((byte) (isMyCreated ? 1 : 0));
        dest.writeString(Id);
        dest.writeString(id);
        dest.writeString(cid);
        dest.writeString(courseName);
        dest.writeString(thumbnail);
        dest.writeString(courseOpenId);
        dest.writeString(courseOpenName);
        dest.writeInt(process);
        dest.writeString(dateCreated);
        dest.writeString(studentCount);
        dest.writeString(isFinished);
        dest.writeString(stuId);
        dest.writeString(schoolName);
        dest.writeString(status);
        dest.writeString(mainTeacherName);
        dest.writeString(openClassTime);
        dest.writeString(openClassEndTime);
        dest.writeString(OpenClassEndTime);
        dest.writeInt(teachingWeek);
        dest.writeInt(totalTeachingWeek);
        dest.writeByte((byte) (isCommentReplay ? 1 : 0));
    }

    public static String getTAG() {
        return TAG;
    }

    public boolean isCommentReplay() {
        return isCommentReplay;
    }

    public void setCommentReplay(boolean commentReplay) {
        isCommentReplay = commentReplay;
    }
}
