/*
 * Holds the details of a discovered device as public mutable strings plus the long timeFind, and
 * makes them Parcelable so a model can be passed between Android components. The Parcel
 * constructor, reached through CREATOR, reads the fields back in the exact order writeToParcel
 * writes them. clone gives a shallow field-by-field copy.
 */
package com.brasavia.rtsp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceFindModel implements Parcelable, Cloneable {
    public static final String SYNC_MULTICAST = "multicast";
    public static final String SYNC_QRCODE = "qrcode";
    public String ip;
    public String ws;
    public String udp;
    public String device;
    public String http;
    public String classname;
    public String rtmp;
    public String timestamp;
    public long timeFind;
    public String ppt;
    public String im;
    public String qrCodeType;
    public String wxkey;
    public String connectType;
    public String version;
    public String steamId;

    public DeviceFindModel() {

    }

    /**
     * Reads must mirror writeToParcel field for field; reordering either side, or adding a field
     * to only one side, shifts every later value into the wrong field.
     */
    protected DeviceFindModel(Parcel in) {
        ip = in.readString();
        classname = in.readString();
        device = in.readString();
        rtmp = in.readString();
        http = in.readString();
        ws = in.readString();
        udp = in.readString();
        im = in.readString();
        ppt = in.readString();
        timestamp = in.readString();
        // timeFind is the only long, so it is read with readLong between timestamp and qrCodeType,
        // matching its write position.
        timeFind = in.readLong();
        qrCodeType = in.readString();
        wxkey = in.readString();
        connectType = in.readString();
        version = in.readString();
        steamId = in.readString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(classname);
        dest.writeString(device);
        dest.writeString(rtmp);
        dest.writeString(http);
        dest.writeString(ws);
        dest.writeString(udp);
        dest.writeString(im);
        dest.writeString(ppt);
        dest.writeString(timestamp);
        dest.writeLong(timeFind);
        dest.writeString(qrCodeType);
        dest.writeString(wxkey);
        dest.writeString(connectType);
        dest.writeString(version);
        dest.writeString(steamId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceFindModel> CREATOR = new Creator<DeviceFindModel>() {
        @Override
        public DeviceFindModel createFromParcel(Parcel in) {
            return new DeviceFindModel(in);
        }

        @Override
        public DeviceFindModel[] newArray(int size) {
            return new DeviceFindModel[size];
        }
    };

    public String getWsUrl() {
        return "ws://" + ip + ":" + ws + "/chat";
    }
}
