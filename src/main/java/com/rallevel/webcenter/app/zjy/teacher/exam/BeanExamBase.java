/*
 * Models a list response made of a status code, a message and a list of exam entries. Each entry
 * is Parcelable so that one screen can hand it to another through a Bundle. Two getters merge
 * paired fields: getTitle prefers title over Title, and getExamTermTimeId prefers examTermTimeId
 * over examTimeId. Each falls back to the second field when the first is null or empty. The
 * entry's writeToParcel and its Parcel constructor must move the same fields in the same order,
 * because Parcel reads are positional.
 */
package com.rallevel.webcenter.app.zjy.teacher.exam;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Envelope around the exam list; code and msg are returned exactly as set, and examList stays null
 * until something assigns it.
 */
public class BeanExamBase {

    private int code;
    private String msg;
    private List<BeanExam> examList;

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

    public List<BeanExam> getExamList() {
        return examList;
    }

    public void setExamList(List<BeanExam> examList) {
        this.examList = examList;
    }

    public static class BeanExam implements Parcelable {

        /**
         * Key under which ExamInfoFragment both stores an entry in its argument Bundle and reads
         * it back, so the two sides must keep using this same constant.
         */
        public static final String TAG = "BeanExamBase$BeanExam";

        private String stuId;
        private int previewType;// 选中的 tab（0：未批，1：已批，2：未交）
        private String examId;
        /**
         * Compared with 1 and 2 elsewhere: 2 drops the third tab in ExamInfoFragment, and only 1
         * enables that screen's preview and wrong-question menu actions.
         */
        private int examType;
        private int ztWay;
        private String examTermTimeId;
        // 优先用 title，为空时用 Title
        private String title;
        private String Title;
        private String remark;
        private String startDate;
        private String endDate;
        private int readStuCount;
        private int unReadStuCount;
        private int unTakeCount;
        private String stuExamState;
        private String examStuId;
        private int isExamEnd;
        private int isAnswerOrPreview;
        private int isPreview;
        private int isSetTime;
        private String fixedPublishTime;
        /**
         * Has no getter or setter of its own; it is carried through the parcel and reaches callers
         * only as the fallback value of getExamTermTimeId.
         */
        private String examTimeId;
        private String courseOpenId;
        private String openClassId;
        private int isForbid;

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

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        /**
         * Returns examTermTimeId unless TextUtils.isEmpty reports it null or empty, otherwise
         * examTimeId. For example, examTermTimeId "" with examTimeId "t1" gives "t1". If both are
         * empty, the second, possibly null, value is returned.
         */
        public String getExamTermTimeId() {
            if (!TextUtils.isEmpty(examTermTimeId)) {
                return examTermTimeId;
            }
            return examTimeId;
        }

        /**
         * Sets only the primary field, so passing null or "" makes the getter fall back to
         * examTimeId instead of returning the empty value.
         */
        public void setExamTermTimeId(String examTermTimeId) {
            this.examTermTimeId = examTermTimeId;
        }

        /**
         * Uses the same fallback as getExamTermTimeId: title "" with Title "Quiz" returns "Quiz".
         * ExamInfoFragment uses the result as the toolbar title and as the preview name.
         */
        public String getTitle() {
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return Title;
        }

        /**
         * Writes the lower-case field only; Title has no setter, so clearing title exposes
         * whatever Title holds.
         */
        public void setTitle(String title) {
            this.title = title;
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

        public int getUnTakeCount() {
            return unTakeCount;
        }

        public void setUnTakeCount(int unTakeCount) {
            this.unTakeCount = unTakeCount;
        }

        public String getStuExamState() {
            return stuExamState;
        }

        public void setStuExamState(String stuExamState) {
            this.stuExamState = stuExamState;
        }

        public String getExamStuId() {
            return examStuId;
        }

        public void setExamStuId(String examStuId) {
            this.examStuId = examStuId;
        }

        public int getIsExamEnd() {
            return isExamEnd;
        }

        public void setIsExamEnd(int isExamEnd) {
            this.isExamEnd = isExamEnd;
        }

        public int getIsAnswerOrPreview() {
            return isAnswerOrPreview;
        }

        public void setIsAnswerOrPreview(int isAnswerOrPreview) {
            this.isAnswerOrPreview = isAnswerOrPreview;
        }

        public int getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(int isPreview) {
            this.isPreview = isPreview;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public String getFixedPublishTime() {
            return fixedPublishTime;
        }

        public void setFixedPublishTime(String fixedPublishTime) {
            this.fixedPublishTime = fixedPublishTime;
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

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        /**
         * Empty constructor for building an entry field by field through the setters.
         */
        public BeanExam() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format: previewType first, both title fields and
            // examTimeId early, and isForbid last. A new field must be added at the same position
            // in the Parcel constructor below.
            dest.writeInt(this.previewType);
            dest.writeString(this.courseOpenId);
            dest.writeString(this.openClassId);
            dest.writeString(this.stuId);
            dest.writeString(this.Title);
            dest.writeString(this.examTimeId);
            dest.writeString(this.examId);
            dest.writeInt(this.examType);
            dest.writeInt(this.ztWay);
            dest.writeString(this.examTermTimeId);
            dest.writeString(this.title);
            dest.writeString(this.remark);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeInt(this.readStuCount);
            dest.writeInt(this.unReadStuCount);
            dest.writeInt(this.unTakeCount);
            dest.writeString(this.stuExamState);
            dest.writeString(this.examStuId);
            dest.writeInt(this.isExamEnd);
            dest.writeInt(this.isAnswerOrPreview);
            dest.writeInt(this.isPreview);
            dest.writeInt(this.isSetTime);
            dest.writeString(this.fixedPublishTime);
            dest.writeInt(this.isForbid);
        }

        /**
         * Reads back in exactly the order writeToParcel wrote. A mismatch in order or type would
         * put values into the wrong fields.
         */
        protected BeanExam(Parcel in) {
            this.previewType = in.readInt();
            this.courseOpenId = in.readString();
            this.openClassId = in.readString();
            this.stuId = in.readString();
            this.Title = in.readString();
            this.examTimeId = in.readString();
            this.examId = in.readString();
            this.examType = in.readInt();
            this.ztWay = in.readInt();
            this.examTermTimeId = in.readString();
            this.title = in.readString();
            this.remark = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.readStuCount = in.readInt();
            this.unReadStuCount = in.readInt();
            this.unTakeCount = in.readInt();
            this.stuExamState = in.readString();
            this.examStuId = in.readString();
            this.isExamEnd = in.readInt();
            this.isAnswerOrPreview = in.readInt();
            this.isPreview = in.readInt();
            this.isSetTime = in.readInt();
            this.fixedPublishTime = in.readString();
            this.isForbid = in.readInt();
        }

        /**
         * The Android framework uses this to rebuild entries from a Parcel or Bundle, as when
         * ExamInfoFragment.onCreate reads its argument.
         */
        public static final Creator<BeanExam> CREATOR = new Creator<BeanExam>() {
            @Override
            public BeanExam createFromParcel(Parcel source) {
                return new BeanExam(source);
            }

            @Override
            public BeanExam[] newArray(int size) {
                return new BeanExam[size];
            }
        };
    }
}
