/*
 * Holds the reply to adding a sign record: a result code, a message and one nested SignInfoBean
 * describing the created record. The outer class only stores these three values through getters
 * and setters and is not itself Parcelable. SignInfoBean can be passed between Android components:
 * it writes its seven fields to a Parcel and is rebuilt through CREATOR, which reads them back in
 * the same order.
 */
package com.rallevel.faceteach.app.teacher.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanAddSignInfoBase {

    private int code;
    private String msg;
    /**
     * Only this nested part can be parceled, so passing code and msg along with it needs separate
     * handling by the caller.
     */
    private SignInfoBean signInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignInfoBean getSignInfo() {
        return signInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSignInfo(SignInfoBean signInfo) {
        this.signInfo = signInfo;
    }

    public static class SignInfoBean implements Parcelable{

        private String signId;
        private String dateCreated;
        private String signTitle;
        private int signType;
        private String signGesture;
        private String creatorId;
        private int classStuCount;

        public int getClassStuCount() {
            return classStuCount;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getSignGesture() {
            return signGesture;
        }

        public String getSignId() {
            return signId;
        }

        public String getSignTitle() {
            return signTitle;
        }

        public int getSignType() {
            return signType;
        }

        public void setClassStuCount(int classStuCount) {
            this.classStuCount = classStuCount;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setSignGesture(String signGesture) {
            this.signGesture = signGesture;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public void setSignTitle(String signTitle) {
            this.signTitle = signTitle;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        /**
         * Returns 0 because no field is a file descriptor or other object needing special
         * marshalling.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in a fixed order: signId, dateCreated, signTitle, signType, signGesture,
         * creatorId, classStuCount. The Parcel constructor below reads in exactly this order, so
         * adding or moving a field means changing both places together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.signId);
            dest.writeString(this.dateCreated);
            dest.writeString(this.signTitle);
            dest.writeInt(this.signType);
            dest.writeString(this.signGesture);
            dest.writeString(this.creatorId);
            dest.writeInt(this.classStuCount);
        }

        public SignInfoBean() {
        }

        /**
         * Reads by position, not by name: if signType were read before signTitle, the int would be
         * taken from the string's data and every later field would shift.
         */
        protected SignInfoBean(Parcel in) {
            this.signId = in.readString();
            this.dateCreated = in.readString();
            this.signTitle = in.readString();
            this.signType = in.readInt();
            this.signGesture = in.readString();
            this.creatorId = in.readString();
            this.classStuCount = in.readInt();
        }

        /**
         * Android finds this field by name when unparceling, so it must stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<SignInfoBean> CREATOR = new Parcelable.Creator<SignInfoBean>() {
            @Override
            public SignInfoBean createFromParcel(Parcel source) {
                return new SignInfoBean(source);
            }

            // Lets the framework allocate arrays of this type, for example when a typed array is
            // read from a Parcel.
            @Override
            public SignInfoBean[] newArray(int size) {
                return new SignInfoBean[size];
            }
        };
    }
}
