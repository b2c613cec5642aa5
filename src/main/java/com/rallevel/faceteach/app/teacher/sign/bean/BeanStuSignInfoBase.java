/*
 * Holds the student list for one sign record, split into a signed and an unsigned list with a
 * count for each, plus a result code and message. Unlike the other reply holders here, the outer
 * class is itself Parcelable. It writes its scalar fields and then both lists as typed lists, and
 * the Parcel constructor reads the lists back through SignedListBean.CREATOR. SignedListBean also
 * keeps two boolean flags, isChecked and showCheckBox, that are set through setters but left out
 * of the parcel.
 */
package com.rallevel.faceteach.app.teacher.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuSignInfoBase implements Parcelable {

    private int code;
    private String msg;
    /**
     * Stored on their own; nothing here recomputes checkedCount or unCheckedCount from the list
     * sizes.
     */
    private int checkedCount;
    private int unCheckedCount;
    private List<SignedListBean> signedList;
    private List<SignedListBean> unSignedList;

    /**
     * Reads in the order writeToParcel writes: code, msg, checkedCount, unCheckedCount, then
     * signedList and unSignedList. createTypedArrayList builds each element with
     * SignedListBean.CREATOR, and a list written as null comes back as null.
     */
    protected BeanStuSignInfoBase(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.checkedCount = in.readInt();
        this.unCheckedCount = in.readInt();
        this.signedList = in.createTypedArrayList(SignedListBean.CREATOR);
        this.unSignedList = in.createTypedArrayList(SignedListBean.CREATOR);
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SignedListBean> getSignedList() {
        return signedList;
    }

    public int getUnCheckedCount() {
        return unCheckedCount;
    }

    public List<SignedListBean> getUnSignedList() {
        return unSignedList;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSignedList(List<SignedListBean> signedList) {
        this.signedList = signedList;
    }

    public void setUnCheckedCount(int unCheckedCount) {
        this.unCheckedCount = unCheckedCount;
    }

    public void setUnSignedList(List<SignedListBean> unSignedList) {
        this.unSignedList = unSignedList;
    }

    /**
     * Returns 0 because no field needs special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeInt(this.checkedCount);
        dest.writeInt(this.unCheckedCount);
        // writeTypedList stores the size and then each element through its own writeToParcel, so
        // list entries follow SignedListBean's field order.
        dest.writeTypedList(this.signedList);
        dest.writeTypedList(this.unSignedList);
    }

    public BeanStuSignInfoBase() {
    }


    /**
     * Must stay public, static and named CREATOR so the outer object can be rebuilt from a Parcel.
     */
    public static final Creator<BeanStuSignInfoBase> CREATOR = new Creator<BeanStuSignInfoBase>() {
        @Override
        public BeanStuSignInfoBase createFromParcel(Parcel source) {
            return new BeanStuSignInfoBase(source);
        }

        @Override
        public BeanStuSignInfoBase[] newArray(int size) {
            return new BeanStuSignInfoBase[size];
        }
    };

    /**
     * Used as the element type of both the signed and the unsigned list.
     */
    public static class SignedListBean implements Parcelable {

        /**
         * isChecked and showCheckBox are not written to the parcel, so a SignedListBean rebuilt
         * from one starts with both false whatever they held before.
         */
        private boolean isChecked;
        private boolean showCheckBox;

        private String DateCreated;
        private String SignStuId;
        private String StuId;
        private String StuName;
        private String StuCode;
        private int SignResultType;
        private String Avator;
        private String OpenClassId;
        private String OpenClassName;
        private int PerformanceScore;

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isShowCheckBox() {
            return showCheckBox;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }

        public String getAvator() {
            return Avator;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public String getOpenClassName() {
            return OpenClassName;
        }

        public int getPerformanceScore() {
            return PerformanceScore;
        }

        public int getSignResultType() {
            return SignResultType;
        }

        public String getSignStuId() {
            return SignStuId;
        }

        public String getStuCode() {
            return StuCode;
        }

        public String getStuId() {
            return StuId;
        }

        public String getStuName() {
            return StuName;
        }

        public void setAvator(String Avator) {
            this.Avator = Avator;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public void setOpenClassId(String OpenClassId) {
            this.OpenClassId = OpenClassId;
        }

        public void setOpenClassName(String OpenClassName) {
            this.OpenClassName = OpenClassName;
        }

        public void setPerformanceScore(int PerformanceScore) {
            this.PerformanceScore = PerformanceScore;
        }

        public void setSignResultType(int SignResultType) {
            this.SignResultType = SignResultType;
        }

        public void setSignStuId(String SignStuId) {
            this.SignStuId = SignStuId;
        }

        public void setStuCode(String StuCode) {
            this.StuCode = StuCode;
        }

        public void setStuId(String StuId) {
            this.StuId = StuId;
        }

        public void setStuName(String StuName) {
            this.StuName = StuName;
        }

        /**
         * Returns 0 because only strings and ints are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ten fields, strings and ints mixed: DateCreated, SignStuId, StuId, StuName, StuCode,
         * SignResultType, Avator, OpenClassId, OpenClassName, PerformanceScore. The Parcel
         * constructor reads the same ten in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.DateCreated);
            dest.writeString(this.SignStuId);
            dest.writeString(this.StuId);
            dest.writeString(this.StuName);
            dest.writeString(this.StuCode);
            dest.writeInt(this.SignResultType);
            dest.writeString(this.Avator);
            dest.writeString(this.OpenClassId);
            dest.writeString(this.OpenClassName);
            dest.writeInt(this.PerformanceScore);
        }

        public SignedListBean() {
        }

        /**
         * The two boolean flags are skipped on both sides, so the stream stays aligned; adding one
         * of them means writing and reading it at the same position.
         */
        protected SignedListBean(Parcel in) {
            this.DateCreated = in.readString();
            this.SignStuId = in.readString();
            this.StuId = in.readString();
            this.StuName = in.readString();
            this.StuCode = in.readString();
            this.SignResultType = in.readInt();
            this.Avator = in.readString();
            this.OpenClassId = in.readString();
            this.OpenClassName = in.readString();
            this.PerformanceScore = in.readInt();
        }

        /**
         * Used both for single objects and, through createTypedArrayList in the outer class, for
         * each element of signedList and unSignedList.
         */
        public static final Parcelable.Creator<SignedListBean> CREATOR = new Parcelable.Creator<SignedListBean>() {
            @Override
            public SignedListBean createFromParcel(Parcel source) {
                return new SignedListBean(source);
            }

            @Override
            public SignedListBean[] newArray(int size) {
                return new SignedListBean[size];
            }
        };
    }
}
