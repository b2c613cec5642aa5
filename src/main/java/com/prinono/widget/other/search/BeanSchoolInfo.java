/*
 * Holds one school record of an id, a name and two pinyin strings, and can be passed through a
 * Parcel by way of CREATOR and the protected Parcel constructor.
 */
package com.prinono.widget.other.search;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanSchoolInfo extends BeanSort implements Parcelable {
    public static final Creator<BeanSchoolInfo> CREATOR = new Creator<BeanSchoolInfo>() {
        @Override
        public BeanSchoolInfo createFromParcel(Parcel in) {
            return new BeanSchoolInfo(in);
        }

        @Override
        public BeanSchoolInfo[] newArray(int size) {
            return new BeanSchoolInfo[size];
        }
    };

    private String Id;

    private String NM;

    private String PY;

    private String PY2;

    public BeanSchoolInfo() {
    }


    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing one order
     * without the other would put values into the wrong fields.
     */
    protected BeanSchoolInfo(Parcel in) {
        Id = in.readString();
        NM = in.readString();
        PY = in.readString();
        PY2 = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds only strings and no file descriptors.
        return 0;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return NM;
    }

    public String getPinYin() {
        return PY;
    }

    public String getPinYin2() {
        return PY2;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String NM) {
        this.NM = NM;
    }

    public void setPinYin(String PY) {
        this.PY = PY;
    }

    public void setPinYin2(String PY2) {
        this.PY2 = PY2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order Id, NM, PY, PY2 must match the reads in the Parcel constructor.
        dest.writeString(Id);
        dest.writeString(NM);
        dest.writeString(PY);
        dest.writeString(PY2);
    }
}
