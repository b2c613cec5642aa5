/*
 * Holds a brainstorm reply response: a code, a message, a student count and a list of per-student
 * replies, each of which can cross an Android Parcel. Besides the reply data, each reply carries
 * two UI flags, isChecked and showCheckBox. BrainStormReplyAdapter reads these on every bind to
 * show and tick a selection checkbox. Replies are written to and read from a Parcel in one shared
 * order that differs from the field declaration order. That shared order, not the declarations, is
 * what both sides must match.
 */
package com.rallevel.faceteach.app.teacher.brainstorm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltavex.compentservice.upload.BeanDocBase;

import java.util.ArrayList;
import java.util.List;

public class BeanBrainStormReplyBase {

    private int code;
    private String msg;
    private int BrainStormStuCount;
    /**
     * Spelled datalist in lower case, unlike dataList in BeanBrainStormBase; the getter and setter
     * follow this spelling.
     */
    private List<BeanBrainStormReply> datalist;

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

    public int getBrainStormStuCount() {
        return BrainStormStuCount;
    }

    public void setBrainStormStuCount(int BrainStormStuCount) {
        this.BrainStormStuCount = BrainStormStuCount;
    }

    public List<BeanBrainStormReply> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<BeanBrainStormReply> datalist) {
        this.datalist = datalist;
    }

    public static class BeanBrainStormReply implements Parcelable {
        public static final String TAG = BeanBrainStormReplyBase.class.getSimpleName() + "$" + BeanBrainStormReply.class.getSimpleName();

        private String Id;
        private String StuId;
        private String StuName;
        private String StuCode;
        private String DateCreated;
        private String Content;
        /**
         * Used by the adapter as a flag: only the value 1 takes the scored branch and shows a
         * sign, and any other value does not.
         */
        private int isScore;
        /**
         * Read by the adapter only when isScore is 1. A value below zero picks the bad icon and
         * zero or above picks the good one, so 0 and 5 both show good.
         */
        private int PerformanceScore;
        private String Avator;
        private List<BeanDocBase> DocJson;
        /**
         * UI selection state rather than reply data. It is still parcelled, so a reply passed
         * through a Parcel keeps its tick.
         */
        private boolean isChecked;
        private boolean showCheckBox;

        public BeanBrainStormReply() {
        }

        /**
         * The two booleans come first as single bytes, and any non-zero byte reads as true. Then
         * come seven strings with Avator before Content, then PerformanceScore before isScore,
         * then the list. Swapping the two ints on only one side would put the score into isScore
         * and the flag into PerformanceScore without any error.
         */
        protected BeanBrainStormReply(Parcel in) {
            isChecked = in.readByte() != 0;
            showCheckBox = in.readByte() != 0;
            Id = in.readString();
            StuId = in.readString();
            StuName = in.readString();
            StuCode = in.readString();
            DateCreated = in.readString();
            Avator = in.readString();
            Content = in.readString();
            PerformanceScore = in.readInt();
            isScore = in.readInt();
            // A fresh list is filled here, so DocJson is always non-null after unparcelling. The
            // BeanDocBase class loader is used to resolve the list elements.
            DocJson = new ArrayList<>();
            in.readList(DocJson, BeanDocBase.class.getClassLoader());
        }

        public static final Creator<BeanBrainStormReply> CREATOR = new Creator<BeanBrainStormReply>() {
            @Override
            public BeanBrainStormReply createFromParcel(Parcel in) {
                return new BeanBrainStormReply(in);
            }

            @Override
            public BeanBrainStormReply[] newArray(int size) {
                return new BeanBrainStormReply[size];
            }
        };

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isShowCheckBox() {
            return showCheckBox;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getStuId() {
            return StuId;
        }

        public void setStuId(String StuId) {
            this.StuId = StuId;
        }

        public String getStuName() {
            return StuName;
        }

        public void setStuName(String StuName) {
            this.StuName = StuName;
        }

        public String getStuCode() {
            return StuCode;
        }

        public void setStuCode(String StuCode) {
            this.StuCode = StuCode;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getIsScore() {
            return isScore;
        }

        public void setIsScore(int isScore) {
            this.isScore = isScore;
        }

        public int getPerformanceScore() {
            return PerformanceScore;
        }

        public void setPerformanceScore(int PerformanceScore) {
            this.PerformanceScore = PerformanceScore;
        }

        public String getAvator() {
            return Avator;
        }

        public void setAvator(String Avator) {
            this.Avator = Avator;
        }

        public List<BeanDocBase> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<BeanDocBase> DocJson) {
            this.DocJson = DocJson;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes true as 1 and false as 0, which the non-zero check on read turns back into
            // the same boolean.
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeByte((byte) (showCheckBox ? 1 : 0));
            dest.writeString(Id);
            dest.writeString(StuId);
            dest.writeString(StuName);
            dest.writeString(StuCode);
            dest.writeString(DateCreated);
            dest.writeString(Avator);
            dest.writeString(Content);
            // Same order as the Parcel constructor; keep both in step when adding or moving a
            // field.
            dest.writeInt(PerformanceScore);
            dest.writeInt(isScore);
            dest.writeList(DocJson);
        }
    }


}
