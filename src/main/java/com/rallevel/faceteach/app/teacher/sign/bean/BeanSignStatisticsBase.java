/*
 * Holds the statistics reply for one sign record: a result code, a message, the sign title, a
 * block of per-outcome student counts and a block of per-outcome percentages. The outer class is a
 * plain holder and is not Parcelable. The two nested blocks are Parcelable, so each can be passed
 * along on its own. SignStuCountDataBean writes eight ints and SignPercentDataBean seven doubles,
 * and each reads them back through its CREATOR in the order written.
 */
package com.rallevel.faceteach.app.teacher.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanSignStatisticsBase {

    private int code;
    private String msg;
    private String signTitle;
    /**
     * Counts and percentages are set independently; nothing here computes one from the other, so a
     * stored percentage stays as set even if the counts change.
     */
    private SignStuCountDataBean signStuCountData;
    private SignPercentDataBean signPercentData;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public SignStuCountDataBean getSignStuCountData() {
        return signStuCountData;
    }

    public SignPercentDataBean getSignPercentData() {
        return signPercentData;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public void setSignStuCountData(SignStuCountDataBean signStuCountData) {
        this.signStuCountData = signStuCountData;
    }

    public void setSignPercentData(SignPercentDataBean signPercentData) {
        this.signPercentData = signPercentData;
    }

    /**
     * Counts of students by sign outcome, held as ints with no check that they add up to
     * openClassStuCount.
     */
    public static class SignStuCountDataBean implements Parcelable {

        /**
         * openClassStuCount has no matching field in SignPercentDataBean, while each of the other
         * seven counts has a percentage with the same stem name.
         */
        private int openClassStuCount;
        private int signLackStuCount;
        private int signStuCount;
        private int signLateStuCount;
        private int signLatterStuCount;
        private int signLeaveEarlyStuCount;
        private int signIllnessStuCount;
        private int signHolidayStuCount;

        public int getOpenClassStuCount() {
            return openClassStuCount;
        }

        public int getSignHolidayStuCount() {
            return signHolidayStuCount;
        }

        public int getSignIllnessStuCount() {
            return signIllnessStuCount;
        }

        public int getSignLackStuCount() {
            return signLackStuCount;
        }

        public int getSignLateStuCount() {
            return signLateStuCount;
        }

        public int getSignLatterStuCount() {
            return signLatterStuCount;
        }

        public int getSignLeaveEarlyStuCount() {
            return signLeaveEarlyStuCount;
        }

        public int getSignStuCount() {
            return signStuCount;
        }

        public void setOpenClassStuCount(int openClassStuCount) {
            this.openClassStuCount = openClassStuCount;
        }

        public void setSignHolidayStuCount(int signHolidayStuCount) {
            this.signHolidayStuCount = signHolidayStuCount;
        }

        public void setSignIllnessStuCount(int signIllnessStuCount) {
            this.signIllnessStuCount = signIllnessStuCount;
        }

        public void setSignLackStuCount(int signLackStuCount) {
            this.signLackStuCount = signLackStuCount;
        }

        public void setSignLateStuCount(int signLateStuCount) {
            this.signLateStuCount = signLateStuCount;
        }

        public void setSignLatterStuCount(int signLatterStuCount) {
            this.signLatterStuCount = signLatterStuCount;
        }

        public void setSignLeaveEarlyStuCount(int signLeaveEarlyStuCount) {
            this.signLeaveEarlyStuCount = signLeaveEarlyStuCount;
        }

        public void setSignStuCount(int signStuCount) {
            this.signStuCount = signStuCount;
        }

        /**
         * Returns 0 because only primitive ints are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all eight counts as ints in declaration order. Since every value is an int, a
         * mismatch with the reading order would not fail but would quietly move numbers between
         * categories, for example a late count showing up as leave early.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.openClassStuCount);
            dest.writeInt(this.signLackStuCount);
            dest.writeInt(this.signStuCount);
            dest.writeInt(this.signLateStuCount);
            dest.writeInt(this.signLatterStuCount);
            dest.writeInt(this.signLeaveEarlyStuCount);
            dest.writeInt(this.signIllnessStuCount);
            dest.writeInt(this.signHolidayStuCount);
        }

        public SignStuCountDataBean() {
        }

        /**
         * Reads the eight ints in the same sequence as writeToParcel, openClassStuCount first and
         * signHolidayStuCount last; both methods must change together.
         */
        protected SignStuCountDataBean(Parcel in) {
            this.openClassStuCount = in.readInt();
            this.signLackStuCount = in.readInt();
            this.signStuCount = in.readInt();
            this.signLateStuCount = in.readInt();
            this.signLatterStuCount = in.readInt();
            this.signLeaveEarlyStuCount = in.readInt();
            this.signIllnessStuCount = in.readInt();
            this.signHolidayStuCount = in.readInt();
        }

        /**
         * Must stay public, static and named CREATOR for the framework to rebuild this block from
         * a Parcel.
         */
        public static final Parcelable.Creator<SignStuCountDataBean> CREATOR = new Parcelable.Creator<SignStuCountDataBean>() {
            @Override
            public SignStuCountDataBean createFromParcel(Parcel source) {
                return new SignStuCountDataBean(source);
            }

            @Override
            public SignStuCountDataBean[] newArray(int size) {
                return new SignStuCountDataBean[size];
            }
        };
    }

    /**
     * Percentages by outcome, one double for each count category except openClassStuCount.
     */
    public static class SignPercentDataBean implements Parcelable {

        /**
         * Each value is kept exactly as set, with no rounding or range check in this class.
         */
        private double signLackPercent;
        private double signPercent;
        private double signLatePercent;
        private double signLatterPercent;
        private double signLeaveEarlyPercent;
        private double signIllnessPercent;
        private double signHolidayPercent;

        public double getSignHolidayPercent() {
            return signHolidayPercent;
        }

        public double getSignIllnessPercent() {
            return signIllnessPercent;
        }

        public double getSignLackPercent() {
            return signLackPercent;
        }

        public double getSignLatePercent() {
            return signLatePercent;
        }

        public double getSignLatterPercent() {
            return signLatterPercent;
        }

        public double getSignLeaveEarlyPercent() {
            return signLeaveEarlyPercent;
        }

        public double getSignPercent() {
            return signPercent;
        }

        public void setSignHolidayPercent(double signHolidayPercent) {
            this.signHolidayPercent = signHolidayPercent;
        }

        public void setSignIllnessPercent(double signIllnessPercent) {
            this.signIllnessPercent = signIllnessPercent;
        }

        public void setSignLackPercent(double signLackPercent) {
            this.signLackPercent = signLackPercent;
        }

        public void setSignLatePercent(double signLatePercent) {
            this.signLatePercent = signLatePercent;
        }

        public void setSignLatterPercent(double signLatterPercent) {
            this.signLatterPercent = signLatterPercent;
        }

        public void setSignLeaveEarlyPercent(double signLeaveEarlyPercent) {
            this.signLeaveEarlyPercent = signLeaveEarlyPercent;
        }

        public void setSignPercent(double signPercent) {
            this.signPercent = signPercent;
        }

        /**
         * Returns 0 because only primitive doubles are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seven doubles in declaration order, starting with signLackPercent rather than
         * signPercent. The reading constructor follows the same order, and a mismatch would
         * exchange values silently because all of them are doubles.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.signLackPercent);
            dest.writeDouble(this.signPercent);
            dest.writeDouble(this.signLatePercent);
            dest.writeDouble(this.signLatterPercent);
            dest.writeDouble(this.signLeaveEarlyPercent);
            dest.writeDouble(this.signIllnessPercent);
            dest.writeDouble(this.signHolidayPercent);
        }

        public SignPercentDataBean() {
        }

        /**
         * Reads back signLackPercent, signPercent, signLatePercent, signLatterPercent,
         * signLeaveEarlyPercent, signIllnessPercent, signHolidayPercent, one readDouble each,
         * matching writeToParcel.
         */
        protected SignPercentDataBean(Parcel in) {
            this.signLackPercent = in.readDouble();
            this.signPercent = in.readDouble();
            this.signLatePercent = in.readDouble();
            this.signLatterPercent = in.readDouble();
            this.signLeaveEarlyPercent = in.readDouble();
            this.signIllnessPercent = in.readDouble();
            this.signHolidayPercent = in.readDouble();
        }

        /**
         * The short name Creator resolves to Parcelable.Creator, a member type inherited through
         * the implemented interface, so this works like the fully qualified form used elsewhere.
         */
        public static final Creator<SignPercentDataBean> CREATOR = new Creator<SignPercentDataBean>() {
            @Override
            public SignPercentDataBean createFromParcel(Parcel source) {
                return new SignPercentDataBean(source);
            }

            @Override
            public SignPercentDataBean[] newArray(int size) {
                return new SignPercentDataBean[size];
            }
        };
    }
}
