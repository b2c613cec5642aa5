/*
 * Carries one page of homework records as read from a response. It holds a status code, paging
 * numbers, a start and end time pair, a current time string, a work-exam summary, the record list
 * and two flags. The outer class and its first three nested beans only get and set values and have
 * no parcel support. HomeworkRecordDetail is the one Parcelable type, so single records can be
 * handed to other components while the page itself stays local. No method computes or checks
 * anything, so any value range comes from whoever fills the fields.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanHomeworkRecordBase {

    private int code;
    private PaginationBean pagination;
    private HomeStartEndTimeBean homeStartEndTime;
    /**
     * isIsButton and isButton both read this one field, and setIsButton and setButton both write
     * it, so either pair can be used and the two never disagree.
     */
    private boolean isButton;
    private String currentTime;
    private WorkExamBean workExam;
    private List<HomeworkRecordDetail> list;
    private boolean isReturn;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public HomeStartEndTimeBean getHomeStartEndTime() {
        return homeStartEndTime;
    }

    public void setHomeStartEndTime(HomeStartEndTimeBean homeStartEndTime) {
        this.homeStartEndTime = homeStartEndTime;
    }

    public boolean isIsButton() {
        return isButton;
    }

    public void setIsButton(boolean isButton) {
        this.isButton = isButton;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public WorkExamBean getWorkExam() {
        return workExam;
    }

    public void setWorkExam(WorkExamBean workExam) {
        this.workExam = workExam;
    }

    public List<HomeworkRecordDetail> getList() {
        return list;
    }

    public void setList(List<HomeworkRecordDetail> list) {
        this.list = list;
    }

    public boolean isButton() {
        return isButton;
    }

    public void setButton(boolean button) {
        isButton = button;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    /**
     * Paging numbers are stored as given and nothing here derives a page count. For example,
     * totalCount 25 with pageSize 10 gives 2 under integer division, so rounding up needs its own
     * step, and dividing by a pageSize of 0 throws ArithmeticException.
     */
    public static class PaginationBean {

        private int totalCount;
        private int pageSize;
        private int pageIndex;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

    /**
     * Start and end times are kept as strings with no parsing, so comparing them or checking their
     * order is left to callers.
     */
    public static class HomeStartEndTimeBean {

        private String StartTime;
        private String EndTime;

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }
    }

    /**
     * Summary of the work or exam that the records belong to. replyCount, stuWorkCount and
     * paperType are raw ints, stored as given with no checks.
     */
    public static class WorkExamBean {

        private String id;
        private String title;
        private int replyCount;
        private int stuWorkCount;
        private String remark;
        private boolean isLook;
        private int paperType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getStuWorkCount() {
            return stuWorkCount;
        }

        public void setStuWorkCount(int stuWorkCount) {
            this.stuWorkCount = stuWorkCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isLook() {
            return isLook;
        }

        public void setLook(boolean look) {
            isLook = look;
        }

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }
    }

    /**
     * One record row. Its six fields are written and read in the same order (id, dateCreated,
     * useTime, strUseTime, state, getScore), and a new field must go into the same place in both
     * methods.
     */
    public static class HomeworkRecordDetail implements Parcelable {

        /**
         * TAG holds the binary name of this nested class as a fixed string, so it does not follow
         * the class if the class is renamed or moved.
         */
        public static final String TAG = "BeanHomeworkRecordBase$HomeworkRecordDetail";

        private String id;
        private String dateCreated;
        /**
         * useTime is a long and strUseTime a separate string. Neither is derived from the other
         * here, so setting one leaves the other unchanged.
         */
        private long useTime;
        private String strUseTime;
        private int state;
        private double getScore;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public String getStrUseTime() {
            return strUseTime;
        }

        public void setStrUseTime(String strUseTime) {
            this.strUseTime = strUseTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * getGetScore returns the getScore field; the doubled prefix comes from the field name.
         */
        public double getGetScore() {
            return getScore;
        }

        public void setGetScore(double getScore) {
            this.getScore = getScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.dateCreated);
            // writeLong and writeDouble keep all 64 bits, so useTime and getScore come back
            // unchanged.
            dest.writeLong(this.useTime);
            dest.writeString(this.strUseTime);
            dest.writeInt(this.state);
            dest.writeDouble(this.getScore);
        }

        public HomeworkRecordDetail() {
        }

        protected HomeworkRecordDetail(Parcel in) {
            this.id = in.readString();
            this.dateCreated = in.readString();
            this.useTime = in.readLong();
            this.strUseTime = in.readString();
            this.state = in.readInt();
            this.getScore = in.readDouble();
        }

        /**
         * Android finds this static field by name when unparcelling a record, and newArray
         * supplies arrays of the given size.
         */
        public static final Parcelable.Creator<HomeworkRecordDetail> CREATOR = new Parcelable.Creator<HomeworkRecordDetail>() {
            @Override
            public HomeworkRecordDetail createFromParcel(Parcel source) {
                return new HomeworkRecordDetail(source);
            }

            @Override
            public HomeworkRecordDetail[] newArray(int size) {
                return new HomeworkRecordDetail[size];
            }
        };
    }
}
