/*
 * Models a paged teacher-list response: a result code, a PaginationBean and a list of BeanTeacher.
 * BeanTeacher is Parcelable so a chosen teacher can travel in bundles or events. Its Parcel
 * constructor and writeToParcel must read and write fields in the same order. isChecked is
 * selection state for the list UI carried on the teacher object itself.
 */
package com.rallevel.app_zjy.app.classes.addclsses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanTeacherBase {

    private int code;
    private PaginationBean pagination;
    private List<BeanTeacher> teacherList;

    /**
     * SelectPresenter treats a code of 1 as success and any other value as a failure.
     */
    public int getCode() {
        return code;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<BeanTeacher> getTeacherList() {
        return teacherList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setTeacherList(List<BeanTeacher> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Paging metadata; SelectTeaFragment compares the number of returned teachers with pageSize to
     * decide whether more pages exist.
     */
    public static class PaginationBean {

        private int totalCount;
        private int pageSize;
        private int pageIndex;

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

    public static class BeanTeacher implements Parcelable {
        public static final String TAG = "BeanTeacherBase$BeanTeacher";

        /**
         * Set by the selection list when a row's checkbox is toggled.
         */
        private boolean isChecked;
        private String teaId;
        // 教师工号
        private String teaEmployeeNum;
        private String teaName;
        private String avatorUrl;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getTeaId() {
            return teaId;
        }

        public void setTeaId(String teaId) {
            this.teaId = teaId;
        }

        public String getTeaEmployeeNum() {
            return teaEmployeeNum;
        }

        public void setTeaEmployeeNum(String teaEmployeeNum) {
            this.teaEmployeeNum = teaEmployeeNum;
        }

        public String getTeaName() {
            return teaName;
        }

        public void setTeaName(String teaName) {
            this.teaName = teaName;
        }

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }


        public BeanTeacher() {
        }

        /**
         * Reads fields in the exact order writeToParcel writes them, with teaName before
         * teaEmployeeNum even though they are declared the other way round; changing one side
         * alone would shift every later string.
         */
        protected BeanTeacher(Parcel in) {
            isChecked = in.readByte() != 0;
            teaId = in.readString();
            teaName = in.readString();
            teaEmployeeNum = in.readString();
            avatorUrl = in.readString();
        }

        /**
         * Lets Android rebuild BeanTeacher objects, and arrays of them, from a Parcel.
         */
        public static final Creator<BeanTeacher> CREATOR = new Creator<BeanTeacher>() {
            @Override
            public BeanTeacher createFromParcel(Parcel in) {
                return new BeanTeacher(in);
            }

            @Override
            public BeanTeacher[] newArray(int size) {
                return new BeanTeacher[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeString(teaId);
            dest.writeString(teaName);
            dest.writeString(teaEmployeeNum);
            dest.writeString(avatorUrl);
        }
    }
}
