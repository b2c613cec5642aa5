/*
 * Holds one country or region entry (a code, a display name and two spelling strings) and lets it
 * move between Android components as a Parcelable. It also carries the sort letter that BeanSort
 * keeps.
 */
package com.rallevel.usercenter.app.register.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.other.search.BeanSort;

public class BeanCountry extends BeanSort implements Parcelable {

    private String NUM;// 地区代码
    private String NM;// 地区名称
    /**
     * PY is the value getPinYin returns. CountryFragment.filledData turns its first character into
     * the entry's sort letter.
     */
    private String PY;
    private String PY2;

    public String getNumber() {
        return NUM;
    }

    public void setNumber(String number) {
        NUM = number;
    }

    public String getName() {
        return NM;
    }

    public void setName(String name) {
        NM = name;
    }

    public String getPinYin() {
        return PY;
    }

    public void setPinYin(String pinYin) {
        PY = pinYin;
    }

    public String getPinYin2() {
        return PY2;
    }

    public void setPinYin2(String pinYin2) {
        PY2 = pinYin2;
    }

    public BeanCountry() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order. The letter held by BeanSort is not written here, so it does not travel with the
        // parcel.
        dest.writeString(this.NUM);
        dest.writeString(this.NM);
        dest.writeString(this.PY);
        dest.writeString(this.PY2);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. Changing one order without the
     * other swaps the values between fields.
     */
    protected BeanCountry(Parcel in) {
        this.NUM = in.readString();
        this.NM = in.readString();
        this.PY = in.readString();
        this.PY2 = in.readString();
    }

    /**
     * Lets Parcel and Bundle rebuild BeanCountry objects, one at a time or as arrays.
     */
    public static final Creator<BeanCountry> CREATOR = new Creator<BeanCountry>() {
        @Override
        public BeanCountry createFromParcel(Parcel source) {
            return new BeanCountry(source);
        }

        @Override
        public BeanCountry[] newArray(int size) {
            return new BeanCountry[size];
        }
    };
}
