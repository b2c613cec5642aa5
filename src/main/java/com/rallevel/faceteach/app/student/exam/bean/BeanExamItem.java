/*
 * Describes one answer option: its text, an answer marker string, a sort order, whether the
 * student selected it, and an int result that ExamAnalysisAdapter compares with 1. It can be
 * written to and rebuilt from an Android Parcel, and BeanExamDetail embeds lists of it through
 * CREATOR.
 */
package com.rallevel.faceteach.app.student.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanExamItem implements Parcelable {
    public static final Creator<BeanExamItem> CREATOR = new Creator<BeanExamItem>() {
        @Override
        public BeanExamItem createFromParcel(Parcel in) {
            return new BeanExamItem(in);
        }

        @Override
        public BeanExamItem[] newArray(int size) {
            return new BeanExamItem[size];
        }
    };
    private String Content;
    private String IsAnswer;
    private int SortOrder;
    private boolean isChecked;
    private int isRight;//作答结果

    public BeanExamItem() {
    }


    /**
     * The read order must match writeToParcel: Content, IsAnswer, SortOrder, isChecked, isRight.
     */
    protected BeanExamItem(Parcel in) {
        this.Content = in.readString();
        this.IsAnswer = in.readString();
        this.SortOrder = in.readInt();
        // The boolean is stored as one byte, 1 or 0; any nonzero byte reads back as true.
        this.isChecked = in.readByte() != 0;
        this.isRight = in.readInt();
    }

    /**
     * Leaves IsAnswer null and isRight at its default of 0, which the adapter draws as a wrong
     * answer if the option is checked.
     */
    public BeanExamItem(boolean isChecked, int sortOrder, String content) {
        this.Content = content;
        this.SortOrder = sortOrder;
        this.isChecked = isChecked;
    }

    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return this.Content;
    }

    public String getIsAnswer() {
        return this.IsAnswer;
    }

    public int getIsRight() {
        return this.isRight;
    }

    public int getSortOrder() {
        return this.SortOrder;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public void setIsAnswer(String isAnswer) {
        this.IsAnswer = isAnswer;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setSortOrder(int sortOrder) {
        this.SortOrder = sortOrder;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Content);
        dest.writeString(this.IsAnswer);
        dest.writeInt(this.SortOrder);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isRight);
    }
}
