/*
 * Holds a server reply about an exam's time settings: a code, a message and one ExamTimeInfoBean.
 * Only the nested bean is Parcelable, so it can be passed between Android components but the
 * wrapper cannot. The nested bean's writeToParcel and Parcel constructor handle the same eight
 * values in the same order, and any field change has to keep the two in step.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanExamTimeInfoBase {

    private String Msg;
    private int code;
    private ExamTimeInfoBean examTimeInfo;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExamTimeInfoBean getExamTimeInfo() {
        return examTimeInfo;
    }

    public void setExamTimeInfo(ExamTimeInfoBean examTimeInfo) {
        this.examTimeInfo = examTimeInfo;
    }

    /**
     * Time window and forbid flag of one exam for one open class, held as seven strings and one
     * int.
     */
    public static class ExamTimeInfoBean implements Parcelable {

        private String CourseOpenId;
        private String ExamId;
        private String Id;
        private int IsForbid;
        private String FixedPublishTime;
        private String OpenClassId;
        private String StuEndDate;
        private String StuStartDate;

        /**
         * Leaves every string null and IsForbid at 0 until the setters fill them.
         */
        public ExamTimeInfoBean() {
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public void setCourseOpenId(String CourseOpenId) {
            this.CourseOpenId = CourseOpenId;
        }

        public String getExamId() {
            return ExamId;
        }

        public void setExamId(String ExamId) {
            this.ExamId = ExamId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getIsForbid() {
            return IsForbid;
        }

        public void setIsForbid(int IsForbid) {
            this.IsForbid = IsForbid;
        }

        public String getFixedPublishTime() {
            return FixedPublishTime;
        }

        public void setFixedPublishTime(String FixedPublishTime) {
            this.FixedPublishTime = FixedPublishTime;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public void setOpenClassId(String OpenClassId) {
            this.OpenClassId = OpenClassId;
        }

        public String getStuEndDate() {
            return StuEndDate;
        }

        public void setStuEndDate(String StuEndDate) {
            this.StuEndDate = StuEndDate;
        }

        public String getStuStartDate() {
            return StuStartDate;
        }

        public void setStuStartDate(String StuStartDate) {
            this.StuStartDate = StuStartDate;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order starts with Id and ends with IsForbid and does not match the
            // declaration order above. The Parcel constructor reads in this same order, so adding
            // or moving a field means changing both places together.
            dest.writeString(this.Id);
            dest.writeString(this.CourseOpenId);
            dest.writeString(this.OpenClassId);
            dest.writeString(this.ExamId);
            dest.writeString(this.StuStartDate);
            dest.writeString(this.StuEndDate);
            dest.writeString(this.FixedPublishTime);
            dest.writeInt(this.IsForbid);
        }

        /**
         * Reads the values back in the order writeToParcel wrote them. A Parcel holds no field
         * names, so a mismatch would shift each later value into the wrong field, for example
         * putting StuStartDate into ExamId.
         */
        protected ExamTimeInfoBean(Parcel in) {
            this.Id = in.readString();
            this.CourseOpenId = in.readString();
            this.OpenClassId = in.readString();
            this.ExamId = in.readString();
            this.StuStartDate = in.readString();
            this.StuEndDate = in.readString();
            this.FixedPublishTime = in.readString();
            this.IsForbid = in.readInt();
        }

        /**
         * Android looks up this static CREATOR to rebuild an ExamTimeInfoBean from a Parcel;
         * newArray only allocates an array of the given size whose slots are all null.
         */
        public static final Parcelable.Creator<ExamTimeInfoBean> CREATOR = new Parcelable.Creator<ExamTimeInfoBean>() {
            @Override
            public ExamTimeInfoBean createFromParcel(Parcel source) {
                return new ExamTimeInfoBean(source);
            }

            @Override
            public ExamTimeInfoBean[] newArray(int size) {
                return new ExamTimeInfoBean[size];
            }
        };
    }
}
