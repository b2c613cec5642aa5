/*
 * Holds one announcement (id, title, creation date string and an importance level) and lets it be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR is what rebuilds instances and arrays.
 */
package com.rallevel.app_mooc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanAnnouncement implements Parcelable {


    private String id;
    private String title;
    private String dateCreated;
    private int importantLevel;

    public BeanAnnouncement() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them: id, title, dateCreated, importantLevel.
     */
    protected BeanAnnouncement(Parcel in) {
        id = in.readString();
        title = in.readString();
        dateCreated = in.readString();
        importantLevel = in.readInt();
    }
    public String getDateCreated() {
        return dateCreated;
    }

    public String getId() {
        return id;
    }

    public int getImportantLevel() {
        return importantLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportantLevel(int importantLevel) {
        this.importantLevel = importantLevel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must stay public, static and named CREATOR for the platform to find it; each object is
     * rebuilt through the Parcel constructor.
     */
    public static final Creator<BeanAnnouncement> CREATOR = new Creator<BeanAnnouncement>() {
        @Override
        public BeanAnnouncement createFromParcel(Parcel in) {
            return new BeanAnnouncement(in);
        }

        @Override
        public BeanAnnouncement[] newArray(int size) {
            return new BeanAnnouncement[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(dateCreated);
        dest.writeInt(importantLevel);
    }
}
