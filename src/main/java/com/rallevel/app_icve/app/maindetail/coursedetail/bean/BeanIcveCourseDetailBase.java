/*
 * Holds one course-detail response: a status code, a flag, a message, the course record and a list
 * of section items. The nested CourseBean carries the course fields and can be flattened into an
 * Android Parcel and rebuilt from it, which is what lets it go into an Intent or Bundle. Its
 * nested ExtAttrsBean rides inside that parcel as a Serializable value. The nested SlistBean is a
 * flat item type for an expandable list whose children are chapter beans from the directory bean.
 * Every setter in these classes only assigns its argument, with no validation.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.bean.BeanDirectoryBase;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder and its slist items are not Parcelable; only the course record below takes part
 * in the Parcel code.
 */
public class BeanIcveCourseDetailBase {
    private int code;
    private int ishas;
    private String Msg;
    private CourseBean course;
    /**
     * The getter and setter pass the list reference through unchanged, so a caller that edits the
     * returned list edits this bean's list; it stays null until set.
     */
    private List<SlistBean> slist;

    public int getCode() {
        return code;
    }

    public CourseBean getCourse() {
        return course;
    }

    public int getIshas() {
        return ishas;
    }

    public String getMsg() {
        return Msg;
    }

    public List<SlistBean> getSlist() {
        return slist;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public void setIshas(int ishas) {
        this.ishas = ishas;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setSlist(List<SlistBean> slist) {
        this.slist = slist;
    }

    /**
     * Parcel data carries no field names, so writeToParcel and the Parcel constructor must agree
     * on one fixed order. Adding, removing or reordering a field means changing both methods at
     * the same position, or every later read picks up the wrong bytes.
     */
    public static class CourseBean implements Parcelable {

        private String Id;
        private String DateCreated;
        private String UserId;
        private String Title;
        private String Cover;
        private String CategoryId;
        private String DatePublish;
        private String ResId;
        private String Tags;
        private String CourseDes;
        private String RecommendWord;
        private String KnowleadgeNodeStr;
        private String PropertyId;
        private String State;
        private String AuditView;
        private double StudyHours;
        private double StudyScore;
        private int CourseType;
        private int Classify;
        private int CourseClassify;
        private int Cost;
        private String VideoUrl;
        private int StudyCount;
        /**
         * Typed as Object, so any value can be set here, but writeToParcel hands it to writeValue,
         * which throws at write time for a type it cannot marshal.
         */
        private Object PropertyName;
        private Object PropertyValue;
        /**
         * A non-null value is marshalled through Java serialization, since ExtAttrsBean is
         * Serializable and neither Parcelable nor a collection; a parcel round trip therefore
         * yields a new copy, not the same instance.
         */
        private ExtAttrsBean ExtAttrs;
        private String TableName;

        /**
         * Leaves every field at its default, with strings and objects null and numbers zero; the
         * fields are then filled through the setters.
         */
        public CourseBean() {
        }

        /**
         * Mirrors writeToParcel step by step: fifteen strings, two doubles, four ints, a string,
         * an int, three values, then TableName.
         */
        protected CourseBean(Parcel in) {
            Id = in.readString();
            DateCreated = in.readString();
            UserId = in.readString();
            Title = in.readString();
            Cover = in.readString();
            CategoryId = in.readString();
            DatePublish = in.readString();
            ResId = in.readString();
            Tags = in.readString();
            CourseDes = in.readString();
            RecommendWord = in.readString();
            KnowleadgeNodeStr = in.readString();
            PropertyId = in.readString();
            State = in.readString();
            AuditView = in.readString();
            StudyHours = in.readDouble();
            StudyScore = in.readDouble();
            CourseType = in.readInt();
            Classify = in.readInt();
            CourseClassify = in.readInt();
            Cost = in.readInt();
            VideoUrl = in.readString();
            StudyCount = in.readInt();
            // readValue restores whatever type writeValue recorded for this slot, including null;
            // the class loader is used when the stored value is a Parcelable or Serializable one.
            PropertyName = in.readValue(Object.class.getClassLoader());
            PropertyValue = in.readValue(Object.class.getClassLoader());
            // The cast succeeds for null and for the ExtAttrsBean that writeToParcel stored here;
            // if write and read orders drift apart, another value lands in this slot and the cast
            // can throw ClassCastException.
            ExtAttrs = (ExtAttrsBean) in.readValue(ExtAttrsBean.class.getClassLoader());
            TableName = in.readString();
        }

        /**
         * Android finds this field by the name CREATOR to rebuild instances from a Parcel, so it
         * must keep that name and stay public and static.
         */
        public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
            @Override
            public CourseBean createFromParcel(Parcel in) {
                return new CourseBean(in);
            }

            @Override
            public CourseBean[] newArray(int size) {
                // Only allocates the array; every slot starts null and is filled by the caller.
                return new CourseBean[size];
            }
        };

        public String getAuditView() {
            return AuditView;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public int getClassify() {
            return Classify;
        }

        public int getCost() {
            return Cost;
        }

        public int getCourseClassify() {
            return CourseClassify;
        }

        public String getCourseDes() {
            return CourseDes;
        }

        public int getCourseType() {
            return CourseType;
        }

        public String getCover() {
            return Cover;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getDatePublish() {
            return DatePublish;
        }

        public ExtAttrsBean getExtAttrs() {
            return ExtAttrs;
        }

        public String getId() {
            return Id;
        }

        public String getKnowleadgeNodeStr() {
            return KnowleadgeNodeStr;
        }

        public String getPropertyId() {
            return PropertyId;
        }

        public Object getPropertyName() {
            return PropertyName;
        }

        public Object getPropertyValue() {
            return PropertyValue;
        }

        public String getRecommendWord() {
            return RecommendWord;
        }

        public String getResId() {
            return ResId;
        }

        public String getState() {
            return State;
        }

        public int getStudyCount() {
            return StudyCount;
        }

        public double getStudyHours() {
            return StudyHours;
        }

        public double getStudyScore() {
            return StudyScore;
        }

        public String getTableName() {
            return TableName;
        }

        public String getTags() {
            return Tags;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserId() {
            return UserId;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setAuditView(String auditView) {
            AuditView = auditView;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }

        public void setClassify(int classify) {
            Classify = classify;
        }

        public void setCost(int cost) {
            Cost = cost;
        }

        public void setCourseClassify(int courseClassify) {
            CourseClassify = courseClassify;
        }

        public void setCourseDes(String courseDes) {
            CourseDes = courseDes;
        }

        public void setCourseType(int courseType) {
            CourseType = courseType;
        }

        public void setCover(String cover) {
            Cover = cover;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

        public void setDatePublish(String datePublish) {
            DatePublish = datePublish;
        }

        public void setExtAttrs(ExtAttrsBean extAttrs) {
            ExtAttrs = extAttrs;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setKnowleadgeNodeStr(String knowleadgeNodeStr) {
            KnowleadgeNodeStr = knowleadgeNodeStr;
        }

        public void setPropertyId(String propertyId) {
            PropertyId = propertyId;
        }

        public void setPropertyName(Object propertyName) {
            PropertyName = propertyName;
        }

        public void setPropertyValue(Object propertyValue) {
            PropertyValue = propertyValue;
        }

        public void setRecommendWord(String recommendWord) {
            RecommendWord = recommendWord;
        }

        public void setResId(String resId) {
            ResId = resId;
        }

        public void setState(String state) {
            State = state;
        }

        public void setStudyCount(int studyCount) {
            StudyCount = studyCount;
        }

        public void setStudyHours(double studyHours) {
            StudyHours = studyHours;
        }

        public void setStudyScore(double studyScore) {
            StudyScore = studyScore;
        }

        public void setTableName(String tableName) {
            TableName = tableName;
        }

        public void setTags(String tags) {
            Tags = tags;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setVideoUrl(String videoUrl) {
            VideoUrl = videoUrl;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcelled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(DateCreated);
            dest.writeString(UserId);
            dest.writeString(Title);
            dest.writeString(Cover);
            dest.writeString(CategoryId);
            dest.writeString(DatePublish);
            dest.writeString(ResId);
            dest.writeString(Tags);
            dest.writeString(CourseDes);
            dest.writeString(RecommendWord);
            dest.writeString(KnowleadgeNodeStr);
            dest.writeString(PropertyId);
            dest.writeString(State);
            dest.writeString(AuditView);
            dest.writeDouble(StudyHours);
            dest.writeDouble(StudyScore);
            dest.writeInt(CourseType);
            dest.writeInt(Classify);
            dest.writeInt(CourseClassify);
            dest.writeInt(Cost);
            dest.writeString(VideoUrl);
            dest.writeInt(StudyCount);
            // These three fields are written through writeValue, which accepts null, strings, maps,
            // lists, Parcelable and Serializable values.
            dest.writeValue(PropertyName);
            dest.writeValue(PropertyValue);
            // Serializing ExtAttrs also serializes its Keys list, so the list object and each
            // element in it must be Serializable at write time or writeValue throws.
            dest.writeValue(ExtAttrs);
            dest.writeString(TableName);
        }


        /**
         * With no explicit constructor it relies on the implicit no-argument one, so a fresh
         * instance has a count of zero and Keys null.
         */
        public static class ExtAttrsBean implements Serializable {

            /**
             * Stored independently of Keys; nothing here keeps it equal to Keys.size(), and Keys
             * may be null while the count is non-zero.
             */
            private int ExtendedAttributesCount;
            private List<?> Keys;

            public int getExtendedAttributesCount() {
                return ExtendedAttributesCount;
            }

            public List<?> getKeys() {
                return Keys;
            }

            public void setExtendedAttributesCount(int extendedAttributesCount) {
                ExtendedAttributesCount = extendedAttributesCount;
            }

            public void setKeys(List<?> keys) {
                Keys = keys;
            }
        }

    }

    /**
     * Its type argument ties its children to the chapter bean type from the directory bean, while
     * this class adds its own record fields on top.
     */
    public static class SlistBean extends AbstractExpandableItem<BeanDirectoryBase.ChapterList.ChapterBean> implements MultiItemEntity {

        private String Id;
        private String UserId;
        private String CourseId;
        private String Title;
        private String CellType;
        private String DateCreated;
        private int ResType;
        private String status;
        private int SortOrder;
        private String TableName;

        public String getCellType() {
            return CellType;
        }

        public String getCourseId() {
            return CourseId;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getId() {
            return Id;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        public int getResType() {
            return ResType;
        }

        public int getSortOrder() {
            return SortOrder;
        }

        public String getStatus() {
            return status;
        }

        public String getTableName() {
            return TableName;
        }

        public String getTitle() {
            return Title;
        }

        public String getUserId() {
            return UserId;
        }

        public void setCellType(String cellType) {
            CellType = cellType;
        }

        public void setCourseId(String courseId) {
            CourseId = courseId;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setResType(int resType) {
            ResType = resType;
        }

        public void setSortOrder(int sortOrder) {
            SortOrder = sortOrder;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTableName(String tableName) {
            TableName = tableName;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
