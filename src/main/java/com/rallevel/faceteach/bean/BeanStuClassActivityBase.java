/*
 * Models a response carrying a list of class activities for a student. The wrapper holds a status
 * code, a message, two evaluation ints and dataList, and each BeanStuClassActivity item carries
 * the activity's ids, type codes, state flags and timing strings. Only the inner item implements
 * Parcelable, so single activities or lists of them can be handed between components, while the
 * wrapper itself cannot be put into a Parcel. An item is flattened by writeToParcel and rebuilt
 * through CREATOR, which calls the protected Parcel constructor; both walk the same 29 fields in
 * the same order, and that shared order is the contract between them.
 */
package com.rallevel.faceteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 学生签到
 */

public class BeanStuClassActivityBase {

    /**
     * code : 0
     * dataList : [{"AskType":0,"CreatorId":"11cfb812-f376-42c4-a7d7-2278053c497b","DataType":"2","DateCreated":"2019-04-25T06:41:16.000+0000","Gesture":"null","Id":"6c6743fb-0157-4257-aacf-1d10044768ff","SignType":"1","State":0,"Title":"签到测试de"}]
     * msg : 成功
     */

    private int code;
    private String msg;
    /**
     * faceEvaluation and isEvaluation are plain ints, so when no value is supplied both read as 0
     * and cannot be told apart from an explicit 0.
     */
    private int faceEvaluation;
    private int isEvaluation;
    /**
     * Stays null until setDataList is called; the getter hands back this same reference, so
     * callers that modify the list change the one held here.
     */
    private List<BeanStuClassActivity> dataList;

    public int getFaceEvaluation() {
        return faceEvaluation;
    }

    public void setFaceEvaluation(int faceEvaluation) {
        this.faceEvaluation = faceEvaluation;
    }

    public int getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(int isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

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

    public List<BeanStuClassActivity> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanStuClassActivity> dataList) {
        this.dataList = dataList;
    }

    public static class BeanStuClassActivity implements Parcelable {
        /**
         * A fixed string in the Outer$Inner binary-name form of this nested class; being static
         * final, it is not part of the parceled state.
         */
        public static final String TAG = "BeanStuClassActivityBase$BeanStuClassActivity";
        /**
         * AskType : 0
         * CreatorId : 11cfb812-f376-42c4-a7d7-2278053c497b
         * DataType : 2
         * DateCreated : 2019-04-25T06:41:16.000+0000
         * Gesture : null
         * Id : 6c6743fb-0157-4257-aacf-1d10044768ff
         * SignType : 1
         * State : 0
         * Title : 签到测试de
         */
        private int AskType;
        /**
         * Capitalized fields such as CreatorId, DataType and Title share their spelling with the
         * keys in the sample response above; ViewAnswer and the lowercase fields below do not
         * appear in that sample.
         */
        private String CreatorId;
        private String DataType;
        private String DateCreated;
        /**
         * The sample carries Gesture as a quoted "null", which in JSON is the four-letter string
         * null, not a missing value.
         */
        private String Gesture;
        private String Id;
        /**
         * SignType and DataType are Strings while AskType and State are ints, matching the sample,
         * where the first two appear quoted and the other two as bare numbers.
         */
        private String SignType;
        private int State;
        private int ViewAnswer;
        private String Title;
        private int isAttend;//是否签到  0:未签到  1:已签到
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
        /**
         * classSate is spelled as it stands; it and the fields down to activityId are carried by
         * the Parcel methods like the rest, so they survive a trip between components.
         */
        private int classSate;
        private int lessonState;
        private String courseOpenId;
        private String openClassId;
        private String type;
        private String activityId;

        //提供给活动首页使用字段
        public int getClassSate() {
            return classSate;
        }

        public void setClassSate(int classSate) {
            this.classSate = classSate;
        }

        public String getTermTimeId() {
            return termTimeId;
        }

