/*
 * Holds a result with a status code, a message, an hkTimeId and a list of groups. Each group is an
 * expandable list item whose children are BeanGroupDetail entries. BeanGroup can be written to a
 * Parcel, so it can be passed in a Bundle; GroupReviewFragment receives one this way under
 * BeanGroup.TAG. Its Parcel constructor reads the fields back in the same order that writeToParcel
 * writes them.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanGroupBase {

    private int code;
    private String msg;
    private String hkTimeId;
    /**
     * Holds one entry per group; it is null until set.
     */
    private List<BeanGroup> groupList;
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

    public String getHkTimeId() {
        return hkTimeId;
    }

    public void setHkTimeId(String hkTimeId) {
        this.hkTimeId = hkTimeId;
    }

    public List<BeanGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<BeanGroup> groupList) {
        this.groupList = groupList;
    }

    /**
     * Reports item type 0 and level 0, while its BeanGroupDetail children report type 1, so a
     * multi-type list can tell group rows from member rows.
     */
    public static class BeanGroup extends AbstractExpandableItem<BeanGroupDetail> implements MultiItemEntity,Parcelable {
        /**
         * Used as the Bundle key when a group is passed to GroupReviewFragment.
         */
        public static final String TAG = "BeanGroupBase$BeanGroup";

        private int status;
        private String groupId;
        private String groupName;
        private String dateCreated;
        private List<BeanGroupDetail> stuScoreNameList;
        private List<BeanGroupDetail> stuNameList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public List<BeanGroupDetail> getStuScoreNameList() {
            return stuScoreNameList;
        }

        public void setStuScoreNameList(List<BeanGroupDetail> stuScoreNameList) {
            this.stuScoreNameList = stuScoreNameList;
        }

        public List<BeanGroupDetail> getStuNameList() {
            return stuNameList;
        }

        public void setStuNameList(List<BeanGroupDetail> stuNameList) {
            this.stuNameList = stuNameList;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        public BeanGroup() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is a contract with BeanGroup(Parcel): status, groupId, groupName,
            // dateCreated, then the typed score list. Reordering only one side would misread every
            // field after the change.
            dest.writeInt(this.status);
            dest.writeString(this.groupId);
            dest.writeString(this.groupName);
            dest.writeString(this.dateCreated);
            dest.writeTypedList(this.stuScoreNameList);
        }

        /**
         * The Parcel constructor is reached through CREATOR. The score list is rebuilt with
         * BeanGroupDetail.CREATOR, so a null list written by writeTypedList comes back as null
         * rather than empty.
         */
        protected BeanGroup(Parcel in) {
            this.status = in.readInt();
            this.groupId = in.readString();
            this.groupName = in.readString();
            this.dateCreated = in.readString();
            this.stuScoreNameList = in.createTypedArrayList(BeanGroupDetail.CREATOR);
        }

        /**
         * Bundle.getParcelable needs this creator to rebuild a BeanGroup from its parcel.
         */
        public static final Parcelable.Creator<BeanGroup> CREATOR = new Parcelable.Creator<BeanGroup>() {
            @Override
            public BeanGroup createFromParcel(Parcel source) {
                return new BeanGroup(source);
            }

            @Override
            public BeanGroup[] newArray(int size) {
                return new BeanGroup[size];
            }
        };

        @Override
        public int getLevel() {
            return 0;
        }
    }
}
