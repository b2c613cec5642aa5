/*
 * One selectable option with a sort-order label, content text and a checked flag. It is Parcelable
 * so it can be passed between Android components; the flag travels as a single byte after the two
 * strings.
 */
package com.rallevel.faceteach.app.teacher.vote.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleSelectionEntity implements Parcelable {
    public String sortOrder;
    /**
     * Unlike the two public strings, this flag is reached only through isChecked and setChecked.
     */
    private boolean isChecked;
    public String content;

    public static final Creator<SimpleSelectionEntity> CREATOR = new Creator<SimpleSelectionEntity>() {
        @Override
        public SimpleSelectionEntity createFromParcel(Parcel in) {
            return new SimpleSelectionEntity(in);
        }

        @Override
        public SimpleSelectionEntity[] newArray(int size) {
            return new SimpleSelectionEntity[size];
        }
    };

    public SimpleSelectionEntity() {
    }
    /**
     * Leaves isChecked false.
     */
    public SimpleSelectionEntity(String sortOrder, String content) {
        this.sortOrder = sortOrder;
        this.content = content;
    }

    /**
     * Reads sortOrder, then content, then the flag byte, matching writeToParcel. Any nonzero byte
     * reads back as checked.
     */
    protected SimpleSelectionEntity(Parcel in) {
        sortOrder = in.readString();
        content = in.readString();
        isChecked= in.readByte() != 0;
    }




    public String getContent() {
        return content;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sortOrder);
        parcel.writeString(content);
        // The flag is written as byte 1 for checked and 0 for unchecked.
        parcel.writeByte((byte) (isChecked?1:0));
    }
}
