/*
 * Holds the list of students who answered one ask: status code, message, the ask's title, content
 * and id, and a list of student entries. RobAskFragment puts the entries into RobAskAdapter and
 * turns each one into a member record for the screen, and RobAskAdapter draws a score stamp from
 * IsScore and PerformanceScore. Entries are Parcelable and write the isChecked byte first, then
 * Id, Name, StuNo, PerformanceScore, Avator, DateCreated and IsScore, and the parcel constructor
 * reads them in that same order.
 */
package com.rallevel.faceteach.app.teacher.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuAskListBase {

    private int code;
    private String msg;
    private String title;
    private String content;
    private String askId;
    /**
     * RobAskFragment hands this list to the adapter and walks it to build one member record per
     * entry; an empty list gives an empty list on screen.
     */
    private List<BeanStuAskList> dataList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAskId() {
        return askId;
    }

    public List<BeanStuAskList> getDataList() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setDataList(List<BeanStuAskList> dataList) {
        this.dataList = dataList;
    }

    public static class BeanStuAskList implements Parcelable {

        private String Id;
        /**
         * Declared before Name, but the parcel writes Name before StuNo, and the parcel order, not
         * the declaration order, is the one both sides share.
         */
        private String StuNo;
        private String Name;
        private int PerformanceScore;
        private String Avator;
        private String DateCreated;
        /**
         * RobAskAdapter treats 1 as scored and shows PerformanceScore; any other value shows the
         * not-scored stamp with no number.
         */
        private int IsScore;
        /**
         * RobAskAdapter does not show this value, yet it is carried through the parcel as one
         * leading byte.
         */
        private boolean isChecked;

        public static final Creator<BeanStuAskList> CREATOR = new Creator<BeanStuAskList>() {
            @Override
            public BeanStuAskList createFromParcel(Parcel source) {
                return new BeanStuAskList(source);
            }

            @Override
            public BeanStuAskList[] newArray(int size) {
                return new BeanStuAskList[size];
            }
        };

        public BeanStuAskList() {
        }

        protected BeanStuAskList(Parcel in) {
            // Read first because writeToParcel writes it first; any nonzero byte means checked.
            this.isChecked = in.readByte() != 0;
            this.Id = in.readString();
            this.Name = in.readString();
            this.StuNo = in.readString();
            this.PerformanceScore = in.readInt();
            this.Avator = in.readString();
            this.DateCreated = in.readString();
            this.IsScore = in.readInt();
        }

        public String getId() {
            return Id;
        }

        public String getStuNo() {
            return StuNo;
        }

        public String getName() {
            return Name;
        }

        public int getPerformanceScore() {
            return PerformanceScore;
        }

        public String getAvator() {
            return Avator;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public int getIsScore() {
            return IsScore;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public void setStuNo(String stuNo) {
            this.StuNo = stuNo;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public void setPerformanceScore(int performanceScore) {
            this.PerformanceScore = performanceScore;
        }

        public void setAvator(String avator) {
            this.Avator = avator;
        }

        public void setDateCreated(String dateCreated) {
            this.DateCreated = dateCreated;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setIsScore(int isScore) {
            this.IsScore = isScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeString(this.Id);
            dest.writeString(this.Name);
            dest.writeString(this.StuNo);
            dest.writeInt(this.PerformanceScore);
            dest.writeString(this.Avator);
            dest.writeString(this.DateCreated);
            // IsScore ends the parcel, so the reader takes it after DateCreated.
            dest.writeInt(this.IsScore);
        }
    }
}
