/*
 * Carries one learning resource: its title and cell identifiers, the student's view time and page
 * counters, a token, download and finish flags, type and module, and file extension and category.
 * Preview URLs sit in a nested BeanResourceUrls, and page and resolution flags sit in a nested
 * ArgsBean. As a Parcelable, writeToParcel emits 20 values in a fixed order that the Parcel
 * constructor reads back in the same order. The two nested objects pass through their own
 * writeToParcel and CREATOR. Gson annotations on ArgsBean tie its resolution flags to JSON keys
 * that begin with digits.
 */
package com.seltavex.compentservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BeanResource implements Parcelable {
    /**
     * Static, so it is never written to the parcel. It evaluates to the simple class name
     * "BeanResource".
     */
    public static final String TAG = BeanResource.class.getSimpleName();
    private String title;
    private String cellId;
    private String cellLogId;
    /**
     * A long, so it is written with writeLong and must be read with readLong. An int read would
     * misalign every later field.
     */
    private long stuCellViewTime;
    private int stuCellPicCount;
    /**
     * Stored as a double, so fractional values survive parceling through writeDouble and
     * readDouble.
     */
    private double stuStudyNewlyTime;
    private int stuStudyNewlyPicNum;
    private String token;
    /**
     * Accessed through isAllowDownLoad and setAllowDownLoad. It stays false until set.
     */
    private boolean isAllowDownLoad;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    private boolean isFinish;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    private String moduleId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    private String extension;
    private String category;
    /**
     * Both nested objects are null until set. writeParcelable records a null marker for them and
     * readParcelable returns null, so getUrls and getArgs can return null after a round trip.
     */
    private BeanResourceUrls urls;
    private ArgsBean args;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public BeanResourceUrls getUrls() {
        return urls;
    }

    public void setUrls(BeanResourceUrls urls) {
        this.urls = urls;
    }

    public ArgsBean getArgs() {
        return args;
    }

    public void setArgs(ArgsBean args) {
        this.args = args;
    }

    private String h5PreviewUrl;
    /**
     * An int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int isH5;

    public String getH5PreviewUrl() {
        return h5PreviewUrl;
    }

    public void setH5PreviewUrl(String h5PreviewUrl) {
        this.h5PreviewUrl = h5PreviewUrl;
    }

    public int getIsH5() {
        return isH5;
    }

    public void setIsH5(int isH5) {
        this.isH5 = isH5;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    public String getCellLogId() {
        return cellLogId;
    }

    public void setCellLogId(String cellLogId) {
        this.cellLogId = cellLogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public boolean isAllowDownLoad() {
        return isAllowDownLoad;
    }

    public void setAllowDownLoad(boolean allowDownLoad) {
        isAllowDownLoad = allowDownLoad;
    }

    public long getStuCellViewTime() {
        return stuCellViewTime;
    }

    public void setStuCellViewTime(long stuCellViewTime) {
        this.stuCellViewTime = stuCellViewTime;
    }

    public int getStuCellPicCount() {
        return stuCellPicCount;
    }

    public void setStuCellPicCount(int stuCellPicCount) {
        this.stuCellPicCount = stuCellPicCount;
    }

    public double getStuStudyNewlyTime() {
        return stuStudyNewlyTime;
    }

    public void setStuStudyNewlyTime(double stuStudyNewlyTime) {
        this.stuStudyNewlyTime = stuStudyNewlyTime;
    }

    public int getStuStudyNewlyPicNum() {
        return stuStudyNewlyPicNum;
    }

    public void setStuStudyNewlyPicNum(int stuStudyNewlyPicNum) {
        this.stuStudyNewlyPicNum = stuStudyNewlyPicNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(int isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    /**
     * Written last and read last. A new field added after it must be appended to both methods in
     * the same position.
     */
    private int isNeedUpdate; // 是否需要更新


    public BeanResource() {

    }


    public static class ArgsBean implements Parcelable {

        private int page_count;
        /**
         * Java identifiers cannot start with a digit, so the field takes the _$ prefix and
         * SerializedName maps it to the JSON key "360p". The same holds for 480p and 720p.
         */
        @SerializedName("360p")
        private boolean _$360p;
        @SerializedName("480p")
        private boolean _$480p;
        @SerializedName("720p")
        private boolean _$720p;

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public boolean is_$360p() {
            return _$360p;
        }

        public void set_$360p(boolean _$360p) {
            this._$360p = _$360p;
        }

        public boolean is_$480p() {
            return _$480p;
        }

        public void set_$480p(boolean _$480p) {
            this._$480p = _$480p;
        }

        public boolean is_$720p() {
            return _$720p;
        }

        public void set_$720p(boolean _$720p) {
            this._$720p = _$720p;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes an int and then three bytes. The Parcel constructor below reads them in this
            // same order.
            dest.writeInt(this.page_count);
            dest.writeByte(this._$360p ? (byte) 1 : (byte) 0);
            dest.writeByte(this._$480p ? (byte) 1 : (byte) 0);
            dest.writeByte(this._$720p ? (byte) 1 : (byte) 0);
        }

        public ArgsBean() {
        }

        /**
         * Any nonzero byte read back becomes true.
         */
        protected ArgsBean(Parcel in) {
            this.page_count = in.readInt();
            this._$360p = in.readByte() != 0;
            this._$480p = in.readByte() != 0;
            this._$720p = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ArgsBean> CREATOR = new Parcelable.Creator<ArgsBean>() {
            @Override
            public ArgsBean createFromParcel(Parcel source) {
                return new ArgsBean(source);
            }

            @Override
            public ArgsBean[] newArray(int size) {
                return new ArgsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: the Parcel constructor reads the same 20 values in
        // the same order. Any mismatch shifts all later reads.
        dest.writeString(this.title);
        dest.writeString(this.cellId);
        dest.writeString(this.cellLogId);
        dest.writeLong(this.stuCellViewTime);
        dest.writeInt(this.stuCellPicCount);
        dest.writeDouble(this.stuStudyNewlyTime);
        dest.writeInt(this.stuStudyNewlyPicNum);
        dest.writeString(this.token);
        dest.writeByte(this.isAllowDownLoad ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.moduleId);
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeString(this.extension);
        dest.writeString(this.category);
        // writeParcelable stores the nested object's class name before its data. That is why the
        // reading side passes a class loader to find that class.
        dest.writeParcelable(this.urls, flags);
        dest.writeParcelable(this.args, flags);
        dest.writeString(this.h5PreviewUrl);
        dest.writeInt(this.isH5);
        dest.writeInt(this.status);
        dest.writeInt(this.isNeedUpdate);
    }

    protected BeanResource(Parcel in) {
        this.title = in.readString();
        this.cellId = in.readString();
        this.cellLogId = in.readString();
        this.stuCellViewTime = in.readLong();
        this.stuCellPicCount = in.readInt();
        this.stuStudyNewlyTime = in.readDouble();
        this.stuStudyNewlyPicNum = in.readInt();
        this.token = in.readString();
        this.isAllowDownLoad = in.readByte() != 0;
        this.type = in.readInt();
        this.moduleId = in.readString();
        this.isFinish = in.readByte() != 0;
        this.extension = in.readString();
        this.category = in.readString();
        // The class loader lets readParcelable locate BeanResourceUrls and its CREATOR.
        this.urls = in.readParcelable(BeanResourceUrls.class.getClassLoader());
        this.args = in.readParcelable(ArgsBean.class.getClassLoader());
        this.h5PreviewUrl = in.readString();
        this.isH5 = in.readInt();
        this.status = in.readInt();
        this.isNeedUpdate = in.readInt();
    }

    /**
     * Android uses this public static field named CREATOR to rebuild instances through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<BeanResource> CREATOR = new Parcelable.Creator<BeanResource>() {
        @Override
        public BeanResource createFromParcel(Parcel source) {
            return new BeanResource(source);
        }

        @Override
        public BeanResource[] newArray(int size) {
            return new BeanResource[size];
        }
    };
}
