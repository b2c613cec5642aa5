/*
 * Holds a message-list result: an integer code, a text message and a list of nested BeanMessage
 * entries, each of which also carries two list flags (selected and checkbox shown). Both the outer
 * class and BeanMessage implement Android's Parcelable, so a whole result can be flattened into a
 * Parcel and rebuilt. Each writeToParcel emits fields in a fixed order, the matching protected
 * Parcel constructor reads them back in that same order, and each static CREATOR calls that
 * constructor. The outer writer hands list items to BeanMessage.writeToParcel, and the outer
 * reader rebuilds them with BeanMessage.CREATOR, so the two formats must change together.
 */
package com.rallevel.usercenter.app.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanMessageBase implements Parcelable {


    public static final String TAG = "BeanMessageBase";
    /**
     * code : int
     * Msg : String
     * newList : 站内信列表，见 {@link BeanMessage}
     */
    private int code;
    private String Msg;
    /**
     * Null until setNewList is called; every element must be a BeanMessage because the list is
     * parceled with writeTypedList and rebuilt with BeanMessage.CREATOR.
     */
    private List<BeanMessage> newList;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<BeanMessage> getNewList() {
        return newList;
    }

    public void setNewList(List<BeanMessage> newList) {
        this.newList = newList;
    }

    /**
     * Zero tells the framework the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, then Msg, then the list; a Parcel has no field names and is read strictly in
     * sequence, so reordering these without reordering the constructor below would put values into
     * the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.Msg);
        // Each element's bytes come from BeanMessage.writeToParcel, so this part of the stream
        // follows whatever order that method uses.
        dest.writeTypedList(this.newList);
    }

    public BeanMessageBase() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; it is protected, so other
     * code normally goes through CREATOR.
     */
    protected BeanMessageBase(Parcel in) {
        this.code = in.readInt();
        this.Msg = in.readString();
        // After unparceling, newList is a new ArrayList built element by element through
        // BeanMessage.CREATOR, not the list object that was written.
        this.newList = in.createTypedArrayList(BeanMessage.CREATOR);
    }

    /**
     * The framework finds this static field by the name CREATOR to rebuild instances; newArray
     * supplies typed arrays, e.g. newArray(3) returns an array of three null slots.
     */
    public static final Parcelable.Creator<BeanMessageBase> CREATOR = new Parcelable.Creator<BeanMessageBase>() {
        @Override
        public BeanMessageBase createFromParcel(Parcel source) {
            return new BeanMessageBase(source);
        }

        @Override
        public BeanMessageBase[] newArray(int size) {
            return new BeanMessageBase[size];
        }
    };

    /**
     * One message entry: identifiers, content, creation time, read flag, type and related
     * assignment or exam fields, plus isChecked and showCheckBox, which are set only through their
     * setters here and still travel through the parcel.
     */
    public  static class BeanMessage implements Parcelable {

        /**
         * Id : String 站内信ID
         * CourseOpenId : String 开课ID
         * OpenClassId : String 开课班级ID
         * HwOrExamId : String 作业或试卷ID
         * HwOrExamTermTimeId : String 考卷或作业定时发布ID
         * Content : String 内容
         * Datecreated : String 创建时间
         * IsRead : int 是否已读
         * NewsType : int 消息类型
         * UserType : String
         * HwOrExamTitle : String 试卷或作业标题
         * HwOrExamZtway : int 试卷或作业状态
         */

        private String Id;
        private String courseOpenId;
        private String openClassId;
        private String HwOrExamId;
        private String HwOrExamTermTimeId;
        private String Content;
        private String Datecreated;
        private int IsRead;//是否已读
        private int NewsType;//消息类型
        private String UserType;

        private String HwOrExamTitle;//试卷或作业标题
        private int HwOrExamZtway;//试卷或作业状态

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Defaults to false until setChecked is called; because it is parceled, a selection
         * survives a round trip through a Parcel.
         */
        private boolean isChecked;//是否已被选中

        public boolean isShowCheckBox() {
            return showCheckBox;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }

        private boolean  showCheckBox;//是否显示checkbox

        public String getHwOrExamTitle() {
            return HwOrExamTitle;
        }

        public void setHwOrExamTitle(String hwOrExamTitle) {
            HwOrExamTitle = hwOrExamTitle;
        }

        public int getHwOrExamZtway() {
            return HwOrExamZtway;
        }

        public void setHwOrExamZtway(int hwOrExamZtway) {
            HwOrExamZtway = hwOrExamZtway;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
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

        public String getHwOrExamId() {
            return HwOrExamId;
        }

        public void setHwOrExamId(String HwOrExamId) {
            this.HwOrExamId = HwOrExamId;
        }

        public String getHwOrExamTermTimeId() {
            return HwOrExamTermTimeId;
        }

        public void setHwOrExamTermTimeId(String HwOrExamTermTimeId) {
            this.HwOrExamTermTimeId = HwOrExamTermTimeId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getDatecreated() {
            return Datecreated;
        }

        public void setDatecreated(String Datecreated) {
            this.Datecreated = Datecreated;
        }


        public int getIsRead() {
            return IsRead;
        }

        public void setIsRead(int IsRead) {
            this.IsRead = IsRead;
        }

        public int getNewsType() {
            return NewsType;
        }

        public void setNewsType(int NewsType) {
            this.NewsType = NewsType;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public BeanMessage() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 14 values: the two flag bytes first, then the 12 data fields; the Parcel
         * constructor below reads them in this exact order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go out as one byte each, 1 for true and 0 for false; for example isChecked
            // true and showCheckBox false write the bytes 1 then 0.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showCheckBox ? (byte) 1 : (byte) 0);
            dest.writeString(this.Id);
            dest.writeString(this.courseOpenId);
            dest.writeString(this.openClassId);
            dest.writeString(this.HwOrExamId);
            dest.writeString(this.HwOrExamTermTimeId);
            dest.writeString(this.Content);
            dest.writeString(this.Datecreated);
            dest.writeInt(this.IsRead);
            dest.writeInt(this.NewsType);
            dest.writeString(this.UserType);
            dest.writeString(this.HwOrExamTitle);
            dest.writeInt(this.HwOrExamZtway);
        }

        protected BeanMessage(Parcel in) {
            // Any nonzero byte decodes as true, so the 1 and 0 written above come back as true and
            // false.
            this.isChecked = in.readByte() != 0;
            this.showCheckBox = in.readByte() != 0;
            this.Id = in.readString();
            this.courseOpenId = in.readString();
            this.openClassId = in.readString();
            this.HwOrExamId = in.readString();
            this.HwOrExamTermTimeId = in.readString();
            this.Content = in.readString();
            this.Datecreated = in.readString();
            this.IsRead = in.readInt();
            this.NewsType = in.readInt();
            this.UserType = in.readString();
            this.HwOrExamTitle = in.readString();
            this.HwOrExamZtway = in.readInt();
        }

        /**
         * Used directly by the outer class's Parcel constructor to rebuild each list element, as
         * well as by the framework.
         */
        public static final Creator<BeanMessage> CREATOR = new Creator<BeanMessage>() {
            @Override
            public BeanMessage createFromParcel(Parcel source) {
                return new BeanMessage(source);
            }

            @Override
            public BeanMessage[] newArray(int size) {
                return new BeanMessage[size];
            }
        };
    }

}
