/*
 * Holds five strings, a status and four preview or download addresses, and carries them across
 * Android components as a Parcelable. writeToParcel writes them as status, preview, download,
 * preview_oss_ori and preview_oss_gen. The Parcel constructor reads them back in that same order.
 */
package com.seltavex.compentservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanResourceUrls implements Parcelable {

    private String status;

    public BeanResourceUrls() {
    }

    /**
     * These reads match the write order in writeToParcel. Fields declared further down are still
     * assigned here, because declaration position does not affect what is read.
     */
    protected BeanResourceUrls(Parcel in) {
        this.status = in.readString();
        this.preview = in.readString();
        this.download = in.readString();
        this.preview_oss_ori = in.readString();
        this.preview_oss_gen = in.readString();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getPreview_oss_ori() {
        return preview_oss_ori;
    }

    public void setPreview_oss_ori(String preview_oss_ori) {
        this.preview_oss_ori = preview_oss_ori;
    }

    public String getPreview_oss_gen() {
        return preview_oss_gen;
    }

    public void setPreview_oss_gen(String preview_oss_gen) {
        this.preview_oss_gen = preview_oss_gen;
    }

    private String preview;
    private String download;
    private String preview_oss_ori;
    private String preview_oss_gen;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.preview);
        dest.writeString(this.download);
        dest.writeString(this.preview_oss_ori);
        dest.writeString(this.preview_oss_gen);
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable.
     */
    public static final Creator<BeanResourceUrls> CREATOR = new Creator<BeanResourceUrls>() {
        @Override
        public BeanResourceUrls createFromParcel(Parcel source) {
            return new BeanResourceUrls(source);
        }

        @Override
        public BeanResourceUrls[] newArray(int size) {
            return new BeanResourceUrls[size];
        }
    };
}
