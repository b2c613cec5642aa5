/*
 * Carries a teacher's homework list from the server together with a reply code and message, and
 * makes each item Parcelable so it can be handed between screens. BeanHomework holds the ids,
 * dates, per-student counts and flags of one homework. The review presenter reads its course,
 * class, homework and term-time ids to request the list of students. The title is kept in two
 * fields that differ only in case, and getTitle picks between them. writeToParcel and the Parcel
 * constructor handle all twenty-five instance fields in one matching order, which any change must
 * keep.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

//老师端作业的bean类
public class BeanZjyHomeworkBase{

    private int code;
    private String msg;
    /**
     * Stays null until setHomeworkList is called; the list is stored as given.
     */
    private List<BeanHomework> homeworkList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BeanHomework> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<BeanHomework> homeworkList) {
        this.homeworkList = homeworkList;
    }

    /**
     * One homework entry. It is Parcelable, while the list wrapper around it is not.
     */
    public static class BeanHomework implements Parcelable {
        /**
         * Fixed tag string, also returned by the static getTAG().
         */
        public static final String TAG = "BeanZjyHomeworkBase$BeanHomework";


        private String courseOpenId;
        private String openClassId;
        /**
         * Together with homeworkTermTimeId, courseOpenId, openClassId and homeworkId are the four
         * values getReadStuList sends to fetch students.
         */
        private String homeworkId;


        private String homeworkStuId;

        private String stuId;
        private int previewType;//预览作业的类型
        private String homeworkTermTimeId;
        /**
         * Two title fields that differ only in case. Both are kept and parceled, and getTitle
         * chooses between them.
         */
        private String Title;
        private String title;
        private int homeworkType;
        private int ztWay;
        private String remark;
        private String startDate;
        private String endDate;
        /**
         * Per-homework student tallies held as plain ints; nothing here checks that they are
         * consistent with one another.
         */
        private int readStuCount;
        private int unReadStuCount;
        private int unSubmitCount;
        private int replyCount;
        private int stuAnwerHomeworkCount;
        private String stuHomeworkState;


        /**
         * Parceled as a single byte, 1 for true and 0 for false.
         */
        private boolean isTakeHomework;//是否进行了作答的操作
        /**
         * Integer flags stored as received; this class does not check their range.
         */
        private int isSetTime;
        private int isForbid;
        private int paperType;

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public int getPreviewType() {
            return previewType;
        }

        public void setPreviewType(int previewType) {
            this.previewType = previewType;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getHomeworkTermTimeId() {
            return homeworkTermTimeId;
        }

        public void setHomeworkTermTimeId(String homeworkTermTimeId) {
            this.homeworkTermTimeId = homeworkTermTimeId;
        }

        public String getTitle() {
            // Returns the lower-case title unless it is null or empty; in that case the
            // capitalized Title is returned. For example, title null with Title "Week 3" yields
            // "Week 3", and title "Essay" yields "Essay" whatever Title holds.
            if (!TextUtils.isEmpty(title)) {
                return title;
            } else {
                return Title;
            }

        }

        /**
         * Writes only the lower-case field and leaves Title as it was. After a call with non-empty
         * text, getTitle returns that text.
         */
        public void setTitle(String Title) {
            this.title = Title;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getReadStuCount() {
            return readStuCount;
        }

        public void setReadStuCount(int readStuCount) {
            this.readStuCount = readStuCount;
        }

        public int getUnReadStuCount() {
            return unReadStuCount;
        }

        public void setUnReadStuCount(int unReadStuCount) {
            this.unReadStuCount = unReadStuCount;
        }

        public int getUnSubmitCount() {
            return unSubmitCount;
        }

        public void setUnSubmitCount(int unSubmitCount) {
            this.unSubmitCount = unSubmitCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getStuAnwerHomeworkCount() {
            return stuAnwerHomeworkCount;
        }

        public void setStuAnwerHomeworkCount(int stuAnwerHomeworkCount) {
            this.stuAnwerHomeworkCount = stuAnwerHomeworkCount;
        }

        public String getStuHomeworkState() {
            return stuHomeworkState;
        }

        public void setStuHomeworkState(String stuHomeworkState) {
            this.stuHomeworkState = stuHomeworkState;
        }

        public boolean isTakeHomework() {
            return isTakeHomework;
        }

        public void setTakeHomework(boolean takeHomework) {
            isTakeHomework = takeHomework;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public String getHomeworkStuId() {
            return homeworkStuId;
        }

        public void setHomeworkStuId(String homeworkStuId) {
            this.homeworkStuId = homeworkStuId;
        }

        public static String getTAG() {
            return TAG;
        }

        /**
         * Declared apart from the other fields, but still written last to the Parcel and read last
         * from it.
         */
        private int IsGrouped;

        public int getIsGrouped() {
            return IsGrouped;
        }

        public void setIsGrouped(int isGrouped) {
            IsGrouped = isGrouped;
        }

        /**
         * No-argument constructor; all fields start null, 0 or false.
         */
        public BeanHomework() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values go out in a fixed order, with the capitalized Title in sixth place and the
            // lower-case title in ninth. The constructor below must read the same types at the
            // same positions.
            dest.writeString(this.courseOpenId);
            dest.writeString(this.openClassId);
            dest.writeString(this.homeworkStuId);
            dest.writeString(this.stuId);
            dest.writeInt(this.previewType);
            dest.writeString(this.Title);
            dest.writeString(this.homeworkId);
            dest.writeString(this.homeworkTermTimeId);
            dest.writeString(this.title);
            dest.writeInt(this.homeworkType);
            dest.writeInt(this.ztWay);
            dest.writeString(this.remark);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeInt(this.readStuCount);
            dest.writeInt(this.unReadStuCount);
            dest.writeInt(this.unSubmitCount);
            dest.writeInt(this.replyCount);
            dest.writeInt(this.stuAnwerHomeworkCount);
            dest.writeString(this.stuHomeworkState);
            // The boolean is stored as byte 1 or 0, and the read side treats any non-zero byte as
            // true.
            dest.writeByte(this.isTakeHomework ? (byte) 1 : (byte) 0);
            dest.writeInt(this.isSetTime);
            dest.writeInt(this.isForbid);
            dest.writeInt(this.paperType);
            // IsGrouped is written last. A new field placed after it must also be read last in the
            // constructor.
            dest.writeInt(this.IsGrouped);
        }

        /**
         * Restores every field in write order. Reading a string where an int was written, for
         * instance, would misalign all the values after it.
         */
        protected BeanHomework(Parcel in) {
            this.courseOpenId = in.readString();
            this.openClassId = in.readString();
            this.homeworkStuId = in.readString();
            this.stuId = in.readString();
            this.previewType = in.readInt();
            this.Title = in.readString();
            this.homeworkId = in.readString();
            this.homeworkTermTimeId = in.readString();
            this.title = in.readString();
            this.homeworkType = in.readInt();
            this.ztWay = in.readInt();
            this.remark = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.readStuCount = in.readInt();
            this.unReadStuCount = in.readInt();
            this.unSubmitCount = in.readInt();
            this.replyCount = in.readInt();
            this.stuAnwerHomeworkCount = in.readInt();
            this.stuHomeworkState = in.readString();
            this.isTakeHomework = in.readByte() != 0;
            this.isSetTime = in.readInt();
            this.isForbid = in.readInt();
            this.paperType = in.readInt();
            this.IsGrouped = in.readInt();
        }

        /**
         * Android uses this static CREATOR whenever a BeanHomework is rebuilt from a Parcel, as
         * when a Parcelable travels in an Intent; newArray returns an array of nulls.
         */
        public static final Creator<BeanHomework> CREATOR = new Creator<BeanHomework>() {
            @Override
            public BeanHomework createFromParcel(Parcel source) {
                return new BeanHomework(source);
            }

            @Override
            public BeanHomework[] newArray(int size) {
                return new BeanHomework[size];
            }
        };
    }

}
