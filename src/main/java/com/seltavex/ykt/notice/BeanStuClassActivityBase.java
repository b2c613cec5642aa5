/*
 * Holds a response made of a result code, a message, two int flags and a list of item records, all
 * reached through plain getters and setters. The nested item type carries twenty-nine instance
 * fields that describe one entry. It implements Parcelable so a single item, or a list of them,
 * can be put into an Intent or Bundle. writeToParcel and the Parcel constructor must walk the
 * fields in the same sequence, because a Parcel stores values by position with no names. The outer
 * holder is not Parcelable itself. Unset ints stay 0 and unset strings stay null.
 */
package com.seltavex.ykt.notice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Nothing is validated: any setter accepts any value, including null for the message and the list.
 */
public class BeanStuClassActivityBase {

    private int code;
    private String msg;
    private int isEvaluation;
    private int faceEvaluation;
    /**
     * May be null if never set. getDataList hands out this same list reference, so a caller that
     * modifies the returned list changes this holder's content.
     */
    private List<BeanStuClassActivity> dataList;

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

    public int getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(int isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    public int getFaceEvaluation() {
        return faceEvaluation;
    }

    public void setFaceEvaluation(int faceEvaluation) {
        this.faceEvaluation = faceEvaluation;
    }

    public List<BeanStuClassActivity> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanStuClassActivity> dataList) {
        this.dataList = dataList;
    }

    /**
     * One entry in the list. SimpleDialogActivity serializes an instance with Gson, which by
     * default uses each field name exactly as written (Id, Title, State and so on) as the JSON
     * key. Renaming a field therefore changes the JSON it produces. Static members such as TAG and
     * CREATOR are skipped by Gson.
     */
    public static class BeanStuClassActivity implements Parcelable {


        public static final String TAG = "BeanStuClassActivityBase$BeanStuClassActivity";

        /**
         * The order of these declarations does not matter for parceling. Only the sequence inside
         * writeToParcel and the Parcel constructor does, and that sequence differs from this list:
         * for example, SignType is written before Gesture.
         */
        private String Id;
        private String Title;
        private String DateCreated;
        private String DataType;
        private String Gesture;
        private String CreatorId;
        private int State;
        private String SignType;
        private int ViewAnswer;
        private int AskType;
        private int isAttend;
        private String resourceUrl;
        private int cellType;
        private String categoryName;
        private String moduleId;
        private int hkOrExamType;
        private int paperType;
        private String termTimeId;
        private int isAnswerOrPreview;
        private int isPreview;
        private int isForbid;
        private String fixedPublishTime;
        private String examStuId;
        private String courseOpenId;
        /**
         * Filled from the push data's class state by SimpleDialogActivity. Its accessors are
         * getClassSate and setClassSate, separate from getState and setState, which handle State.
         */
        private int classSate;
        private int lessonState;

        /**
         * These three go last in the parcel, after courseOpenId, in the order openClassId, type,
         * activityId, which is not the order declared here.
         */
        private String activityId;
        private String type;
        private String openClassId;

        public int getLessonState() {
            return lessonState;
        }

