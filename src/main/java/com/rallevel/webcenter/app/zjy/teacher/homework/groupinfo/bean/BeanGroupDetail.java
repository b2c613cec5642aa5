/*
 * Describes one student in a group, with a name, a number and an integer score. It is shown as a
 * child row of BeanGroupBase.BeanGroup with item type 1. It is Parcelable, so a group can write
 * lists of it into its own parcel.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.recyclerview.entity.MultiItemEntity;

public class BeanGroupDetail implements MultiItemEntity, Parcelable {

    private String stuName;
    private String stuNo;
    /**
     * Defaults to 0 when no score has been set.
     */
    private int stuScore;


    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuNo() {
        return stuNo;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public int getStuScore() {
        return stuScore;
    }

    public void setStuScore(int stuScore) {
        this.stuScore = stuScore;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name, number, then score; the Parcel constructor must read them in exactly
        // this order.
        dest.writeString(this.stuName);
        dest.writeString(this.stuNo);
        dest.writeInt(this.stuScore);
    }

    public BeanGroupDetail() {
    }

    protected BeanGroupDetail(Parcel in) {
        this.stuName = in.readString();
        this.stuNo = in.readString();
        this.stuScore = in.readInt();
    }

    /**
     * BeanGroup's Parcel constructor uses this creator to rebuild its score list.
     */
    public static final Creator<BeanGroupDetail> CREATOR = new Creator<BeanGroupDetail>() {
        @Override
        public BeanGroupDetail createFromParcel(Parcel source) {
            return new BeanGroupDetail(source);
        }

        @Override
        public BeanGroupDetail[] newArray(int size) {
            return new BeanGroupDetail[size];
        }
    };
}
