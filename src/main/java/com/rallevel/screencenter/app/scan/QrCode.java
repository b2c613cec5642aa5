/*
 * Carries the two fields a scanned class code can hold, inviteCode and openClassId.
 * NewScanPresenter fills it from JSON with Gson, and it can also be passed in a Parcel.
 */
package com.rallevel.screencenter.app.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCode implements Parcelable {
    private String inviteCode;
    private String openClassId;


    public QrCode(String inviteCode, String openClassId) {
        this.inviteCode = inviteCode;
        this.openClassId = openClassId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }


    public static final Creator<QrCode> CREATOR = new Creator<QrCode>() {
        @Override
        public QrCode createFromParcel(Parcel in) {
            return new QrCode(in);
        }

        @Override
        public QrCode[] newArray(int size) {
            return new QrCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the two strings contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order written here, inviteCode then openClassId, must match the read order in
        // the Parcel constructor, or the two values are swapped when read back.
        dest.writeString(this.inviteCode);
        dest.writeString(this.openClassId);
    }

    protected QrCode(Parcel in) {
        this.inviteCode = in.readString();
        this.openClassId =  in.readString();
    }

}
