/*
 * Models a question-list response: a status code and message, a flag, a ParamBean of timing and
 * paper identifiers, a HomeworkBean and a question data object. The outer class is a plain holder
 * without parcel support. ParamBean alone is Parcelable, so the timing parameters can be handed to
 * another component on their own. Every date and time value in ParamBean is kept as a string with
 * no parsing.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class BeanMoocQuestionList {
    private int code;
    private String msg;
    private boolean isNoEndClass;
    private ParamBean param;
    private HomeworkBean homework;
    private QuestionDataBean questionData;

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

    /**
     * The accessor names follow the field name isNoEndClass, which gives isIsNoEndClass and
     * setIsNoEndClass.
     */
    public boolean isIsNoEndClass() {
        return isNoEndClass;
    }

    public void setIsNoEndClass(boolean isNoEndClass) {
        this.isNoEndClass = isNoEndClass;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public HomeworkBean getHomework() {
        return homework;
    }

    public void setHomework(HomeworkBean homework) {
        this.homework = homework;
    }

    public QuestionDataBean getQuestionData() {
        return questionData;
    }

    public void setQuestionData(QuestionDataBean questionData) {
        this.questionData = questionData;
    }

    public static class ParamBean implements Parcelable {

        private String paperStructUnique;
        private String stuEndDate;
        private String stuStartDate;
        private String endTime;
        private String currentTime;
        private String useTime;
        /**
         * uniqueId and fileSystemUrl carry the support-library Nullable annotation, so lint warns
         * when their values are used without a null check.
         */
        @Nullable
        private String uniqueId;
        @Nullable
        private String fileSystemUrl;

        public String getPaperStructUnique() {
            return paperStructUnique;
        }

        public void setPaperStructUnique(String paperStructUnique) {
            this.paperStructUnique = paperStructUnique;
        }

        public String getStuEndDate() {
            return stuEndDate;
        }

        public void setStuEndDate(String stuEndDate) {
            this.stuEndDate = stuEndDate;
        }

        public String getStuStartDate() {
            return stuStartDate;
        }

        public void setStuStartDate(String stuStartDate) {
            this.stuStartDate = stuStartDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        /**
         * The getter and setter repeat the annotation by its fully qualified name; it is the same
         * annotation as the imported one.
         */
        @android.support.annotation.Nullable
        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(@android.support.annotation.Nullable String uniqueId) {
            this.uniqueId = uniqueId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven strings in field order, from paperStructUnique to uniqueId. writeString
         * accepts null, so a null uniqueId comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.paperStructUnique);
            dest.writeString(this.stuEndDate);
            dest.writeString(this.stuStartDate);
            dest.writeString(this.endTime);
            dest.writeString(this.currentTime);
            dest.writeString(this.useTime);
            dest.writeString(this.uniqueId);
        }

        public ParamBean() {
        }

        /**
         * Must read in exactly the order writeToParcel writes. Swapping two reads would silently
         * put, for example, stuEndDate into stuStartDate, because Parcel strings carry no names.
         */
        protected ParamBean(Parcel in) {
            this.paperStructUnique = in.readString();
            this.stuEndDate = in.readString();
            this.stuStartDate = in.readString();
            this.endTime = in.readString();
            this.currentTime = in.readString();
            this.useTime = in.readString();
            this.uniqueId = in.readString();
        }

        /**
         * Android reads this static field by name to rebuild a ParamBean from a Parcel; newArray
         * supplies arrays of the given size.
         */
        public static final Parcelable.Creator<ParamBean> CREATOR = new Parcelable.Creator<ParamBean>() {
            @Override
            public ParamBean createFromParcel(Parcel source) {
                return new ParamBean(source);
            }

            @Override
            public ParamBean[] newArray(int size) {
                return new ParamBean[size];
            }
        };
    }
}
