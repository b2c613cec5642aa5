/*
 * Carries one MOOC resource's details plus a list of attachments, and lets it travel between
 * Android components as a Parcelable. Fields can be filled by Gson from JSON, by setters, or by
 * the Parcel constructor. That constructor must read values back in exactly the order
 * writeToParcel writes them. The nested RarListBean is flattened inside the same parcel through
 * its own CREATOR, so both classes must keep their read and write orders paired whenever a field
 * is added or moved.
 */
package com.rallevel.resourcecenter.app.mooc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanMoocRes implements Parcelable {

    /**
     * Serves as the Intent extra key under which MoocResourceActivity passes this object and
     * ImageTextActivity reads it back.
     */
    public static final String TAG = "BeanMoocRes";

    /**
     * Gson matches JSON keys to these field names, so renaming a field changes which key fills it;
     * keys with no matching field are ignored, and fields without a key keep false, 0 or null.
     */
    private boolean isFinish;
    private String cellId;
    private String content;
    private int currentTime;
    private String downUrl;
    private boolean isDownLoad;
    private String resUrl;
    private String courseName;
    private String title;
    private int code;
    private String msg;
    private String resourceUrl;
    /**
     * Stays null when the JSON or parcel carried no attachments, which is why ImageTextActivity
     * checks for null as well as for an empty list.
     */
    private List<RarListBean> rarList;

    public BeanMoocRes() {
    }

    /**
     * A Parcel holds no field names, so each read must match the write sequence; swapping two
     * reads of the same type silently misplaces values, and a type mismatch shifts every field
     * after it.
     */
    protected BeanMoocRes(Parcel in) {
        cellId = in.readString();
        code = in.readInt();
        msg = in.readString();
        courseName= in.readString();
        title= in.readString();
        resUrl= in.readString();
        resourceUrl= in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        isDownLoad = in.readByte() != 0;
        downUrl = in.readString();
        currentTime= in.readInt();
        content= in.readString();
        isFinish = in.readByte() != 0;
        // Rebuilds the attachment list with RarListBean.CREATOR; a list written as null comes back
        // as null rather than empty.
        rarList= in.createTypedArrayList(RarListBean.CREATOR);
    }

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

    public boolean isFinish() {
        return isFinish;
    }

    public String getCellId() {
        return cellId;
    }

    public String getContent() {
        return content;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public List<RarListBean> getRarList() {
        return rarList;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setRarList(List<RarListBean> rarList) {
        this.rarList = rarList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cellId);
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(courseName);
        dest.writeString(title);
        dest.writeString(resUrl);
        dest.writeString(resourceUrl);
        dest.writeByte((byte) (isDownLoad ? 1 : 0));
        dest.writeString(downUrl);
        dest.writeInt(currentTime);
        dest.writeString(content);
        dest.writeByte((byte) (isFinish ? 1 : 0));
        // Each attachment is written through its own writeToParcel, so the nested class has to
        // keep its write order matched to its Parcel constructor.
        dest.writeTypedList(rarList);
    }


    /**
     * One attachment of the resource, parcelled as five strings in a fixed order.
     */
    public static class RarListBean implements Parcelable {

        /**
         * The JSON key "title" lands here and "downUrl" lands in downUrlX, separate from the outer
         * class's title and downUrl fields.
         */
        @SerializedName("title")
        private String titleX;
        @SerializedName("downUrl")
        private String downUrlX;
        private String url;
        private String preview;
        private String docType;

        public RarListBean() {
        }

        /**
         * Reads the five strings in the same order writeToParcel below writes them.
         */
        protected RarListBean(Parcel in) {
            titleX = in.readString();
            downUrlX = in.readString();
            url = in.readString();
            preview = in.readString();
            docType = in.readString();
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

        public String getUrl() {
            return url;
        }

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

        public void setUrl(String url) {
            this.url = url;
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
    }
}
