/*
 * Holds one set of online-learning statistics as a plain mutable record. It has a learningTime
 * string, eight ints (process, seven counts such as postCount and noteCount, and hasSetPercent)
 * and seven double percent fields. Setters store values as given and getters return them
 * unchanged, with nothing computed here. Parcelable support lets an instance travel in a Parcel.
 * The Parcel constructor and writeToParcel share one fixed order: the single String, then the
 * eight ints, then the seven doubles.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanOnline implements Parcelable {
    /**
     * 平均学习时长
     */
    private String learningTime;
    /**
     * 平均学习进度
     */
    private int process;
    /**
     * 微课数
     */
    private int postCount;
    /**
     * 问答数
     */
    private int askAnswerCount;
    /**
     * 评论数
     */
    private int commentCount;
    /**
     * 笔记数
     */
    private int noteCount;
    /**
     * 更正问题数
     */
    private int errorCount;
    /**
     * 手机签到次数
     */
    private int cellLogCount;
    /**
     * 是否完成过考评设置
     */
    private int hasSetPercent;
    /**
     * 学习完成度
     */
    private double studyProgressPercent;
    /**
     * 平均学习时长
     */
    private double studyTimePercent;
    /**
     * 平均课件浏览
     */
    private double viewDocPercent;
    /**
     * 平均评论
     */
    private double commentPercent;
    /**
     * 平均问答
     */
    private double askAnswerPercent;
    /**
     * 平均笔记
     */
    private double notePercent;
    /**
     * 平均更正问题
     */
    private double correctErrorPercent;

    /**
     * Leaves learningTime null and every number at 0 or 0.0 until the setters fill them.
     */
    public BeanOnline() {
    }

    /**
     * Reads values in the same sequence writeToParcel writes them, because a Parcel has no field
     * names; only CREATOR calls this constructor.
     */
    protected BeanOnline(Parcel in) {
        // readString gives back null when writeToParcel wrote a null learningTime, so a missing
        // value survives the round trip. It must be read first because it is written first.
        learningTime = in.readString();
        process = in.readInt();
        postCount = in.readInt();
        askAnswerCount = in.readInt();
        commentCount = in.readInt();
        noteCount = in.readInt();
        errorCount = in.readInt();
        cellLogCount = in.readInt();
        // hasSetPercent is the last int in the stream. The doubles that follow are 8 bytes each,
        // so inserting a new int anywhere before this point without the same change in
        // writeToParcel would shift all seven percent reads.
        hasSetPercent = in.readInt();
        studyProgressPercent = in.readDouble();
        studyTimePercent = in.readDouble();
        viewDocPercent = in.readDouble();
        commentPercent = in.readDouble();
        askAnswerPercent = in.readDouble();
        notePercent = in.readDouble();
        correctErrorPercent = in.readDouble();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel. createFromParcel builds
     * through the Parcel constructor, and newArray returns a null-filled array of the requested
     * size.
     */
    public static final Creator<BeanOnline> CREATOR = new Creator<BeanOnline>() {
        @Override
        public BeanOnline createFromParcel(Parcel in) {
            return new BeanOnline(in);
        }

        @Override
        public BeanOnline[] newArray(int size) {
            return new BeanOnline[size];
        }
    };

    public String getLearningTime() {
        return learningTime;
    }

    public int getProcess() {
        return process;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getAskAnswerCount() {
        return askAnswerCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getCellLogCount() {
        return cellLogCount;
    }

    public int getHasSetPercent() {
        return hasSetPercent;
    }

    public double getStudyProgressPercent() {
        return studyProgressPercent;
    }

    public double getStudyTimePercent() {
        return studyTimePercent;
    }

    public double getViewDocPercent() {
        return viewDocPercent;
    }

    public double getCommentPercent() {
        return commentPercent;
    }

    public double getAskAnswerPercent() {
        return askAnswerPercent;
    }

    public double getNotePercent() {
        return notePercent;
    }

    public double getCorrectErrorPercent() {
        return correctErrorPercent;
    }

    public void setLearningTime(String learningTime) {
        this.learningTime = learningTime;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setAskAnswerCount(int askAnswerCount) {
        this.askAnswerCount = askAnswerCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setCellLogCount(int cellLogCount) {
        this.cellLogCount = cellLogCount;
    }

    public void setHasSetPercent(int hasSetPercent) {
        this.hasSetPercent = hasSetPercent;
    }

    public void setStudyProgressPercent(double studyProgressPercent) {
        this.studyProgressPercent = studyProgressPercent;
    }

    public void setStudyTimePercent(double studyTimePercent) {
        this.studyTimePercent = studyTimePercent;
    }

    public void setViewDocPercent(double viewDocPercent) {
        this.viewDocPercent = viewDocPercent;
    }

    public void setCommentPercent(double commentPercent) {
        this.commentPercent = commentPercent;
    }

    public void setAskAnswerPercent(double askAnswerPercent) {
        this.askAnswerPercent = askAnswerPercent;
    }

    public void setNotePercent(double notePercent) {
        this.notePercent = notePercent;
    }

    public void setCorrectErrorPercent(double correctErrorPercent) {
        this.correctErrorPercent = correctErrorPercent;
    }

    /**
     * Wraps learningTime in single quotes so an empty string shows as '' and a null shows as
     * 'null'. The numbers print in Java's default form, for example 0.0 for an unset percent.
     */
    @Override
    public String toString() {
        return "BeanOnline{" +
                "learningTime='" + learningTime + '\'' +
                ", process=" + process +
                ", postCount=" + postCount +
                ", askAnswerCount=" + askAnswerCount +
                ", commentCount=" + commentCount +
                ", noteCount=" + noteCount +
                ", errorCount=" + errorCount +
                ", cellLogCount=" + cellLogCount +
                ", hasSetPercent=" + hasSetPercent +
                ", studyProgressPercent=" + studyProgressPercent +
                ", studyTimePercent=" + studyTimePercent +
                ", viewDocPercent=" + viewDocPercent +
                ", commentPercent=" + commentPercent +
                ", askAnswerPercent=" + askAnswerPercent +
                ", notePercent=" + notePercent +
                ", correctErrorPercent=" + correctErrorPercent +
                '}';
    }

    /**
     * Returns 0 because the fields are a String and primitives, with no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields. A new field must go into this method and the Parcel constructor
     * at the same position, or every later value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(learningTime);
        dest.writeInt(process);
        dest.writeInt(postCount);
        dest.writeInt(askAnswerCount);
        dest.writeInt(commentCount);
        dest.writeInt(noteCount);
        dest.writeInt(errorCount);
        dest.writeInt(cellLogCount);
        dest.writeInt(hasSetPercent);
        dest.writeDouble(studyProgressPercent);
        dest.writeDouble(studyTimePercent);
        dest.writeDouble(viewDocPercent);
        dest.writeDouble(commentPercent);
        dest.writeDouble(askAnswerPercent);
        dest.writeDouble(notePercent);
        dest.writeDouble(correctErrorPercent);
    }
}
