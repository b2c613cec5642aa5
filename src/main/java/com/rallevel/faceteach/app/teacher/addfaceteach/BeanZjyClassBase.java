/*
 * Holds a class-list reply (code, msg, an isMainTeacher int and the classes) and, nested, a single
 * class. The nested class is Parcelable so it can travel in Intents and Bundles, and
 * ClassFaceTeachActivity also reads it from intent JSON with Gson. Both types are plain field
 * holders with getters and setters.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanZjyClassBase {
    /**
     * Resolves to the simple class name, "BeanZjyClassBase".
     */
    public static final String TAG = BeanZjyClassBase.class.getSimpleName();

    private int code;
    private int isMainTeacher;
    private String msg;
    private List<BeanZjyClass> classList;

    public List<BeanZjyClass> getClassList() {
        return classList;
    }

    public int getCode() {
        return code;
    }

    public int getIsMainTeacher() {
        return isMainTeacher;
    }

    public String getMsg() {
        return msg;
    }

    public void setClassList(List<BeanZjyClass> classList) {
        this.classList = classList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsMainTeacher(int isMainTeacher) {
        this.isMainTeacher = isMainTeacher;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One class record; Parcelable so it can be put directly into an Intent or Bundle.
     */
    public static class BeanZjyClass implements Parcelable {
        /**
         * Lets Android rebuild single instances and typed arrays from a Parcel; createFromParcel
         * delegates to the protected Parcel constructor.
         */
        public static final Creator<BeanZjyClass> CREATOR = new Creator<BeanZjyClass>() {
            @Override
            public BeanZjyClass createFromParcel(Parcel in) {
                return new BeanZjyClass(in);
            }

            @Override
            public BeanZjyClass[] newArray(int size) {
                return new BeanZjyClass[size];
            }
        };
        /**
         * Fixed intent-extra key under which ClassFaceTeachActivity looks for this class as JSON.
         */
        public static final String TAG = "BeanZjyClassBase$BeanZjyClass";

        /**
         * When a key is missing from Gson input, the int fields stay 0 and the string fields stay
         * null.
         */
        private String openClassId;
        private String courseOpenId;
        private String openClassName;
        private int openClassState;
        private int openClassType;
        private int stuCount;
        private String coverUrl;
        private String assistTeacherName;
        private String counsellorTeacherName;
        private int isMyClass;
        /**
         * A default Gson matches these capitalised names literally, so the JSON keys must be
         * TermName and InviteCode exactly as written.
         */
        private String TermName;
        private String InviteCode;

        /**
         * The no-arg constructor lets Gson and other callers build an empty instance to fill with
         * setters.
         */
        public BeanZjyClass() {
        }

        /**
         * Reads the twelve fields positionally, in exactly the order writeToParcel writes them:
         * three strings, three ints, three strings, one int, two strings. A new field must be
         * added at the same position in both methods.
         */
        protected BeanZjyClass(Parcel in) {
            openClassId = in.readString();
            courseOpenId = in.readString();
            openClassName = in.readString();
            openClassState = in.readInt();
            openClassType = in.readInt();
            stuCount = in.readInt();
            coverUrl = in.readString();
            assistTeacherName = in.readString();
            counsellorTeacherName = in.readString();
            isMyClass = in.readInt();
            TermName = in.readString();
            InviteCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAssistTeacherName() {
            return assistTeacherName;
        }

        public String getCounsellorTeacherName() {
            return counsellorTeacherName;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public int getIsMyClass() {
            return isMyClass;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public String getOpenClassName() {
            return openClassName;
        }

        public int getOpenClassState() {
            return openClassState;
        }

        public int getOpenClassType() {
            return openClassType;
        }

        public int getStuCount() {
            return stuCount;
        }

        public String getTermName() {
            return TermName;
        }

        public void setAssistTeacherName(String assistTeacherName) {
            this.assistTeacherName = assistTeacherName;
        }

        public void setCounsellorTeacherName(String counsellorTeacherName) {
            this.counsellorTeacherName = counsellorTeacherName;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public void setIsMyClass(int isMyClass) {
            this.isMyClass = isMyClass;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public void setOpenClassName(String openClassName) {
            this.openClassName = openClassName;
        }

        public void setOpenClassState(int openClassState) {
            this.openClassState = openClassState;
        }

        public void setOpenClassType(int openClassType) {
            this.openClassType = openClassType;
        }

        public void setStuCount(int stuCount) {
            this.stuCount = stuCount;
        }

        public void setTermName(String termName) {
            TermName = termName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(openClassId);
            dest.writeString(courseOpenId);
            dest.writeString(openClassName);
            dest.writeInt(openClassState);
            dest.writeInt(openClassType);
            dest.writeInt(stuCount);
            dest.writeString(coverUrl);
            dest.writeString(assistTeacherName);
            dest.writeString(counsellorTeacherName);
            dest.writeInt(isMyClass);
            dest.writeString(TermName);
            dest.writeString(InviteCode);
        }
    }
}
