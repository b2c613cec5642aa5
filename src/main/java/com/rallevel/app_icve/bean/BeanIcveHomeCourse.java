/*
 * Holds one course card for a home list: id, title, cover, unit name and a type number. It can
 * travel in a Parcel, which carries type first and then the four strings in a fixed order that the
 * Parcel constructor reads back.
 */
package com.rallevel.app_icve.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanIcveHomeCourse implements Parcelable{
    private String Id;
    private String Title;
    private String Cover;
    private String UnitName;

    private int type;
    /**
     * Static, so it is not part of the parcel.
     */
    public static final String TAG = BeanIcveHomeCourse.class.getSimpleName();

    public BeanIcveHomeCourse() {
    }

    /**
     * Reads in the same order writeToParcel writes; moving one line on either side shifts every
     * later field into the wrong member.
     */
    protected BeanIcveHomeCourse(Parcel in) {
        type = in.readInt();
        Id = in.readString();
        Title = in.readString();
        Cover = in.readString();
        UnitName = in.readString();
    }

    /**
     * Parcelable requires this: Android calls it to rebuild a course, or an array of them, from a
     * parcel.
     */
    public static final Creator<BeanIcveHomeCourse> CREATOR = new Creator<BeanIcveHomeCourse>() {
        @Override
        public BeanIcveHomeCourse createFromParcel(Parcel in) {
            return new BeanIcveHomeCourse(in);
        }

        @Override
        public BeanIcveHomeCourse[] newArray(int size) {
            return new BeanIcveHomeCourse[size];
        }
    };

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return Cover;
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeString(Cover);
        dest.writeString(UnitName);
    }
}
