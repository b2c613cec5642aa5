/*
 * Pairs a sort-order string with content text, can be passed as a Parcel, and defines equality by
 * the sort order alone.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanInput implements Parcelable {
    private String SortOrder;
    private String Content;

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go out SortOrder first, then Content, and the Parcel constructor reads them back
        // in that order.
        dest.writeString(this.SortOrder);
        dest.writeString(this.Content);
    }

    public BeanInput() {
    }

    public BeanInput(String sortOrder, String content) {
        SortOrder = sortOrder;
        Content = content;
    }

    protected BeanInput(Parcel in) {
        this.SortOrder = in.readString();
        this.Content = in.readString();
    }

    public static final Parcelable.Creator<BeanInput> CREATOR = new Parcelable.Creator<BeanInput>() {
        @Override
        public BeanInput createFromParcel(Parcel source) {
            return new BeanInput(source);
        }

        @Override
        public BeanInput[] newArray(int size) {
            return new BeanInput[size];
        }
    };

    /**
     * Only SortOrder is compared, so ("A","x") equals ("A","y"), and two inputs with a null
     * SortOrder are equal whatever their Content. A set or a list lookup treats such pairs as the
     * same entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BeanInput) {
            BeanInput tmp = (BeanInput) obj;
            return this.SortOrder == null ? tmp.getSortOrder() == null : this.SortOrder.equals(tmp.getSortOrder());
        }
        return false;
    }

    /**
     * Hashes the same single field as equals and returns 0 for a null SortOrder, so equal objects
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        return SortOrder == null ? 0 : SortOrder.hashCode();
    }
}
