/*
 * Carries a student's rating row and lets Android pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor must stay in step: each writes or reads the same ten
 * values in the same order, so a new field has to be added to both at the same position. The
 * checked and showCheckBox flags travel with the data, so a copied row keeps its selection state.
 */
package com.rallevel.faceteach.app.teacher.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanStuRating implements Parcelable {
    private boolean checked;
    private boolean showCheckBox;
    private String stuId;
    private String stuName;
    private String stuNo;
    private String openClassId;
    private String openClassName;
    private int star;
    private String avatorUrl;
    private int score;

    public BeanStuRating() {
    }

    protected BeanStuRating(Parcel in) {
        // Reads follow writeToParcel's order exactly. A boolean comes back as true for any nonzero
        // byte.
        checked = in.readByte() != 0;
        showCheckBox = in.readByte() != 0;
        stuId = in.readString();
        stuName = in.readString();
        stuNo = in.readString();
        // openClassName is read before openClassId, which matches the write order rather than the
        // order of the field declarations.
        openClassName = in.readString();
        openClassId = in.readString();
        star = in.readInt();
        avatorUrl = in.readString();
        score = in.readInt();
    }

    /**
     * The Parcelable machinery uses this to rebuild single objects and arrays. newArray only
     * allocates, so every slot starts out null.
     */
    public static final Creator<BeanStuRating> CREATOR = new Creator<BeanStuRating>() {
        @Override
        public BeanStuRating createFromParcel(Parcel in) {
            return new BeanStuRating(in);
        }

        @Override
        public BeanStuRating[] newArray(int size) {
            return new BeanStuRating[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public String getAvatorUrl() {
        return avatorUrl;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public String getOpenClassName() {
        return openClassName;
    }

    public int getScore() {
        return score;
    }

    public int getStar() {
        return star;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuNo() {
        return stuNo;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setAvatorUrl(String avatorUrl) {
        this.avatorUrl = avatorUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public void setOpenClassName(String openClassName) {
        this.openClassName = openClassName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0, and the constructor turns them back with != 0.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (showCheckBox ? 1 : 0));
        dest.writeString(stuId);
        dest.writeString(stuName);
        dest.writeString(stuNo);
        dest.writeString(openClassName);
        dest.writeString(openClassId);
        dest.writeInt(star);
        dest.writeString(avatorUrl);
        dest.writeInt(score);
    }
}
