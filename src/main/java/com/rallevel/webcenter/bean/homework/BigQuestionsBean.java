/*
 * Holds one large question section and carries it across Android components as a Parcel. The
 * section has an id, a title, a remark, a total score, a sort label and a show-answer flag.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

//大题
public class BigQuestionsBean implements Parcelable {
    /**
     * TAG is a fixed string equal to the simple class name.
     */
    public static final String TAG = "BigQuestionsBean";

    private boolean isDisplayAnswer;
    private String Id;
    private String Remark;
    private String Title;
    /**
     * TotalScore is a float, so it is written with writeFloat and read with readFloat; changing
     * its type means changing both calls.
     */
    private float TotalScore;
    private String hzSort;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public float getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(float totalScore) {
        TotalScore = totalScore;
    }

    public String getHzSort() {
        return hzSort;
    }

    public void setHzSort(String hzSort) {
        this.hzSort = hzSort;
    }

    public boolean isDisplayAnswer() {
        return isDisplayAnswer;
    }

    public void setDisplayAnswer(boolean displayAnswer) {
        isDisplayAnswer = displayAnswer;
    }

    public BigQuestionsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, starting with the flag as a byte of 1 or 0. The
        // Parcel constructor reads them in the same order and treats any non-zero byte as true.
        dest.writeByte(this.isDisplayAnswer ? (byte) 1 : (byte) 0);
        dest.writeString(this.Id);
        dest.writeString(this.Remark);
        dest.writeString(this.Title);
        dest.writeFloat(this.TotalScore);
        dest.writeString(this.hzSort);
    }

    protected BigQuestionsBean(Parcel in) {
        this.isDisplayAnswer = in.readByte() != 0;
        this.Id = in.readString();
        this.Remark = in.readString();
        this.Title = in.readString();
        this.TotalScore = in.readFloat();
        this.hzSort = in.readString();
    }

    /**
     * Android finds this static field by name to unparcel, and newArray gives arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<BigQuestionsBean> CREATOR = new Parcelable.Creator<BigQuestionsBean>() {
        @Override
        public BigQuestionsBean createFromParcel(Parcel source) {
            return new BigQuestionsBean(source);
        }

        @Override
        public BigQuestionsBean[] newArray(int size) {
            return new BigQuestionsBean[size];
        }
    };
}
