/*
 * Models the server's answer when listing comments: a status code and message, pagination, the
 * comments, the viewer's own star value and user id, the course, category and cell identifiers, a
 * dType value and the cell name. Each BeanCelledComment crosses a Parcel on its own. Its Parcel
 * constructor reads the same fields in the same order that writeToParcel writes them, with the
 * boolean isMine packed as one byte.
 */
package com.rallevel.app_mooc.app.course.directorydetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.app_mooc.bean.discuss.BeanFileUrl;

import java.util.ArrayList;
import java.util.List;

public class BeanCelledCommentBase {

    private int code;
    private String msg;
    private PaginationBean pagination;
    private List<BeanCelledComment> list;
    /**
     * A star value sent alongside the list, separate from the star that each comment carries.
     */
    private int myStar;
    /**
     * Sent by the server alongside the list; nothing here compares it with a comment's userId.
     */
    private String thisUserId;
    private String courseOpenId;
    private String categoryId;
    private String cellId;

    /**
     * The accessors are getDType and setDType, with a capital D.
     */
    private int dType;
    private String courseCellName;


    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<BeanCelledComment> getList() {
        return list;
    }

    public int getMyStar() {
        return myStar;
    }

    public String getThisUserId() {
        return thisUserId;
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

    public String getCourseCellName() {
        return courseCellName;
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

    public void setList(List<BeanCelledComment> list) {
        this.list = list;
    }

    public void setMyStar(int myStar) {
        this.myStar = myStar;
    }

    public void setThisUserId(String thisUserId) {
        this.thisUserId = thisUserId;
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

    public void setCourseCellName(String courseCellName) {
        this.courseCellName = courseCellName;
    }

    public int getDType() {
        return dType;
    }

    public void setDType(int dType) {
        this.dType = dType;
    }

    /**
     * Page counters stored as given, with nothing derived. It is a type of its own, not
     * interchangeable with the PaginationBean classes of the sibling beans even though the fields
     * match.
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
     * One comment in the list, Parcelable so it can be passed through a Parcel such as an Intent
     * extra.
     */
    public static class BeanCelledComment implements Parcelable {
        /**
         * Leaves the strings and urlList null, and the ints and isMine at their default values.
         */
        public BeanCelledComment() {
        }


        /**
         * The order here must match writeToParcel field for field: seven strings, two ints, one
         * byte, three ints, then the list. A mismatch does not fail; it shifts every later value
         * into the wrong field.
         */
        protected BeanCelledComment(Parcel in) {
            Id = in.readString();
            datecreated = in.readString();
            userId = in.readString();
            displayName = in.readString();
            avatorUrl = in.readString();
            cellId = in.readString();
            content = in.readString();
            isOpen = in.readInt();
            star = in.readInt();
            // Any nonzero byte becomes true; writeToParcel writes 1 or 0.
            isMine = in.readByte() != 0;
            childCount = in.readInt();
            votesCount = in.readInt();
            isVotes = in.readInt();

            // The list is assigned before readList fills it, so urlList is non-null after
            // unparceling; BeanFileUrl's class loader lets the elements be rebuilt.
            urlList = new ArrayList<>();
            in.readList(urlList, BeanFileUrl.class.getClassLoader());
        }

        /**
         * The static CREATOR that Android uses to rebuild comments. createFromParcel calls the
         * Parcel constructor, and newArray returns a null-filled array of the given size.
         */
        public static final Creator<BeanCelledComment> CREATOR = new Creator<BeanCelledComment>() {
            @Override
            public BeanCelledComment createFromParcel(Parcel in) {
                return new BeanCelledComment(in);
            }

            @Override
            public BeanCelledComment[] newArray(int size) {
                return new BeanCelledComment[size];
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

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public String getCellId() {
            return cellId;
        }

        public String getContent() {
            return content;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getStar() {
            return star;
        }

        /**
         * isIsMine and isMine read the same field, so either can be used.
         */
        public boolean isIsMine() {
            return isMine;
        }

        public boolean isMine() {
            return isMine;
        }

        public int getChildCount() {
            return childCount;
        }

        public int getVotesCount() {
            return votesCount;
        }

        public int getIsVotes() {
            return isVotes;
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

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setStar(int star) {
            this.star = star;
        }

        /**
         * setMine and setIsMine both write the same isMine field.
         */
        public void setMine(boolean mine) {
            isMine = mine;
        }

        public void setIsMine(boolean isMine) {
            this.isMine = isMine;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setVotesCount(int votesCount) {
            this.votesCount = votesCount;
        }

        public void setIsVotes(int isVotes) {
            this.isVotes = isVotes;
        }

        public void setUrlList(List<BeanFileUrl> urlList) {
            this.urlList = urlList;
        }


        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        /**
         * The fields sit after the accessors. isOpen, isVotes and isHide are ints rather than
         * booleans, while isMine is a boolean.
         */
        private String Id;
        private String datecreated;
        private String userId;
        private String displayName;
        private String avatorUrl;
        private String cellId;
        private String content;
        private int isOpen;
        private int star;
        private boolean isMine;
        private int childCount;
        private int votesCount;
        private int isVotes;
        private int isHide;
        private List<BeanFileUrl> urlList;

        /**
         * Returning 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is ignored. Any new field needs to be written here and read in the Parcel
         * constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(datecreated);
            dest.writeString(userId);
            dest.writeString(displayName);
            dest.writeString(avatorUrl);
            dest.writeString(cellId);
            dest.writeString(content);
            dest.writeInt(isOpen);
            dest.writeInt(star);
            // The boolean goes out as a single byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isMine ? 1 : 0));
            dest.writeInt(childCount);
            dest.writeInt(votesCount);
            dest.writeInt(isVotes);
            // The list is written last through writeList, so its elements must be of types that
            // Parcel.writeValue accepts.
            dest.writeList(urlList);
        }
    }
}
