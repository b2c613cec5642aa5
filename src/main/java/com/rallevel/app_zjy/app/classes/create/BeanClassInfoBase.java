/*
 * Holds a response made of a status code, a message and one open class record, whose teacher, term
 * and school ids and names are used to fill an edit form. The record is Parcelable, so it can
 * travel inside a Bundle or an Intent. Its parcel constructor and writeToParcel must read and
 * write the same thirteen strings in the same order.
 */
package com.rallevel.app_zjy.app.classes.create;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outer wrapper: code and msg report how the request went, and openClassInfo holds the payload,
 * which stays null until set.
 */
public class BeanClassInfoBase {

    private int code;
    private String msg;
    private OpenClassInfoBean openClassInfo;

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

    public OpenClassInfoBean getOpenClassInfo() {
        return openClassInfo;
    }

    public void setOpenClassInfo(OpenClassInfoBean openClassInfo) {
        this.openClassInfo = openClassInfo;
    }

    /**
     * Each teacher appears as an id, a name and a number, and the term as an id, a name and a
     * code, so a form can show the name while keeping the id.
     */
    public static class OpenClassInfoBean implements Parcelable {

        private String AssistTeacherId;
        private String AssistTeacherName;
        private String AssistTeacherNum;
        private String CounsellorTeacherId;
        private String CounsellorTeacherName;
        private String CounsellorTeacherNum;
        private String Id;
        private String Name;
        private String SchoolId;
        private String SchoolName;
        private String TermCode;
        private String TermId;
        private String TermName;
        /**
         * Leaves every field null; the setters fill them in afterwards.
         */
        public OpenClassInfoBean() {

        }

        /**
         * Reads in the order Id, Name, term fields, assist teacher fields, counsellor fields, then
         * school fields, which differs from the declaration order. It must mirror writeToParcel
         * exactly, or values shift into the wrong fields. Null strings round-trip, since
         * readString returns null for what writeString(null) wrote.
         */
        protected OpenClassInfoBean(Parcel in) {
            Id = in.readString();
            Name = in.readString();
            TermId = in.readString();
            TermName = in.readString();
            TermCode = in.readString();
            AssistTeacherId = in.readString();
            AssistTeacherName = in.readString();
            AssistTeacherNum = in.readString();
            CounsellorTeacherId = in.readString();
            CounsellorTeacherName = in.readString();
            CounsellorTeacherNum = in.readString();
            SchoolId = in.readString();
            SchoolName = in.readString();

        }

        /**
         * Lets the platform rebuild single instances and arrays from a Parcel, for example when a
         * Bundle holding this record is unpacked.
         */
        public static final Creator<OpenClassInfoBean> CREATOR = new Creator<OpenClassInfoBean>() {
            @Override
            public OpenClassInfoBean createFromParcel(Parcel in) {
                return new OpenClassInfoBean(in);
            }

            @Override
            public OpenClassInfoBean[] newArray(int size) {
                return new OpenClassInfoBean[size];
            }
        };

        /**
         * The accessors below do no checking, and any field may be null.
         */
        public String getAssistTeacherId() {
            return AssistTeacherId;
        }

        public void setAssistTeacherId(String AssistTeacherId) {
            this.AssistTeacherId = AssistTeacherId;
        }

        public String getAssistTeacherName() {
            return AssistTeacherName;
        }

        public void setAssistTeacherName(String AssistTeacherName) {
            this.AssistTeacherName = AssistTeacherName;
        }

        public String getAssistTeacherNum() {
            return AssistTeacherNum;
        }

        public void setAssistTeacherNum(String AssistTeacherNum) {
            this.AssistTeacherNum = AssistTeacherNum;
        }

        public String getCounsellorTeacherId() {
            return CounsellorTeacherId;
        }

        public void setCounsellorTeacherId(String CounsellorTeacherId) {
            this.CounsellorTeacherId = CounsellorTeacherId;
        }

        public String getCounsellorTeacherName() {
            return CounsellorTeacherName;
        }

        public void setCounsellorTeacherName(String CounsellorTeacherName) {
            this.CounsellorTeacherName = CounsellorTeacherName;
        }

        public String getCounsellorTeacherNum() {
            return CounsellorTeacherNum;
        }

        public void setCounsellorTeacherNum(String CounsellorTeacherNum) {
            this.CounsellorTeacherNum = CounsellorTeacherNum;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String SchoolId) {
            this.SchoolId = SchoolId;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public String getTermCode() {
            return TermCode;
        }

        public void setTermCode(String TermCode) {
            this.TermCode = TermCode;
        }

        public String getTermId() {
            return TermId;
        }

        public void setTermId(String TermId) {
            this.TermId = TermId;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }


        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(Id);
            parcel.writeString(Name);
            parcel.writeString(TermId);
            parcel.writeString(TermName);
            parcel.writeString(TermCode);
            parcel.writeString(AssistTeacherId);
            parcel.writeString(AssistTeacherName);
            parcel.writeString(AssistTeacherNum);
            parcel.writeString(CounsellorTeacherId);
            parcel.writeString(CounsellorTeacherName);
            parcel.writeString(CounsellorTeacherNum);
            parcel.writeString(SchoolId);
            parcel.writeString(SchoolName);
        }

    }
}