        public void setLessonState(int lessonState) {
            this.lessonState = lessonState;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getDataType() {
            return DataType;
        }

        public void setDataType(String DataType) {
            this.DataType = DataType;
        }

        public String getSignType() {
            return SignType;
        }

        /**
         * The parameter is lower-case, so the unqualified SignType refers to the field. setAskType
         * follows the same pattern.
         */
        public void setSignType(String signType) {
            SignType = signType;
        }

        public String getGesture() {
            return Gesture;
        }

        public void setGesture(String Gesture) {
            this.Gesture = Gesture;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(String CreatorId) {
            this.CreatorId = CreatorId;
        }

        public int getAskType() {
            return AskType;
        }

        public void setAskType(int askType) {
            AskType = askType;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getViewAnswer() {
            return ViewAnswer;
        }

        public void setViewAnswer(int ViewAnswer) {
            this.ViewAnswer = ViewAnswer;
        }

        public int getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(int isAttend) {
            this.isAttend = isAttend;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getCellType() {
            return cellType;
        }

        public void setCellType(int cellType) {
            this.cellType = cellType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public int getHkOrExamType() {
            return hkOrExamType;
        }

        public void setHkOrExamType(int hkOrExamType) {
            this.hkOrExamType = hkOrExamType;
        }

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public String getTermTimeId() {
            return termTimeId;
        }

        public void setTermTimeId(String termTimeId) {
            this.termTimeId = termTimeId;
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

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public String getFixedPublishTime() {
            return fixedPublishTime;
        }

        public void setFixedPublishTime(String fixedPublishTime) {
            this.fixedPublishTime = fixedPublishTime;
        }

        public String getExamStuId() {
            return examStuId;
        }

        public void setExamStuId(String examStuId) {
            this.examStuId = examStuId;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public int getClassSate() {
            return classSate;
        }

        public void setClassSate(int classSate) {
            this.classSate = classSate;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.DateCreated);
            dest.writeString(this.DataType);
            dest.writeString(this.SignType);
            dest.writeString(this.Gesture);
            dest.writeString(this.CreatorId);
            dest.writeInt(this.AskType);
            dest.writeInt(this.State);
            dest.writeInt(this.ViewAnswer);
            dest.writeInt(this.isAttend);
            dest.writeString(this.resourceUrl);
            dest.writeInt(this.cellType);
            dest.writeString(this.categoryName);
            dest.writeString(this.moduleId);
            dest.writeInt(this.hkOrExamType);
            dest.writeInt(this.paperType);
            dest.writeString(this.termTimeId);
            dest.writeInt(this.isAnswerOrPreview);
            dest.writeInt(this.isPreview);
            dest.writeInt(this.isForbid);
            dest.writeString(this.fixedPublishTime);
            dest.writeString(this.examStuId);
            dest.writeInt(this.classSate);
            dest.writeInt(this.lessonState);
            dest.writeString(this.courseOpenId);
            dest.writeString(this.openClassId);
            dest.writeString(this.type);
            dest.writeString(this.activityId);
        }

        /**
         * Lets code build an item and fill it through setters, as SimpleDialogActivity does.
         */
        public BeanStuClassActivity() {
        }

        /**
         * Reads back in exactly the order writeToParcel writes. For example, the eighth value is
         * the int AskType and the ninth is the int State. Swapping two reads of the same type
         * silently exchanges their values, while swapping reads of different types misreads the
         * rest of the stream.
         */
        protected BeanStuClassActivity(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.DateCreated = in.readString();
            this.DataType = in.readString();
            this.SignType =in.readString() ;
            this.Gesture = in.readString();
            this.CreatorId = in.readString();
            this.AskType = in.readInt();
            this.State = in.readInt();
            this.ViewAnswer = in.readInt();
            this.isAttend = in.readInt();
            this.resourceUrl = in.readString();
            this.cellType = in.readInt();
            this.categoryName = in.readString();
            this.moduleId = in.readString();
            this.hkOrExamType = in.readInt();
            this.paperType = in.readInt();
            this.termTimeId = in.readString();
            this.isAnswerOrPreview = in.readInt();
            this.isPreview = in.readInt();
            this.isForbid = in.readInt();
            this.fixedPublishTime = in.readString();
            this.examStuId = in.readString();
            this.classSate = in.readInt();
            this.lessonState = in.readInt();
            this.courseOpenId = in.readString();
            this.openClassId = in.readString();
            this.type = in.readString();
            this.activityId = in.readString();
        }

        /**
         * Parcelable requires a public static final field named CREATOR. The framework finds it by
         * that name when it rebuilds an item, for instance through getParcelableExtra.
         */
        public static final Parcelable.Creator<BeanStuClassActivity> CREATOR = new Parcelable.Creator<BeanStuClassActivity>() {
            @Override
            public BeanStuClassActivity createFromParcel(Parcel source) {
                return new BeanStuClassActivity(source);
            }

            @Override
            public BeanStuClassActivity[] newArray(int size) {
                return new BeanStuClassActivity[size];
            }
        };
    }
}
