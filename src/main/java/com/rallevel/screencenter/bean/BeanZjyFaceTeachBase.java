/*
 * Carries a status code, a message and a list of face-teach activity records. Each record is a
 * Parcelable with fifteen strings, four ints and a list of BeanDocBase documents. writeToParcel
 * emits the fields in declaration order, and the Parcel constructor, which CREATOR calls, reads
 * them back in that same order. The document list sits in the seventeenth slot, between
 * flexibleTitle and flexibleType. Getters and setters hand over stored references directly,
 * including both lists, so changing a returned list changes the record.
 */
package com.rallevel.screencenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltavex.compentservice.upload.BeanDocBase;

import java.util.ArrayList;
import java.util.List;

public class BeanZjyFaceTeachBase {

    private int code;
    private String msg;
    /**
     * Null until setDataList runs; getDataList returns this same list, so edits through it change
     * the envelope.
     */
    private List<BeanZjyFaceTeach> dataList;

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

    public List<BeanZjyFaceTeach> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanZjyFaceTeach> dataList) {
        this.dataList = dataList;
    }

    public static class BeanZjyFaceTeach implements Parcelable{
        /**
         * Binary-name style label of this nested class: the outer name, a dollar sign, then the
         * inner name.
         */
        public static final String TAG = "BeanZjyFaceTeachBase$BeanZjyFaceTeach";

        private String Id;
        private String Title;
        private String StartTime;
        private String EndTime;
        private int State;
        private String Address;
        private String CourseOpenId;
        private String CourseName;
        private String OpenClassIds;
        private String ClassNames;
        private int IsEvaluation;
        private String DateCreated;
        private String ClassSection;
        private String flexibleId;
        private String flexibleContent;
        private String flexibleTitle;
        /**
         * The only field that is neither a string nor an int. getDocList and setDocList drop the m
         * prefix and share the stored list rather than copying it.
         */
        private List<BeanDocBase> mDocList;//文件列表
        private String flexibleType;
        private int classState;
        private int classStuCount;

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

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public void setCourseOpenId(String CourseOpenId) {
            this.CourseOpenId = CourseOpenId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getOpenClassIds() {
            return OpenClassIds;
        }

        public void setOpenClassIds(String OpenClassIds) {
            this.OpenClassIds = OpenClassIds;
        }

        public String getClassNames() {
            return ClassNames;
        }

        public void setClassNames(String ClassNames) {
            this.ClassNames = ClassNames;
        }

        public int getIsEvaluation() {
            return IsEvaluation;
        }

        public void setIsEvaluation(int IsEvaluation) {
            this.IsEvaluation = IsEvaluation;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getClassSection() {
            return ClassSection;
        }

        public void setClassSection(String ClassSection) {
            this.ClassSection = ClassSection;
        }

        public String getFlexibleId() {
            return flexibleId;
        }

        public void setFlexibleId(String flexibleId) {
            this.flexibleId = flexibleId;
        }

        public String getFlexibleContent() {
            return flexibleContent;
        }

        public void setFlexibleContent(String flexibleContent) {
            this.flexibleContent = flexibleContent;
        }

        public String getFlexibleTitle() {
            return flexibleTitle;
        }

        public void setFlexibleTitle(String flexibleTitle) {
            this.flexibleTitle = flexibleTitle;
        }

        public List<BeanDocBase> getDocList() {
            return mDocList;
        }

        public void setDocList(List<BeanDocBase> docList) {
            mDocList = docList;
        }

        public String getFlexibleType() {
            return flexibleType;
        }

        public void setFlexibleType(String flexibleType) {
            this.flexibleType = flexibleType;
        }

        public int getClassState() {
            return classState;
        }

        public void setClassState(int classState) {
            this.classState = classState;
        }

        public int getClassStuCount() {
            return classStuCount;
        }

        public void setClassStuCount(int classStuCount) {
            this.classStuCount = classStuCount;
        }

        /**
         * Returning 0 means no file descriptors are flagged among the parceled contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here is the wire format. The Parcel stores bare values with no names, so
         * this sequence and the Parcel constructor's sequence must match entry for entry.
         * writeList sends each document through Parcel.writeValue, so every element must be a type
         * writeValue can handle, such as a Parcelable or Serializable object; any other type makes
         * the write throw.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.StartTime);
            dest.writeString(this.EndTime);
            dest.writeInt(this.State);
            dest.writeString(this.Address);
            dest.writeString(this.CourseOpenId);
            dest.writeString(this.CourseName);
            dest.writeString(this.OpenClassIds);
            dest.writeString(this.ClassNames);
            dest.writeInt(this.IsEvaluation);
            dest.writeString(this.DateCreated);
            dest.writeString(this.ClassSection);
            dest.writeString(this.flexibleId);
            dest.writeString(this.flexibleContent);
            dest.writeString(this.flexibleTitle);
            dest.writeList(mDocList);
            dest.writeString(this.flexibleType);
            dest.writeInt(this.classState);
            dest.writeInt(this.classStuCount);
        }

        /**
         * Leaves the strings and the document list null and every int 0 until setters run.
         */
        public BeanZjyFaceTeach() {
        }

        /**
         * Mirrors writeToParcel slot for slot. For example, if flexibleTitle were skipped,
         * readList would start on a string slot, and the list and every later field would come out
         * wrong.
         */
        protected BeanZjyFaceTeach(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.StartTime = in.readString();
            this.EndTime = in.readString();
            this.State = in.readInt();
            this.Address = in.readString();
            this.CourseOpenId = in.readString();
            this.CourseName = in.readString();
            this.OpenClassIds = in.readString();
            this.ClassNames = in.readString();
            this.IsEvaluation = in.readInt();
            this.DateCreated = in.readString();
            this.ClassSection = in.readString();
            this.flexibleId = in.readString();
            this.flexibleContent = in.readString();
            this.flexibleTitle = in.readString();
            // A fresh ArrayList is assigned before readList fills it, so an unparceled record
            // always has a non-null document list. The BeanDocBase class loader lets the Parcel
            // find the element classes when rebuilding them.
            this.mDocList = new ArrayList<>();
            in.readList(mDocList,BeanDocBase.class.getClassLoader());
            this.flexibleType = in.readString();
            this.classState = in.readInt();
            this.classStuCount = in.readInt();
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild records,
         * singly through createFromParcel or as typed arrays through newArray.
         */
        public static final Parcelable.Creator<BeanZjyFaceTeach> CREATOR = new Parcelable.Creator<BeanZjyFaceTeach>() {
            @Override
            public BeanZjyFaceTeach createFromParcel(Parcel source) {
                return new BeanZjyFaceTeach(source);
            }

            @Override
            public BeanZjyFaceTeach[] newArray(int size) {
                return new BeanZjyFaceTeach[size];
            }
        };
    }
}
