/*
 * Represents one option a student can pick: its sort key, text, checked flag, vote type and
 * selected index. It can be passed between Android components through a Parcel. writeToParcel and
 * the Parcel constructor handle the five fields in the same order, and the two must be kept in
 * step.
 */
package com.rallevel.faceteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StuSelectionEntity implements Parcelable {

    /**
     * sortOrder and content are public as well as having accessors, so callers can change them
     * directly without going through the setters.
     */
    public String sortOrder;
    public String content;
    private boolean isChecked;//选项是否选择
    private int voteType;
    private int optionNumber;//选中第几位索引

    public String getContent() {
        return content;
    }

    public int getOptionNumber() {
        return optionNumber;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public int getVoteType() {
        return voteType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOptionNumber(int optionNumber) {
        this.optionNumber = optionNumber;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public StuSelectionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sortOrder);
        dest.writeString(this.content);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.voteType);
        dest.writeInt(this.optionNumber);

    }

    protected StuSelectionEntity(Parcel in) {
        this.sortOrder = in.readString();
        this.content = in.readString();
        // Any non-zero byte reads as true, so only 0 maps back to false.
        this.isChecked = in.readByte() != 0;
        this.voteType = in.readInt();
        this.optionNumber = in.readInt();

    }

    public static final Creator<StuSelectionEntity> CREATOR = new Creator<StuSelectionEntity>() {
        @Override
        public StuSelectionEntity createFromParcel(Parcel source) {
            return new StuSelectionEntity(source);
        }

        @Override
        public StuSelectionEntity[] newArray(int size) {
            return new StuSelectionEntity[size];
        }
    };
}
