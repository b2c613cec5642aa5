/*
 * Carries one learning-resource reply: status code and message, cell id, course name, title, two
 * URL fields, a download flag and URL, a current time value, text content, a finish flag and a
 * list of attached files. It is Parcelable so it can be packed into a Parcel and rebuilt. The
 * Parcel constructor and writeToParcel must list fields in the same order, which here starts with
 * cellId and differs from the declaration order. Each attachment is a nested RarListBean that is
 * itself Parcelable, and Gson annotations map its title and download fields to JSON keys.
 */
package com.rallevel.app_mooc.bean.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanMoocRes implements Parcelable {

    /**
     * Holds the simple class name, the string "BeanMoocRes".
     */
    public static final String TAG = BeanMoocRes.class.getSimpleName();

    private int code;
    private String msg;
    private String cellId;
    private String courseName;
    private String title;
    private String resUrl;
    private String resourceUrl;
    private boolean isDownLoad;
    private String downUrl;
    /**
     * An int read and written with readInt/writeInt; 0 until set.
     */
    private int currentTime;
    private String content;
    private boolean isFinish;
    private List<RarListBean> rarList;

    public BeanMoocRes() {

    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCellId() {
        return cellId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTitle() {
        return title;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public List<RarListBean> getRarList() {
        return rarList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setRarList(List<RarListBean> rarList) {
        this.rarList = rarList;
    }

    /**
     * Reads back the 13 values in the order writeToParcel wrote them, cellId first and rarList
     * last; swapping, say, the reads of code and msg would read an int where a string was written
     * and misread every later value.
     */
    protected BeanMoocRes(Parcel in) {
        cellId = in.readString();
        code = in.readInt();
        msg = in.readString();
        courseName = in.readString();
        title = in.readString();
        resUrl = in.readString();
        resourceUrl = in.readString();
        // A byte of 1 means true and 0 means false; any non-zero byte reads as true.
        isDownLoad = in.readByte() != 0;
        downUrl = in.readString();
        currentTime = in.readInt();
        content = in.readString();
        isFinish = in.readByte() != 0;
        // Rebuilds each attachment through RarListBean.CREATOR; a list written as null reads back
        // as null.
        rarList =in.createTypedArrayList(RarListBean.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cellId);
        dest.writeInt( code);
        dest.writeString(msg);
        dest.writeString(courseName);
        dest.writeString(title);
        dest.writeString(resUrl);
        dest.writeString(resourceUrl);
        dest.writeByte((byte) (isDownLoad ? 1 : 0));
        dest.writeString(downUrl);
        dest.writeInt( currentTime);
        dest.writeString(content);
        dest.writeByte((byte) (isFinish ? 1 : 0));
        // Each attachment is written with its own writeToParcel.
        dest.writeTypedList(rarList);
    }



    /**
     * The public static CREATOR that Android's Parcelable contract requires; createFromParcel
     * hands off to the protected constructor and newArray only allocates.
     */
    public static final Creator<BeanMoocRes> CREATOR = new Creator<BeanMoocRes>() {
        @Override
        public BeanMoocRes createFromParcel(Parcel in) {
            return new BeanMoocRes(in);
        }

        @Override
        public BeanMoocRes[] newArray(int size) {
            return new BeanMoocRes[size];
        }
    };

    /**
     * One attached file with title, download URL, URL, preview and document type strings,
     * parcelled in that order.
     */
    public static class RarListBean implements Parcelable {
        /**
         * Reads the five strings in the same order writeToParcel writes them: titleX, downUrlX,
         * url, preview, docType.
         */
        protected RarListBean(Parcel in) {
            titleX = in.readString();
            downUrlX = in.readString();
            url = in.readString();
            preview = in.readString();
            docType = in.readString();
        }

        public String getDocType() {
            return docType;
        }

        public String getDownUrlX() {
            return downUrlX;
        }

        public String getPreview() {
            return preview;
        }

        public String getTitleX() {
            return titleX;
        }

        /**
         * Gson fills this field from the JSON key "title" instead of from its own name.
         */
        @SerializedName("title")
        private String titleX;
        /**
         * Mapped from the JSON key "downUrl", which is also the name of a field in the outer
         * class.
         */
        @SerializedName("downUrl")
        private String downUrlX;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String preview;
        private String docType;

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setDownUrlX(String downUrlX) {
            this.downUrlX = downUrlX;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setTitleX(String titleX) {
            this.titleX = titleX;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(titleX);
            dest.writeString(downUrlX);
            dest.writeString(url);
            dest.writeString(preview);
            dest.writeString(docType);
        }

        /**
         * No-arg constructor that leaves all five strings null.
         */
        public RarListBean() {

        }

        public static final Creator<RarListBean> CREATOR = new Creator<RarListBean>() {
            @Override
            public RarListBean createFromParcel(Parcel in) {
                return new RarListBean(in);
            }

            @Override
            public RarListBean[] newArray(int size) {
                return new RarListBean[size];
            }
        };
    }
}
