/*
 * Models the server's answer when listing replies: a status code and message, the fields of the
 * item being answered, pagination, the child replies and a list of attached file URLs. The nested
 * BeanCelledChildReply can cross a Parcel on its own. Its Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package com.rallevel.app_mooc.app.course.directorydetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.app_mooc.bean.discuss.BeanFileUrl;

import java.util.ArrayList;
import java.util.List;

public class BeanCelledChildReplyBase {

    /**
     * Status and message travel with the data; the bean itself never checks them.
     */
    private int code;
    private String msg;
    private String replyToTitle;
    private String replyToDisplayName;
    private String replytoAvatorUrl;
    private String replyToDateCreated;
    private String replyToContent;
    private int star;
    private PaginationBean pagination;
    private List<BeanCelledChildReply> list;

    /**
     * Top-level file URLs, separate from the urlList that each child reply carries.
     */
    private List<BeanFileUrl> urlList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getReplyToTitle() {
        return replyToTitle;
    }

    public String getReplyToDisplayName() {
        return replyToDisplayName;
    }

    public String getReplytoAvatorUrl() {
        return replytoAvatorUrl;
    }

    public String getReplyToDateCreated() {
        return replyToDateCreated;
    }

    public String getReplyToContent() {
        return replyToContent;
    }

    public int getStar() {
        return star;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<BeanCelledChildReply> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReplyToTitle(String replyToTitle) {
        this.replyToTitle = replyToTitle;
    }

    public void setReplyToDisplayName(String replyToDisplayName) {
        this.replyToDisplayName = replyToDisplayName;
    }

    public void setReplytoAvatorUrl(String replytoAvatorUrl) {
        this.replytoAvatorUrl = replytoAvatorUrl;
    }

    public void setReplyToDateCreated(String replyToDateCreated) {
        this.replyToDateCreated = replyToDateCreated;
    }

    public void setReplyToContent(String replyToContent) {
        this.replyToContent = replyToContent;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setList(List<BeanCelledChildReply> list) {
        this.list = list;
    }


    public List<BeanFileUrl> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<BeanFileUrl> urlList) {
        this.urlList = urlList;
    }

    /**
     * Plain page counters with no derived values: all three are stored as given, and totalCount is
     * never compared with the list size here. It is its own type, distinct from the identically
     * shaped PaginationBean in the sibling beans, so instances cannot be passed between them.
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
     * One reply in the list, Parcelable so it can be handed through a Parcel, for example inside
     * an Intent or Bundle.
     */
    public static class BeanCelledChildReply implements Parcelable {

        /**
         * The field name has a capital I, but the accessors are still getId and setId.
         */
        private String Id;
        private String datecreated;
        private String userId;
        private String displayName;
        private String content;
        private String currReplyId;
        private String replyToUserId;
        private String replyToDisplayName;
        private List<BeanFileUrl> urlList;

        /**
         * Leaves every field null, urlList included, unlike the Parcel constructor.
         */
        public BeanCelledChildReply(){

        }

        /**
         * Reads eight strings and then the list, in writeToParcel's order. Reading out of order
         * would silently put each value in the wrong field, because a Parcel stores values without
         * names.
         */
        protected BeanCelledChildReply(Parcel in) {
            Id = in.readString();
            datecreated = in.readString();
            userId = in.readString();
            displayName = in.readString();
            content = in.readString();
            currReplyId = in.readString();
            replyToUserId = in.readString();
            replyToDisplayName = in.readString();
            // A fresh list is assigned before readList fills it, so urlList is never null after
            // unparceling; BeanFileUrl's class loader lets readList rebuild the elements.
            urlList = new ArrayList<BeanFileUrl>();
            in.readList(urlList, BeanFileUrl.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to
         * the Parcel constructor, and newArray returns an array of nulls of the given size.
         */
        public static final Creator<BeanCelledChildReply> CREATOR = new Creator<BeanCelledChildReply>() {
            @Override
            public BeanCelledChildReply createFromParcel(Parcel in) {
                return new BeanCelledChildReply(in);
            }

            @Override
            public BeanCelledChildReply[] newArray(int size) {
                return new BeanCelledChildReply[size];
            }
        };

        public String getId() {
            return Id;
        }

        public String getDatecreated() {
            return datecreated;
        }

        public String getUserId() {
            return userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getContent() {
            return content;
        }

        public String getCurrReplyId() {
            return currReplyId;
        }

        public String getReplyToUserId() {
            return replyToUserId;
        }

        public String getReplyToDisplayName() {
            return replyToDisplayName;
        }

        public List<BeanFileUrl> getUrlList() {
            return urlList;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setDatecreated(String datecreated) {
            this.datecreated = datecreated;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCurrReplyId(String currReplyId) {
            this.currReplyId = currReplyId;
        }

        public void setReplyToUserId(String replyToUserId) {
            this.replyToUserId = replyToUserId;
        }

        public void setReplyToDisplayName(String replyToDisplayName) {
            this.replyToDisplayName = replyToDisplayName;
        }

        public void setUrlList(List<BeanFileUrl> urlList) {
            this.urlList = urlList;
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android the parcel holds no file descriptors.
            return 0;
        }

        /**
         * flags is unused. Fields are written in a fixed order that the Parcel constructor
         * mirrors, so a new field must be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(datecreated);
            dest.writeString(userId);
            dest.writeString(displayName);
            dest.writeString(content);
            dest.writeString(currReplyId);
            dest.writeString(replyToUserId);
            dest.writeString(replyToDisplayName);
            // writeList writes each element through Parcel.writeValue, so BeanFileUrl instances
            // must be of a type Parcel can write.
            dest.writeList(urlList);
        }
    }
}
