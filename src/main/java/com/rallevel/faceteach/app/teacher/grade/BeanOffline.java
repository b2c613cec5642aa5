/*
 * Holds one set of offline course statistics as a plain mutable record. It has counts and scores
 * for signing in, attendance, perforScore, a classroom test and group tasks, five int percent
 * fields for those parts, and a hasSetPercent value. Getters and setters read and write the twelve
 * fields with no checks or derived values. The Parcelable methods let an instance travel inside an
 * Android Parcel. The Parcel constructor and writeToParcel must handle the fields in the same
 * order, because a Parcel stores bare values with no names.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanOffline implements Parcelable {
    /**
     * 签到次数
     */
    private int signCount;
    /**
     * 学生签到数
     */
    private int stuSignCount;
    private int attendCount;
    private int perforScore;
    /**
     * 课堂测试分数
     */
    private double faceteachTestScore;
    /**
     * 小组任务
     */
    private int groupTaskScore;

    /**
     * Stored as an int rather than a boolean, and nothing here limits it to particular values, so
     * callers decide what each value means.
     */
    private int hasSetPercent;

    /**
     * 课堂签到
     */
    private int signPercent;
    /**
     * 出勤
     */
    private int attendPercent;
    /**
     * 课堂表现
     */
    private int classPerforPercent;
    /**
     * 测试平均
     */
    private int testAvgPercent;
    /**
     * 小组任务
     */
    private int groupTaskPercent;

    /**
     * Leaves every field at 0 or 0.0, so an unfilled instance reports zero counts, scores and
     * percents rather than failing.
     */
    public BeanOffline() {

    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them; only
     * CREATOR calls it.
     */
    protected BeanOffline(Parcel in) {
        signCount = in.readInt();
        stuSignCount = in.readInt();
        attendCount = in.readInt();
        perforScore = in.readInt();
        // faceteachTestScore is the only double here and takes 8 bytes where each int takes 4. If
        // this read moved relative to the write, every later field would be misread, starting with
        // groupTaskScore, which would pick up part of this double's bytes.
        faceteachTestScore = in.readDouble();
        groupTaskScore = in.readInt();
        hasSetPercent = in.readInt();
        signPercent = in.readInt();
        attendPercent = in.readInt();
        classPerforPercent = in.readInt();
        testAvgPercent = in.readInt();
        groupTaskPercent = in.readInt();
    }

    /**
     * Android unparcels by reflectively reading this public static field named CREATOR.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the given size for typed-array reads.
     */
    public static final Creator<BeanOffline> CREATOR = new Creator<BeanOffline>() {
        @Override
        public BeanOffline createFromParcel(Parcel in) {
            return new BeanOffline(in);
        }

        @Override
        public BeanOffline[] newArray(int size) {
            return new BeanOffline[size];
        }
    };

    public int getSignCount() {
        return signCount;
    }

    public int getStuSignCount() {
        return stuSignCount;
    }

    public int getAttendCount() {
        return attendCount;
    }

    public int getPerforScore() {
        return perforScore;
    }

    public double getFaceteachTestScore() {
        return faceteachTestScore;
    }

    public int getGroupTaskScore() {
        return groupTaskScore;
    }

    public int getHasSetPercent() {
        return hasSetPercent;
    }

    public int getSignPercent() {
        return signPercent;
    }

    public int getAttendPercent() {
        return attendPercent;
    }

    public int getClassPerforPercent() {
        return classPerforPercent;
    }

    public int getTestAvgPercent() {
        return testAvgPercent;
    }

    public int getGroupTaskPercent() {
        return groupTaskPercent;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setStuSignCount(int stuSignCount) {
        this.stuSignCount = stuSignCount;
    }

    public void setAttendCount(int attendCount) {
        this.attendCount = attendCount;
    }

    public void setPerforScore(int perforScore) {
        this.perforScore = perforScore;
    }

    public void setFaceteachTestScore(double faceteachTestScore) {
        this.faceteachTestScore = faceteachTestScore;
    }

    public void setGroupTaskScore(int groupTaskScore) {
        this.groupTaskScore = groupTaskScore;
    }

    public void setHasSetPercent(int hasSetPercent) {
        this.hasSetPercent = hasSetPercent;
    }

    public void setSignPercent(int signPercent) {
        this.signPercent = signPercent;
    }

    public void setAttendPercent(int attendPercent) {
        this.attendPercent = attendPercent;
    }

    public void setClassPerforPercent(int classPerforPercent) {
        this.classPerforPercent = classPerforPercent;
    }

    public void setTestAvgPercent(int testAvgPercent) {
        this.testAvgPercent = testAvgPercent;
    }

    public void setGroupTaskPercent(int groupTaskPercent) {
        this.groupTaskPercent = groupTaskPercent;
    }

    /**
     * Prints every field with its name in declaration order; the double prints in Java's default
     * form, for example 85.0.
     */
    @Override
    public String toString() {
        return "BeanOffline{" +
                "signCount=" + signCount +
                ", stuSignCount=" + stuSignCount +
                ", attendCount=" + attendCount +
                ", perforScore=" + perforScore +
                ", faceteachTestScore=" + faceteachTestScore +
                ", groupTaskScore=" + groupTaskScore +
                ", hasSetPercent=" + hasSetPercent +
                ", signPercent=" + signPercent +
                ", attendPercent=" + attendPercent +
                ", classPerforPercent=" + classPerforPercent +
                ", testAvgPercent=" + testAvgPercent +
                ", groupTaskPercent=" + groupTaskPercent +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve fields in declaration order; flags are not consulted because every field
     * is a primitive.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(signCount);
        dest.writeInt(stuSignCount);
        dest.writeInt(attendCount);
        dest.writeInt(perforScore);
        dest.writeDouble(faceteachTestScore);
        dest.writeInt(groupTaskScore);
        dest.writeInt(hasSetPercent);
        dest.writeInt(signPercent);
        dest.writeInt(attendPercent);
        dest.writeInt(classPerforPercent);
        dest.writeInt(testAvgPercent);
        dest.writeInt(groupTaskPercent);
    }
}
