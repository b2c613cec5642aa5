/*
 * Holds one group-PK record (id, creation date, title, group count, state) as a Parcelable so it
 * can be passed in Intents or Bundles; writeToParcel and the Parcel constructor must read and
 * write the fields in the same order.
 */
package com.rallevel.faceteach.app.teacher.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanGroupPk implements Parcelable {

    private String pkId;
    private String dateCreated;
    private String title;
    private int groupCount;
    private int state;

    public BeanGroupPk() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding a field means
     * changing both methods in step.
     */
    protected BeanGroupPk(Parcel in) {
        pkId = in.readString();
        dateCreated = in.readString();
        title = in.readString();
        groupCount = in.readInt();
        state=in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BeanGroupPk> CREATOR = new Creator<BeanGroupPk>() {
        @Override
        public BeanGroupPk createFromParcel(Parcel in) {
            return new BeanGroupPk(in);
        }

        @Override
        public BeanGroupPk[] newArray(int size) {
            return new BeanGroupPk[size];
        }
    };

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkId);
        dest.writeString(dateCreated);
        dest.writeString(title);
        dest.writeInt(groupCount);
        dest.writeInt(state);
    }
}
