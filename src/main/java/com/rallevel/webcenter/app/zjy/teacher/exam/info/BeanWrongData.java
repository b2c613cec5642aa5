/*
 * Bundles the four values needed to open a wrong-question list: a type code, a related id, and the
 * course and class ids. ExamInfoFragment builds one with type 2 and the exam id, then serializes
 * it to JSON with Gson as a route argument. It is also Parcelable, writing and reading its fields
 * in the same order.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 错题考试数据
 */

public class BeanWrongData implements Parcelable {

    public static final String TAG = BeanWrongData.class.getSimpleName();

    private int type; // 2：考试
    private String id; // 关联id
    private String courseOpenId;
    private String openClassId;

    /**
     * The only public constructor takes all four values; there is no empty constructor, so
     * instances come from here or from a Parcel.
     */
    public BeanWrongData(int type, String id, String courseOpenId, String openClassId) {
        this.type = type;
        this.id = id;
        this.courseOpenId = courseOpenId;
        this.openClassId = openClassId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, id, courseOpenId, openClassId must stay the same as in the Parcel
        // constructor below.
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.courseOpenId);
        dest.writeString(this.openClassId);
    }

    protected BeanWrongData(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.courseOpenId = in.readString();
        this.openClassId = in.readString();
    }

    /**
     * Lets the framework restore an instance from a Parcel, with reads in the order writeToParcel
     * used.
     */
    public static final Parcelable.Creator<BeanWrongData> CREATOR = new Parcelable.Creator<BeanWrongData>() {
        @Override
        public BeanWrongData createFromParcel(Parcel source) {
            return new BeanWrongData(source);
        }

        @Override
        public BeanWrongData[] newArray(int size) {
            return new BeanWrongData[size];
        }
    };
}
