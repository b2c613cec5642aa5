/*
 * Models the server's answer for a paged list of BeanCelledInterLocution entries: a status code
 * and message, pagination, the entries, the course, category and cell identifiers, the viewer's
 * user id and a dType value. Each entry crosses a Parcel on its own. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, with isMine packed as one byte.
 */
package com.rallevel.app_mooc.app.course.directorydetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.app_mooc.bean.discuss.BeanFileUrl;

import java.util.ArrayList;
import java.util.List;

public class BeanCelledInterLocutionBase {

    private int code;
    private String msg;
    private PaginationBean pagination;
    private List<BeanCelledInterLocution> list;
    private String courseOpenId;
    private String categoryId;
    private String cellId;
    private String thisUserId;

    /**
     * The accessors are getDType and setDType, with a capital D.
     */
    private int dType;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<BeanCelledInterLocution> getList() {
        return list;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCellId() {
        return cellId;
    }

    public String getThisUserId() {
        return thisUserId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setList(List<BeanCelledInterLocution> list) {
        this.list = list;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setThisUserId(String thisUserId) {
        this.thisUserId = thisUserId;
    }

    public int getDType() {
        return dType;
    }

    public void setDType(int dType) {
        this.dType = dType;
    }

    /**
     * Page counters kept as given, with nothing derived. It is a separate type from the
     * identically shaped PaginationBean in the sibling beans, so values cannot be assigned across
     * them.
     */
    public static class PaginationBean {

        private int pageIndex;
        private int pageSize;
        private int totalCount;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One entry with its own title and category id, Parcelable so it can travel inside a Parcel
     * such as an Intent extra.
     */
    public static class BeanCelledInterLocution implements Parcelable {
        /**
         * Leaves all the strings and urlList null, childCount 0 and isMine false.
         */
        public BeanCelledInterLocution() {
        }


        /**
         * Reads eight strings, an int, a byte and then the list. This order must stay in step with
         * writeToParcel, because a Parcel holds values without names and a mismatch shifts later
         * values into the wrong fields.
         */
        protected BeanCelledInterLocution(Parcel in) {
            Id = in.readString();
            categoryId = in.readString();
            dateCreated = in.readString();
            content = in.readString();
            userId = in.readString();
            disPlayName = in.readString();
            avatorUrl = in.readString();
            title = in.readString();
            childCount = in.readInt();
            // Nonzero means true; writeToParcel writes 1 or 0.
            isMine = in.readByte() != 0;

            // A new list is created before readList fills it, so urlList is never null after
            // unparceling; BeanFileUrl's class loader is used to rebuild each element.
            urlList = new ArrayList<>();
            in.readList(urlList, BeanFileUrl.class.getClassLoader());
        }

        /**
         * The static CREATOR that Android needs to rebuild entries. createFromParcel runs the
         * Parcel constructor, and newArray returns a null-filled array of the given size.
         */
        public static final Creator<BeanCelledInterLocution> CREATOR = new Creator<BeanCelledInterLocution>() {
            @Override
            public BeanCelledInterLocution createFromParcel(Parcel in) {
                return new BeanCelledInterLocution(in);
            }

            @Override
            public BeanCelledInterLocution[] newArray(int size) {
                return new BeanCelledInterLocution[size];
            }
        };

        public String getId() {
            return Id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getContent() {
            return content;
        }

        public String getUserId() {
            return userId;
        }

        public String getDisPlayName() {
            return disPlayName;
        }

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getChildCount() {
            return childCount;
        }

        /**
         * The boolean has a single getter and setter pair here: isMine and setMine.
         */
        public boolean isMine() {
            return isMine;
        }

        public List<BeanFileUrl> getUrlList() {
            return urlList;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setDisPlayName(String disPlayName) {
            this.disPlayName = disPlayName;
        }

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setMine(boolean mine) {
            isMine = mine;
        }

        public void setUrlList(List<BeanFileUrl> urlList) {
            this.urlList = urlList;
        }

        /**
         * Field names are kept as written, such as disPlayName with its capital P, and each
         * matches the spelling of its getter and setter.
         */
        private String Id;
        private String categoryId;
        private String dateCreated;
        private String content;
        private String userId;
        private String disPlayName;
        private String avatorUrl;
        private String title;
        private int childCount;
        private boolean isMine;
        private List<BeanFileUrl> urlList;

        /**
         * Returning 0 reports that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is ignored. A field added to the class must be written here and read in the Parcel
         * constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(categoryId);
            dest.writeString(dateCreated);
            dest.writeString(content);
            dest.writeString(userId);
            dest.writeString(disPlayName);
            dest.writeString(avatorUrl);
            dest.writeString(title);
            dest.writeInt(childCount);
            dest.writeByte((byte) (isMine ? 1 : 0));
            // The list is written last through writeList, so every element must be of a type that
            // Parcel.writeValue accepts.
            dest.writeList(urlList);
        }
    }
}
