/*
 * Wraps a response that has a code, a message and a dataList of face-to-face class sessions. Each
 * BeanStuFaceTeach carries the session and course ids, the course and class names, a title, the
 * creation and teaching dates, the class section, an address string and a numeric state. It also
 * carries mFilterType, a value that does not appear in the sample response shape. Entries are
 * Parcelable, so one session can be handed to another screen. The list wrapper itself is a plain
 * holder.
 */
package com.rallevel.app_zjy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuFaceTeachBase {

    /**
     * code : 1
     * msg : ok
     * dataList : [{"Id":"029c22b78078c7231","courseOpenId":"6f03fa7587dac7d8d73c4eb091c82a3c","courseName":"受管制物品与危险物品","className":"测试课程001","Title":"测试面授课1","openClassId":"b4d55eec7d9da3a1a5a379b0763c1488","dateCreated":"2017-10-18 11:12:44","teachDate":"2017-10-18","classSection":"上午","Address":"1DB8D","state":5,"ssss":"8923DAC24357E219"},{"Id":"03da8d861a54d319c","courseOpenId":"6f03fa7587dac7d8d73c4eb091c82a3c","courseName":"受管制物品与危险物品","className":"测试课程001","Title":"面授课xxx","openClassId":"b4d55eec7d9da3a1a5a379b0763c1488","dateCreated":"2017-10-18 11:28:10","teachDate":"2017-10-18","classSection":"下午","Address":"20BAA","state":5,"ssss":"8923DAC24357E219"},{"Id":"131b54db355ab6b9b","courseOpenId":"6f03fa7587dac7d8d73c4eb091c82a3c","courseName":"受管制物品与危险物品","className":"测试课程001","Title":"dsds","openClassId":"b4d55eec7d9da3a1a5a379b0763c1488","dateCreated":"2017-10-20 17:59:06","teachDate":"2017-10-20","classSection":"下午","Address":"F012D","state":5,"ssss":"8923DAC24357E219"}]
     */

    private int code;
    private String msg;
    /**
     * dataList stays null until set, so callers must check it before they iterate.
     */
    private List<BeanStuFaceTeach> dataList;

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

    public List<BeanStuFaceTeach> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanStuFaceTeach> dataList) {
        this.dataList = dataList;
    }

    /**
     * Twelve values are parceled: ten strings, then state, then mFilterType. The Parcel
     * constructor and writeToParcel must list them in the same order.
     */
    public static class BeanStuFaceTeach implements Parcelable {
        /**
         * Id : 029c22b78078c7231
         * courseOpenId : 6f1169be632ba23289e22efa7c2f7014
         * courseName : 受管制物品与危险物品
         * className : 测试课程001
         * Title : 测试面授课1
         * openClassId : b42a2d7d12725c3c7c5936fd577db1fc
         * dateCreated : 2017-10-18 11:12:44
         * teachDate : 2017-10-18
         * classSection : 上午
         * Address : 1DB8D
         * state : 5
         * ssss : 8923DAC24357E219
         */
        public static final String TAG = "BeanStuFaceTeachBase$BeanStuFaceTeach";

        private String Id;
        private String courseOpenId;
        private String courseName;
        private String className;

        /**
         * Title and Address use capitalised field names, while their accessors follow the usual
         * getTitle and getAddress form.
         */
        private String Title;
        private String openClassId;
        private String dateCreated;
        private String teachDate;
        private String classSection;
        private String Address;

        /**
         * state is a primitive int, so a missing value reads back as 0.
         */
        private int state;

        /**
         * mFilterType is not among the fields in the sample data above, so it keeps the default 0
         * unless code calls setmFilterType. It is parceled with the rest, so a value that was set
         * survives being passed between screens.
         */
        private int mFilterType;
        public int getmFilterType() {
            return mFilterType;
        }

        public void setmFilterType(int mFilterType) {
            this.mFilterType = mFilterType;
        }

        public BeanStuFaceTeach() {
        }

        /**
         * Reads the ten strings from Id to Address, then state, then mFilterType. This mirrors
         * writeToParcel; a mismatch would put, for example, the class section into teachDate.
         */
        protected BeanStuFaceTeach(Parcel in) {
            Id = in.readString();
            courseOpenId = in.readString();
            courseName = in.readString();
            className = in.readString();
            Title = in.readString();
            openClassId = in.readString();
            dateCreated = in.readString();
            teachDate = in.readString();
            classSection = in.readString();
            Address = in.readString();
            state = in.readInt();
            mFilterType = in.readInt();
        }

        /**
         * Android locates this public static CREATOR by name when it rebuilds a session from a
         * Parcel; newArray only allocates an empty array of the requested size.
         */
        public static final Creator<BeanStuFaceTeach> CREATOR = new Creator<BeanStuFaceTeach>() {
            @Override
            public BeanStuFaceTeach createFromParcel(Parcel in) {
                return new BeanStuFaceTeach(in);
            }

            @Override
            public BeanStuFaceTeach[] newArray(int size) {
                return new BeanStuFaceTeach[size];
            }
        };

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getTeachDate() {
            return teachDate;
        }

        public void setTeachDate(String teachDate) {
            this.teachDate = teachDate;
        }

        public String getClassSection() {
            return classSection;
        }

        public void setClassSection(String classSection) {
            this.classSection = classSection;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is Id, courseOpenId, courseName, className, Title, openClassId,
         * dateCreated, teachDate, classSection and Address, then state and mFilterType. Any new
         * field must be added here and in the constructor that takes a Parcel, at the same
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(courseOpenId);
            dest.writeString(courseName);
            dest.writeString(className);
            dest.writeString(Title);
            dest.writeString(openClassId);
            dest.writeString(dateCreated);
            dest.writeString(teachDate);
            dest.writeString(classSection);
            dest.writeString(Address);
            dest.writeInt(state);
            dest.writeInt(mFilterType);
        }
    }
}
