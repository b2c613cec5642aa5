/*
 * Holds a class roster for review: a status code, a message and a list of GtClassUserBean entries.
 * Each entry extends BeanSort and adds student identity fields, name initials, sex and an
 * isChecked selection flag. It implements Parcelable so it can be passed between Android
 * components, which requires writeToParcel and the Parcel constructor to write and read the same
 * fields in the same order.
 */
package com.rallevel.app_zjy.app.main.teacher.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.other.search.BeanSort;

import java.util.List;

public class BeanReviewStudentBase {

    private int code;
    private String msg;
    /**
     * Null until setGtClassUserList is called, so callers must check before iterating.
     */
    private List<GtClassUserBean> gtClassUserList;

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

    public List<GtClassUserBean> getGtClassUserList() {
        return gtClassUserList;
    }

    public void setGtClassUserList(List<GtClassUserBean> gtClassUserList) {
        this.gtClassUserList = gtClassUserList;
    }

    public static class GtClassUserBean extends BeanSort implements Parcelable {
        /**
         * Android looks up this static CREATOR to rebuild entries; createFromParcel delegates to
         * the Parcel constructor and newArray returns an array of the given size filled with
         * nulls.
         */
        public static final Parcelable.Creator<GtClassUserBean> CREATOR = new Parcelable.Creator<GtClassUserBean>() {
            @Override
            public GtClassUserBean createFromParcel(Parcel source) {
                return new GtClassUserBean(source);
            }

            @Override
            public GtClassUserBean[] newArray(int size) {
                return new GtClassUserBean[size];
            }
        };

        private String className;
        private String displayName;
        private String employeeNumber;
        private String gtStuId;
        private String stuNameInitials;
        private String userName;
        private String sex;
        /**
         * Selection state; false for a new entry, and it survives parceling as a single byte.
         */
        private boolean isChecked;

        /**
         * Empty constructor for building an entry field by field; every string starts as null.
         */
        public GtClassUserBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: checked flag, gtStuId, userName,
         * employeeNumber, displayName, className, stuNameInitials, sex. Because all but the flag
         * are strings, swapping any two reads would put values into the wrong fields without
         * raising an error.
         */
        protected GtClassUserBean(Parcel in) {
            // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
            isChecked = in.readByte() != 0;
            gtStuId = in.readString();
            userName = in.readString();
            employeeNumber = in.readString();
            displayName = in.readString();
            className = in.readString();
            stuNameInitials = in.readString();
            sex = in.readString();
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getEmployeeNumber() {
            return employeeNumber;
        }

        public void setEmployeeNumber(String employeeNumber) {
            this.employeeNumber = employeeNumber;
        }

        public String getGtStuId() {
            return gtStuId;
        }

        public void setGtStuId(String gtStuId) {
            this.gtStuId = gtStuId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStuNameInitials() {
            return stuNameInitials;
        }

        public void setStuNameInitials(String stuNameInitials) {
            this.stuNameInitials = stuNameInitials;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the flattened entry holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as a byte, 1 for true and 0 for false, to match the read in
            // the Parcel constructor.
            dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
            dest.writeString(gtStuId);
            dest.writeString(userName);
            dest.writeString(employeeNumber);
            dest.writeString(displayName);
            dest.writeString(className);
            dest.writeString(stuNameInitials);
            dest.writeString(sex);
        }
    }
}
