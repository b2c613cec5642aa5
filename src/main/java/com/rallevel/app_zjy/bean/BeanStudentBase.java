/*
 * Holds a response envelope with a numeric code, a message and a list of students. Each student is
 * a sortable entry that can also pass between Android components as a Parcel. The outer class is
 * filled and read through plain getters and setters with no checks. The nested BeanStudent writes
 * its eight string fields to a Parcel in one fixed order and rebuilds itself through CREATOR by
 * reading them back in that same order.
 */
package com.rallevel.app_zjy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.other.search.BeanSort;

import java.util.List;

public class BeanStudentBase{

    private int code;
    private String msg;
    /**
     * Stays null until a setter or a mapper assigns it, so code that iterates it has to allow for
     * null as well as for an empty list.
     */
    private List<BeanStudent> dataList;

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

    public List<BeanStudent> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanStudent> dataList) {
        this.dataList = dataList;
    }
    /**
     * Extends BeanSort and adds Parcelable; parceling covers only the eight string fields declared
     * in this class.
     */
    public static class BeanStudent extends BeanSort implements Parcelable{
        /**
         * Constant string naming the nested class; nothing in this class reads it.
         */
        public static final String TAG = "BeanStudentBase$BeanStudent";

        private String StuId;
        private String Name;
        private String StuNo;
        private String Mobile;
        private String UserName;
        private String QQ;
        private String Avator;
        private String StuNameInitials;

        public BeanStudent() {
        }

        /**
         * Rebuilds a student from a Parcel; each readString must stay at the same position as its
         * writeString in writeToParcel. A Parcel carries no field names, so shifting one read
         * would put, for example, the Name value into StuId and move every later field along.
         */
        protected BeanStudent(Parcel in) {
            StuId = in.readString();
            Name = in.readString();
            StuNo = in.readString();
            Mobile = in.readString();
            UserName = in.readString();
            QQ = in.readString();
            Avator = in.readString();
            StuNameInitials = in.readString();
        }


        /**
         * Android finds this public static field by the exact name CREATOR when unparceling;
         * newArray only allocates, leaving every slot null.
         */
        public static final Creator<BeanStudent> CREATOR = new Creator<BeanStudent>() {
            @Override
            public BeanStudent createFromParcel(Parcel in) {
                return new BeanStudent(in);
            }

            @Override
            public BeanStudent[] newArray(int size) {
                return new BeanStudent[size];
            }
        };

        public String getAvator() {
            return Avator;
        }

        public void setAvator(String avator) {
            Avator = avator;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getStuId() {
            return StuId;
        }

        public void setStuId(String stuId) {
            StuId = stuId;
        }

        public String getStuNameInitials() {
            return StuNameInitials;
        }

        public void setStuNameInitials(String stuNameInitials) {
            StuNameInitials = stuNameInitials;
        }

        public String getStuNo() {
            return StuNo;
        }

        public void setStuNo(String stuNo) {
            StuNo = stuNo;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }



        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them; a null field is
         * written as a null string and reads back as null. The flags argument is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(StuId);
            dest.writeString(Name);
            dest.writeString(StuNo);
            dest.writeString(Mobile);
            dest.writeString(UserName);
            dest.writeString(QQ);
            dest.writeString(Avator);
            dest.writeString(StuNameInitials);
        }
    }


}