        public void setTermTimeId(String termTimeId) {
            this.termTimeId = termTimeId;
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

        public int getLessonState() {
            return lessonState;
        }

        public void setLessonState(int lessonState) {
            this.lessonState = lessonState;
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

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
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

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(int isAttend) {
            this.isAttend = isAttend;
        }

        /**
         * Android's Parcelable contract looks up this public static CREATOR field to rebuild
         * items. createFromParcel delegates to the protected constructor, and newArray supplies
         * typed arrays for reading lists and arrays of items.
         */
        public static final Creator<BeanStuClassActivity> CREATOR = new Creator<BeanStuClassActivity>() {
            @Override
            public BeanStuClassActivity createFromParcel(Parcel in) {
                return new BeanStuClassActivity(in);
            }

            @Override
            public BeanStuClassActivity[] newArray(int size) {
                return new BeanStuClassActivity[size];
            }
        };

        public int getAskType() {
            return AskType;
        }

        public void setAskType(int AskType) {
            this.AskType = AskType;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(String CreatorId) {
            this.CreatorId = CreatorId;
        }

        public String getDataType() {
            return DataType;
        }

        public void setDataType(String DataType) {
            this.DataType = DataType;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getGesture() {
            return Gesture;
        }

        public void setGesture(String Gesture) {
            this.Gesture = Gesture;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getSignType() {
            return SignType;
        }

        public void setSignType(String SignType) {
            this.SignType = SignType;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        /**
         * Public no-argument constructor for building an empty item and filling it with setters;
         * all ints start at 0 and all Strings at null.
         */
        public BeanStuClassActivity() {
        }

        /**
         * Reads fields back in exactly the order writeToParcel wrote them, pairing readString with
         * writeString and readInt with writeInt. A Parcel has no field names, so order is the only
         * key. For example, if a String were added after Title in writeToParcel alone, its value
         * would land in DateCreated, DateCreated's value would land in DataType, and every later
         * field would shift by one, with ints meeting String data.
         */
        protected BeanStuClassActivity(Parcel in) {
            Id = in.readString();
            Title = in.readString();
            DateCreated = in.readString();
            DataType = in.readString();
            SignType = in.readString();
            Gesture = in.readString();
            CreatorId = in.readString();
            // The first int read is AskType because seven Strings, Id through CreatorId, come
            // first on both sides.
            AskType = in.readInt();
            State = in.readInt();
            ViewAnswer = in.readInt();
            isAttend = in.readInt();
            resourceUrl = in.readString();
            cellType = in.readInt();
            categoryName = in.readString();
            moduleId = in.readString();
            hkOrExamType = in.readInt();
            paperType = in.readInt();
            termTimeId = in.readString();
            isAnswerOrPreview = in.readInt();
            isPreview = in.readInt();
            isForbid = in.readInt();
            fixedPublishTime = in.readString();
            examStuId = in.readString();
            classSate = in.readInt();
            lessonState = in.readInt();
            courseOpenId = in.readString();
            openClassId = in.readString();
            type = in.readString();
            activityId = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, the only content flag the
            // Parcelable contract defines.
            return 0;
        }

        public int getViewAnswer() {
            return ViewAnswer;
        }

        /**
         * ViewAnswer has no key in the sample response but is still parceled, between State and
         * isAttend.
         */
        public void setViewAnswer(int viewAnswer) {
            ViewAnswer = viewAnswer;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 29 fields, Strings with writeString, which also accepts null and reads
            // back as null, and ints with writeInt.
            dest.writeString(Id);
            dest.writeString(Title);
            dest.writeString(DateCreated);
            dest.writeString(DataType);
            dest.writeString(SignType);
            dest.writeString(Gesture);
            dest.writeString(CreatorId);
            dest.writeInt(AskType);
            dest.writeInt(State);
            dest.writeInt(ViewAnswer);
            dest.writeInt(isAttend);
            dest.writeString(resourceUrl);
            dest.writeInt(cellType);
            dest.writeString(categoryName);
            dest.writeString(moduleId);
            dest.writeInt(hkOrExamType);
            dest.writeInt(paperType);
            dest.writeString(termTimeId);
            dest.writeInt(isAnswerOrPreview);
            dest.writeInt(isPreview);
            dest.writeInt(isForbid);
            dest.writeString(fixedPublishTime);
            dest.writeString(examStuId);
            dest.writeInt(classSate);
            dest.writeInt(lessonState);
            dest.writeString(courseOpenId);
            dest.writeString(openClassId);
            // type and activityId are the last two values in the Parcel; a field appended after
            // them must also be read after activityId in the constructor.
            dest.writeString(type);
            dest.writeString(activityId);
        }
    }
}
