/*
 * Carries a type code, an id and course and class ids as a Parcelable, so the four values can
 * travel in a Bundle and be rebuilt on the other side. writeToParcel writes them in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanWrongData implements Parcelable {
    private int type;
    private String id;
    private String courseOpenId;//课程id
    private String openClassId;//班级id
    public static final String TAG = "BeanWrongData";


    public BeanWrongData(int type, String id, String courseOpenId, String openClassId) {
        this.type = type;
        this.id = id;
        this.courseOpenId = courseOpenId;
        this.openClassId = openClassId;
    }

    /**
     * Reads strictly in the order writeToParcel wrote: the int first, then id, courseOpenId and
     * openClassId. A Parcel stores no field names, so swapping two readString calls would silently
     * swap those values.
     */
    protected BeanWrongData(Parcel in) {
        type = in.readInt();
        id = in.readString();
        courseOpenId = in.readString();
        openClassId = in.readString();
    }

    public static final Creator<BeanWrongData> CREATOR = new Creator<BeanWrongData>() {
        @Override
        public BeanWrongData createFromParcel(Parcel in) {
            return new BeanWrongData(in);
        }

        @Override
        public BeanWrongData[] newArray(int size) {
            return new BeanWrongData[size];
        }
    };

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getId() {
        return id;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public int getType() {
        return type;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read at the matching position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(id);
        parcel.writeString(courseOpenId);
        parcel.writeString(openClassId);
    }
}
