/*
 * Models the evaluation statistics response: a status code and message, a RationBean with per-star
 * tallies, and a list of CommentDetail entries for individual student evaluations.
 * EvaluationPresenter reads code, passes the whole object to the view when it equals 1, and
 * otherwise shows msg. CommentDetail implements Parcelable so a single evaluation can be handed
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order, and the display flag isShow is not carried across.
 */
package com.rallevel.faceteach.app.teacher.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanEvaluationBase {
    /**
     * code : 1
     * msg :
     * dataList : []
     * ration : {"evalcount":0,"oneStarCount":0,"twoStarCount":0,"threeStarCount":0,"fourStarCount":0,"fiveStarCount":0}
     */

    private int code;
    /**
     * Server message, which EvaluationPresenter shows to the user whenever code is not 1.
     */
    private String msg;
    /**
     * Star-count summary for the class, delivered in the same response as the comment list.
     */
    private RationBean ration;
    /**
     * Individual evaluations, one CommentDetail per entry.
     */
    private List<CommentDetail> dataList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RationBean getRation() {
        return ration;
    }

    public List<CommentDetail> getDataList() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRation(RationBean ration) {
        this.ration = ration;
    }

    public void setDataList(List<CommentDetail> dataList) {
        this.dataList = dataList;
    }

    /**
     * One student's evaluation: the star rating, the free-text content, the performance score and
     * the ids that link it to the student and the class. It also carries the isChecked selection
     * flag and the isShow display flag.
     */
    public static class CommentDetail implements Parcelable {
        public static final String TAG = "BeanEvaluationBase$CommentDetail";
        //是否选中
        private boolean isChecked;
        private String Id;
        private String DateCreated;
        private String StuContent;
        private float Star;
        private String OpenClassId;
        private String StuId;
        private String StuNo;
        private String StuName;
        private float PerformanceScore;
        //用于区分是否显示学生头像名称信息
        private boolean isShow;

        /**
         * isShow is never written to the Parcel, so an instance rebuilt through CREATOR starts
         * with it false, whereas isChecked does survive the round trip.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public CommentDetail() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag is written as one byte, 1 for true and 0 for false. The fields then follow
            // in a fixed order that the Parcel constructor reads back one for one.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeString(this.Id);
            dest.writeString(this.DateCreated);
            dest.writeString(this.StuContent);
            dest.writeFloat(this.Star);
            dest.writeString(this.OpenClassId);
            dest.writeString(this.StuId);
            dest.writeString(this.StuNo);
            dest.writeString(this.StuName);
            dest.writeFloat(this.PerformanceScore);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or
         * reordering a field on only one side would make every later read pick up the wrong value.
         * Any non-zero byte counts as checked.
         */
        protected CommentDetail(Parcel in) {
            this.isChecked = in.readByte() != 0;
            this.Id = in.readString();
            this.DateCreated = in.readString();
            this.StuContent = in.readString();
            this.Star = in.readFloat();
            this.OpenClassId = in.readString();
            this.StuId = in.readString();
            this.StuNo = in.readString();
            this.StuName = in.readString();
            this.PerformanceScore = in.readFloat();
        }

        /**
         * Factory that Android uses to rebuild CommentDetail objects and arrays from a Parcel, for
         * example when one is read back from an Intent extra.
         */
        public static final Creator<CommentDetail> CREATOR = new Creator<CommentDetail>() {
            @Override
            public CommentDetail createFromParcel(Parcel source) {
                return new CommentDetail(source);
            }

            @Override
            public CommentDetail[] newArray(int size) {
                // Returns an array of the requested size holding only nulls, for the framework to
                // fill.
                return new CommentDetail[size];
            }
        };

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getId() {
            return Id;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getStuContent() {
            return StuContent;
        }

        public float getStar() {
            return Star;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public String getStuId() {
            return StuId;
        }

        public String getStuNo() {
            return StuNo;
        }

        public String getStuName() {
            return StuName;
        }

        public float getPerformanceScore() {
            return PerformanceScore;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

        public void setStuContent(String stuContent) {
            StuContent = stuContent;
        }

        public void setStar(float star) {
            Star = star;
        }

        public void setOpenClassId(String openClassId) {
            OpenClassId = openClassId;
        }

        public void setStuId(String stuId) {
            StuId = stuId;
        }

        public void setStuNo(String stuNo) {
            StuNo = stuNo;
        }

        public void setStuName(String stuName) {
            StuName = stuName;
        }

        public void setPerformanceScore(float performanceScore) {
            PerformanceScore = performanceScore;
        }

    }

    /**
     * Tally of evaluations by star level: evalcount plus one counter for each rating from one to
     * five stars. These are plain values from the response, and nothing here checks that the five
     * counters add up to evalcount.
     */
    public static class RationBean {

        /**
         * evalcount : 0
         * oneStarCount : 0
         * twoStarCount : 0
         * threeStarCount : 0
         * fourStarCount : 0
         * fiveStarCount : 0
         */

        private int evalcount;
        private int oneStarCount;
        private int twoStarCount;
        private int threeStarCount;
        private int fourStarCount;
        private int fiveStarCount;

        public int getEvalcount() {
            return evalcount;
        }

        public int getOneStarCount() {
            return oneStarCount;
        }

        public int getTwoStarCount() {
            return twoStarCount;
        }

        public int getThreeStarCount() {
            return threeStarCount;
        }

        public int getFourStarCount() {
            return fourStarCount;
        }

        public int getFiveStarCount() {
            return fiveStarCount;
        }

        public void setEvalcount(int evalcount) {
            this.evalcount = evalcount;
        }

        public void setOneStarCount(int oneStarCount) {
            this.oneStarCount = oneStarCount;
        }

        public void setTwoStarCount(int twoStarCount) {
            this.twoStarCount = twoStarCount;
        }

        public void setThreeStarCount(int threeStarCount) {
            this.threeStarCount = threeStarCount;
        }

        public void setFourStarCount(int fourStarCount) {
            this.fourStarCount = fourStarCount;
        }

        public void setFiveStarCount(int fiveStarCount) {
            this.fiveStarCount = fiveStarCount;
        }
    }
}
