/*
 * Holds the details of one resource: title, cell id, extension, category, a set of URLs, an
 * argument bean, an isH5 int and an H5 preview URL. It is Parcelable; the Parcel constructor and
 * writeToParcel handle the eight fields in the same order, with the two object fields nested as
 * Parcelables.
 */
package com.rallevel.app_mooc.bean.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.bean.BeanResourceUrls;

public class BeanMoocResDetail implements Parcelable {

    public static final String TAG = BeanMoocResDetail.class.getSimpleName();

    private String title;
    private String cellId;
    private String extension;
    private String category;
    private BeanResourceUrls urls;
    private BeanResource.ArgsBean args;
    /**
     * Kept as an int rather than a boolean and passed through the Parcel unchanged; 0 until set.
     */
    private int isH5;
    private String h5PreviewUrl;

    public BeanMoocResDetail() {

    }

    protected BeanMoocResDetail(Parcel in) {
        title = in.readString();
        cellId = in.readString();
        extension = in.readString();
        category = in.readString();
        // readParcelable needs a class loader that can see the nested class, so each read uses the
        // loader of the type it expects; a null written by writeParcelable reads back as null.
        urls = in.readParcelable(BeanResourceUrls.class.getClassLoader());
        args = in.readParcelable(BeanResource.ArgsBean.class.getClassLoader());
        isH5 = in.readInt();
        h5PreviewUrl = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getCellId() {
        return cellId;
    }

    public String getExtension() {
        return extension;
    }

    public String getCategory() {
        return category;
    }

    public BeanResourceUrls getUrls() {
        return urls;
    }

    public BeanResource.ArgsBean getArgs() {
        return args;
    }

    public int getIsH5() {
        return isH5;
    }

    public String getH5PreviewUrl() {
        return h5PreviewUrl;
    }

    public void setIsH5(int isH5) {
        this.isH5 = isH5;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUrls(BeanResourceUrls urls) {
        this.urls = urls;
    }

    public void setArgs(BeanResource.ArgsBean args) {
        this.args = args;
    }

    public void setH5PreviewUrl(String h5PreviewUrl) {
        this.h5PreviewUrl = h5PreviewUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(cellId);
        dest.writeString(extension);
        dest.writeString(category);
        // writeParcelable records the class name before the object's own data and writes a null
        // marker when urls or args is null, so either field may be absent.
        dest.writeParcelable(urls, flags);
        dest.writeParcelable(args, flags);
        dest.writeInt(isH5);
        dest.writeString(h5PreviewUrl);
    }

    /**
     * The public static CREATOR that Android's Parcelable contract requires; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<BeanMoocResDetail> CREATOR = new Creator<BeanMoocResDetail>() {
        @Override
        public BeanMoocResDetail createFromParcel(Parcel in) {
            return new BeanMoocResDetail(in);
        }

        @Override
        public BeanMoocResDetail[] newArray(int size) {
            return new BeanMoocResDetail[size];
        }
    };
}
