/*
 * Holds the response for a cell's discussion list: a status code and message, two URLs, a
 * main-teacher flag and the list of posts. The outer class is a plain holder. Each post,
 * BeanCellBBSList, is Parcelable so it can be put into a Bundle or Intent, and its parcel
 * constructor and writeToParcel must agree field by field. Posts carry their attached images in
 * docJson, and their index field is written to and read from the parcel like the rest.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.faceteach.bean.FaceTeachImage;

import java.util.ArrayList;
import java.util.List;

public class BeanCellBBSListBase {

    private int code;
    private String uploadUrl;
    private String previewUrl;
    /**
     * Kept apart from each post's own isMainTeacher, and this class does not link the two.
     */
    private int isMainTeacher;
    /**
     * Gson leaves this null when the response has no list key, so callers should not assume an
     * empty list.
     */
    private List<BeanCellBBSList> list;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getIsMainTeacher() {
        return isMainTeacher;
    }

    public List<BeanCellBBSList> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsMainTeacher(int isMainTeacher) {
        this.isMainTeacher = isMainTeacher;
    }

    public void setList(List<BeanCellBBSList> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * One post in the list, with its author, text, rating, images and flags. Field names serve as
     * JSON keys, so renaming a field such as Id, CourseOpenId or OpenClassId changes which key
     * Gson reads into it.
     */
    public static class BeanCellBBSList implements Parcelable {

        private String CourseOpenId;
        private String dateCreated;
        private String userId;
        private int replyCount;
        private String avatorUrl;
        private String content;
        private String displayName;
        private double star;
        private String Id;
        private int isAccept;
        private List<FaceTeachImage> docJson;
        private String cellId;
        /**
         * This class does not tie the value to any position; it is copied through the parcel like
         * the other fields.
         */
        private int mCurrentIndex;
        private String OpenClassId;
        private int isPowerDelete;
        private int isMainTeacher;

        /**
         * Needed alongside the parcel constructor so that Gson and other code can create an empty
         * post.
         */
        public BeanCellBBSList() {
        }

        /**
         * Reads the sixteen fields in writeToParcel's order, which differs from the declaration
         * order: Id, dateCreated, userId, displayName, avatorUrl, content, star, isAccept,
         * isPowerDelete, replyCount, docJson, cellId, mCurrentIndex, CourseOpenId, OpenClassId,
         * isMainTeacher. A field added to one method but not the other shifts every later value.
         */
        protected BeanCellBBSList(Parcel in) {
            Id = in.readString();
            dateCreated = in.readString();
            userId = in.readString();
            displayName = in.readString();
            avatorUrl = in.readString();
            content = in.readString();
            star=in.readDouble();
            isAccept = in.readInt();
            isPowerDelete = in.readInt();
            replyCount = in.readInt();
            // readList adds into an existing list, so one is created first. A docJson written as
            // null therefore comes back as an empty list rather than null.
            docJson = new ArrayList<>();
            // The FaceTeachImage class loader lets the parcel find the element class when it
            // rebuilds each image.
            in.readList(docJson, FaceTeachImage.class.getClassLoader());
            cellId = in.readString();
            mCurrentIndex = in.readInt();
            CourseOpenId = in.readString();
            OpenClassId = in.readString();
            isMainTeacher = in.readInt();
        }

        /**
         * Rebuilds posts from a parcel, for example when a post is read back out of a Bundle.
         */
        public static final Creator<BeanCellBBSList> CREATOR = new Creator<BeanCellBBSList>() {
            @Override
            public BeanCellBBSList createFromParcel(Parcel in) {
                return new BeanCellBBSList(in);
            }

            @Override
            public BeanCellBBSList[] newArray(int size) {
                return new BeanCellBBSList[size];
            }
        };

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public String getCellId() {
            return cellId;
        }

        public String getContent() {
            return content;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDisplayName() {
            return displayName;
        }

        public List<FaceTeachImage> getDocJson() {
            return docJson;
        }

        public String getId() {
            return Id;
        }

        public int getIsAccept() {
            return isAccept;
        }

        public int getIsMainTeacher() {
            return isMainTeacher;
        }

        public int getIsPowerDelete() {
            return isPowerDelete;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public double getStar() {
            return star;
        }

        public String getUserId() {
            return userId;
        }

        public int getmCurrentIndex() {
            return mCurrentIndex;
        }

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.CourseOpenId = courseOpenId;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setDocJson(List<FaceTeachImage> docJson) {
            this.docJson = docJson;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }

        public void setIsMainTeacher(int isMainTeacher) {
            this.isMainTeacher = isMainTeacher;
        }

        public void setIsPowerDelete(int isPowerDelete) {
            this.isPowerDelete = isPowerDelete;
        }

        public void setOpenClassId(String openClassId) {
            this.OpenClassId = openClassId;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setmCurrentIndex(int mCurrentIndex) {
            this.mCurrentIndex = mCurrentIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(dateCreated);
            dest.writeString(userId);
            dest.writeString(displayName);
            dest.writeString(avatorUrl);
            dest.writeString(content);
            dest.writeDouble(star);
            dest.writeInt(isAccept);
            dest.writeInt(isPowerDelete);
            dest.writeInt(replyCount);
            // writeList stores each element by its runtime type, and it must stay in step with the
            // readList call in the parcel constructor.
            dest.writeList(docJson);
            dest.writeString(cellId);
            dest.writeInt(mCurrentIndex);
            dest.writeString(CourseOpenId);
            dest.writeString(OpenClassId);
            dest.writeInt(isMainTeacher);
        }
    }
}
