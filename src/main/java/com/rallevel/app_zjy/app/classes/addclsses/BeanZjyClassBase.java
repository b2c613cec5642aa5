/*
 * Models a class-list response: a result code, a message, an isMainTeacher flag and a list of
 * BeanZjyClass entries. Only BeanZjyClass is Parcelable, so single classes can be passed between
 * screens while the wrapper itself cannot. Each BeanZjyClass pairs a Parcel constructor with
 * writeToParcel, and the two must stay in lockstep: same fields, same types, same order. The
 * parcel order differs from the declaration order, putting openClassId before courseOpenId, so the
 * declaration is no guide when adding a field.
 */
package com.rallevel.app_zjy.app.classes.addclsses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanZjyClassBase {
    public static final String TAG = "BeanZjyClassBase";

    private List<BeanZjyClass> classList;
    private int code;
    private String msg;
    /**
     * Kept as an int and passed through unchanged; this class attaches no meaning to its values.
     */
    private int isMainTeacher;

    public List<BeanZjyClass> getClassList() {
        return classList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getIsMainTeacher() {
        return isMainTeacher;
    }

    public void setIsMainTeacher(int isMainTeacher) {
        this.isMainTeacher = isMainTeacher;
    }

    public void setClassList(List<BeanZjyClass> classList) {
        this.classList = classList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One class entry. Its numeric fields openClassState, openClassType, stuCount and isMyClass
     * are plain ints with no checks here, and a field absent from the source keeps its Java
     * default of 0 or null.
     */
    public static class BeanZjyClass implements Parcelable {
        public static final String TAG = "BeanZjyClassBase$BeanZjyClass";

        private String courseOpenId;
        private String openClassId;
        private String openClassName;
        private int openClassState;
        private int openClassType;
        private int stuCount;
        private String coverUrl;
        private String assistTeacherName;
        private String counsellorTeacherName;
        private int isMyClass;

        /**
         * These two fields start with capitals, and their accessors are named getTermName,
         * setTermName, getInviteCode and setInviteCode to match.
         */
        private String TermName;
        private String InviteCode;

        public String getCourseOpenId() {
            return courseOpenId;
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

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public void setInviteCode(String InviteCode) {
            this.InviteCode = InviteCode;
        }

        public String getAssistTeacherName() {
            return assistTeacherName;
        }

        public void setAssistTeacherName(String assistTeacherName) {
            this.assistTeacherName = assistTeacherName;
        }

        public String getCounsellorTeacherName() {
            return counsellorTeacherName;
        }

        public void setCounsellorTeacherName(String counsellorTeacherName) {
            this.counsellorTeacherName = counsellorTeacherName;
        }

        public int getIsMyClass() {
            return isMyClass;
        }

        public void setIsMyClass(int isMyClass) {
            this.isMyClass = isMyClass;
        }

        public BeanZjyClass() {
        }

        /**
         * Reads twelve values in the order writeToParcel writes them: eight strings and four ints,
         * interleaved. If a new field is written without being read here at the same position,
         * every later read is shifted. For example, an extra string written before stuCount would
         * make readInt return the wrong value and misalign the strings after it.
         */
        protected BeanZjyClass(Parcel in) {
            openClassId = in.readString();
            courseOpenId = in.readString();
            openClassName = in.readString();
            // The three ints are read back to back here, mirroring the three writeInt calls.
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

        /**
         * Android calls createFromParcel to rebuild a single class and newArray to allocate arrays
         * when a list of classes is unparcelled.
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

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // openClassId is written first, before courseOpenId, and the constructor above reads
            // it first to match.
            dest.writeString(openClassId);
            dest.writeString(courseOpenId);
            dest.writeString(openClassName);
            dest.writeInt(openClassState);
            dest.writeInt(openClassType);
            dest.writeInt(stuCount);
            dest.writeString(coverUrl);
            dest.writeString(assistTeacherName);
            dest.writeString(counsellorTeacherName);
            // isMyClass sits between the teacher names and TermName on both sides of the parcel.
            dest.writeInt(isMyClass);
            dest.writeString(TermName);
            dest.writeString(InviteCode);
        }

    }
}
