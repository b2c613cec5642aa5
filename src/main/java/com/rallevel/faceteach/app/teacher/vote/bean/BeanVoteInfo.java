/*
 * Holds a vote query response: a result code, a message, the vote itself and one statistics row
 * per option. The nested VoteInfo keeps the vote's fields under the same capitalized names that
 * the presenter uses as request keys. VoteInfo implements Parcelable so it can be passed between
 * Android components. Its Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.rallevel.faceteach.app.teacher.vote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevel.faceteach.bean.FaceTeachImage;
import com.rallevel.faceteach.bean.StuSelectionEntity;

import java.util.ArrayList;
import java.util.List;

public class BeanVoteInfo {
    public static final String TAG=BeanVoteInfo.class.getSimpleName();

    /**
     * The presenter treats 1 as success. For any other value it shows msg instead.
     */
    private int code;
    private String msg;
    private VoteInfo voteInfo;
    /**
     * Each entry holds one option's label, text and student count.
     */
    private List<BeanVoteResult> voteOptionStatic;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public List<BeanVoteResult> getVoteOptionStatic() {
        return voteOptionStatic;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public void setVoteOptionStatic(List<BeanVoteResult> voteOptionStatic) {
        this.voteOptionStatic = voteOptionStatic;
    }

    /**
     * Vote data that can be parcelled. The presenter reads most of these fields to build its add
     * request.
     */
    public static class VoteInfo implements Parcelable {

        private String Id;
        private String CourseOpenId;
        private String ActivityId;
        private String Title;
        private String VoteContent;
        /**
         * When the server returns state 2 after an add, the presenter passes true to the view.
         */
        private int State;
        /**
         * Values 3 and 4 are remapped by the presenter before sending; other values are sent as
         * they are.
         */
        private int VoteType;
        private int SelectType;
        private int OptionNumber;
        /**
         * Sent by the presenter as its own request argument, outside the JSON body.
         */
        private String DataJson;
        private int StuCount;
        private int VoteStuCount;
        private String StuVoteContent;
        /**
         * Serialized to a JSON string by Gson when the presenter builds its request.
         */
        private List<FaceTeachImage> DocJson;
        private List<StuSelectionEntity> StuSelectEntityList;

        /**
         * Each read must mirror writeToParcel's order and type. One read out of place shifts every
         * later value into the wrong field.
         */
        protected VoteInfo(Parcel in) {
            Id = in.readString();
            CourseOpenId = in.readString();
            ActivityId = in.readString();
            Title = in.readString();
            VoteContent = in.readString();
            State = in.readInt();
            VoteType = in.readInt();
            SelectType = in.readInt();
            OptionNumber = in.readInt();
            DataJson = in.readString();
            StuCount = in.readInt();
            VoteStuCount = in.readInt();
            StuVoteContent = in.readString();
            // createTypedArrayList returns null when a null list was written, so this field can
            // come back null.
            StuSelectEntityList=in.createTypedArrayList(StuSelectionEntity.CREATOR);
            // readList fills an existing list, so one is created first. A null DocJson written by
            // writeList therefore comes back as an empty list, not null.
            DocJson=new ArrayList<>();
            // The FaceTeachImage class loader lets readList rebuild the elements that writeList
            // wrote with Parcel.writeValue.
            in.readList(DocJson,FaceTeachImage.class.getClassLoader());
        }
        /**
         * Leaves every reference, DocJson included, null and every int 0 until setters run.
         */
        public  VoteInfo(){}

        /**
         * Android uses this to rebuild VoteInfo instances and arrays from a Parcel.
         */
        public static final Creator<VoteInfo> CREATOR = new Creator<VoteInfo>() {
            @Override
            public VoteInfo createFromParcel(Parcel in) {
                return new VoteInfo(in);
            }

            @Override
            public VoteInfo[] newArray(int size) {
                return new VoteInfo[size];
            }
        };

        public String getActivityId() {
            return ActivityId;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public String getDataJson() {
            return DataJson;
        }

        /**
         * Returns the field itself, so a caller's changes to the list also change this object.
         */
        public List<FaceTeachImage> getDocJson() {
            return DocJson;
        }

        public String getId() {
            return Id;
        }

        public int getOptionNumber() {
            return OptionNumber;
        }

        public int getSelectType() {
            return SelectType;
        }

        public int getState() {
            return State;
        }

        public int getStuCount() {
            return StuCount;
        }

        public List<StuSelectionEntity> getStuSelectEntityList() {
            return StuSelectEntityList;
        }

        public String getStuVoteContent() {
            return StuVoteContent;
        }

        public String getTitle() {
            return Title;
        }

        public String getVoteContent() {
            return VoteContent;
        }

        public int getVoteStuCount() {
            return VoteStuCount;
        }

        public int getVoteType() {
            return VoteType;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
        }

        public void setCourseOpenId(String courseOpenId) {
            CourseOpenId = courseOpenId;
        }

        public void setDataJson(String dataJson) {
            DataJson = dataJson;
        }

        public void setDocJson(List<FaceTeachImage> docJson) {
            DocJson = docJson;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setOptionNumber(int optionNumber) {
            OptionNumber = optionNumber;
        }

        public void setSelectType(int selectType) {
            SelectType = selectType;
        }

        public void setState(int state) {
            State = state;
        }

        public void setStuCount(int stuCount) {
            StuCount = stuCount;
        }

        public void setStuSelectEntityList(List<StuSelectionEntity> stuSelectEntityList) {
            StuSelectEntityList = stuSelectEntityList;
        }

        public void setStuVoteContent(String stuVoteContent) {
            StuVoteContent = stuVoteContent;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setVoteContent(String voteContent) {
            VoteContent = voteContent;
        }
        public void setVoteStuCount(int voteStuCount) {
            VoteStuCount = voteStuCount;
        }

        public void setVoteType(int voteType) {
            VoteType = voteType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(Id);
            parcel.writeString(CourseOpenId);
            parcel.writeString(ActivityId);
            parcel.writeString(Title);
            parcel.writeString(VoteContent);
            parcel.writeInt(State);
            parcel.writeInt(VoteType);
            parcel.writeInt(SelectType);
            parcel.writeInt(OptionNumber);
            parcel.writeString(DataJson);
            parcel.writeInt(StuCount);
            parcel.writeInt(VoteStuCount);
            parcel.writeString(StuVoteContent);
            // Written with writeTypedList so the constructor can read it back with
            // StuSelectionEntity.CREATOR.
            parcel.writeTypedList(StuSelectEntityList);
            parcel.writeList(DocJson);
        }
    }
}
