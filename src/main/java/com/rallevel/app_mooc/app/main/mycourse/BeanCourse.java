/*
 * Holds one course record and lets it travel between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, called through
 * CREATOR, reads them back in that same order. Two pairs of fields differ only by case: Id and id,
 * and OpenClassEndTime and openClassEndTime. Both fields of each pair are carried through the
 * parcel. getId picks between Id and id at read time.
 */
package com.rallevel.app_mooc.app.main.mycourse;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BeanCourse implements Parcelable{

    public static final String TAG = "BeanCourse";

    private String topicId;
    private int isClose;
    private int allIsFinished;
    private boolean isMyCreated = false;
    private String id;
    /**
     * Public and without accessors; it is carried through the parcel like the private fields.
     */
    public String cid;
    private String courseName;
    private String thumbnail;
    private String courseOpenId;
    private String courseOpenName;
    private int process;
    private String dateCreated;
    private String studentCount;
    private String isFinished;
    private String stuId;
    private String schoolName;
    private String status;
    private String mainTeacherName;
    private String openClassTime;
    private String openClassEndTime;
    private int teachingWeek;
    private int totalTeachingWeek;
    private boolean isCommentReplay;
    /**
     * Among the shown members only the Parcel constructor assigns this field, and no setter writes
     * it. getId returns it in preference to id whenever it is non-empty.
     */
    private String Id;
    /**
     * Carried through the parcel, but getOpenClassEndTime and setOpenClassEndTime work on the
     * lowercase field only.
     */
    private String OpenClassEndTime;

    public BeanCourse(){}

    /**
     * Reads must follow writeToParcel exactly, field by field and type by type. If a field is
     * added to one method but not the other, every field after it is read from the wrong slot.
     */
    protected BeanCourse(Parcel in) {
        topicId = in.readString();
        isClose = in.readInt();
        allIsFinished = in.readInt();
        // Booleans travel as a byte, and any non-zero value reads back as true.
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
     * Android's unmarshalling finds this static field by its name; each parcel it reads becomes a
     * new object through the Parcel constructor.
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

    public static String getTAG() {
        return TAG;
    }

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
     * TextUtils.isEmpty treats both null and "" as empty, so Id wins only when it has text. For
     * example, Id = "" and id = "42" gives "42"; Id = "7" and id = "42" gives "7". If both are
     * empty, id is returned as it is, which may be null.
     */
    public String getId() {
        if(!TextUtils.isEmpty(Id)){
            return Id;
        }
        else{
            return id;
        }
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

    public boolean isCommentReplay() {
        return isCommentReplay;
    }

    public boolean isMyCreated() {
        return isMyCreated;
    }

    public void setAllIsFinished(int allIsFinished) {
        this.allIsFinished = allIsFinished;
    }

    public void setCommentReplay(boolean commentReplay) {
        isCommentReplay = commentReplay;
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

    /**
     * Writes only the lowercase id. If Id is non-empty, getId keeps returning Id after this call.
     */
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

    public void setMyCreated(boolean myCreated) {
        isMyCreated = myCreated;
    }

    /**
     * Sets only the lowercase field; OpenClassEndTime is left unchanged.
     */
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
}
