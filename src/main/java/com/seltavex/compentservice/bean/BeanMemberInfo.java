/*
 * Describes one member record: identity, contact, group, sign-in, homework and exam identifiers,
 * scores and list-selection flags. It moves the record between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same 24 fields in the same order, and
 * CREATOR calls that constructor, so a written record is rebuilt field by field on the other side.
 * getSignTypeText turns a numeric sign code into a display label and reads no instance state. The
 * public no-arg constructor leaves every field null, 0 or false.
 */
package com.seltavex.compentservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:班级成员model
 */
@Deprecated
public class BeanMemberInfo implements Parcelable {

    private String id;
    private String StuGroupId;
    private String name;
    private String stuNo;
    private String mobile;
    private String qq;
    private String avator;
    /**
     * Still written and read as the eighth string in the parcel. Dropping the field means changing
     * writeToParcel and the Parcel constructor together.
     */
    private String avatarUrlDoNotUse;                   // 弃用，保留
    private String dateCreated;

    private int type;

    private String signStuId;

    private String time;
    private String homeworkStuId;
    private String examStuId;
    private String openClassId;

    /**
     * The explicit false matches the Java default. It is the only field here with an initializer.
     */
    private boolean isChecked = false;
    private boolean showCheckBox;
    private int isScore;
    private boolean performanceFlag;
    private String performanceScore;

    private int index;
    private String className;
    private String score;
    /**
     * score and count, like performanceScore, are kept as strings. Any arithmetic needs the caller
     * to parse them and handle null or non-numeric text.
     */
    private String count;

    public int getIsScore() {
        return isScore;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public String getName() {
        return name;
    }

    public String getStuNo() {
        return stuNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getAvator() {
        return avator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getStuGroupId() {
        return StuGroupId;
    }

    public void setStuGroupId(String stuGroupId) {
        StuGroupId = stuGroupId;
    }

    public boolean isPerformanceFlag() {
        return performanceFlag;
    }

    public void setPerformanceFlag(boolean performanceFlag) {
        this.performanceFlag = performanceFlag;
    }

    public String getPerformanceScore() {
        return performanceScore;
    }

    public void setPerformanceScore(String performanceScore) {
        this.performanceScore = performanceScore;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSignStuId() {
        return signStuId;
    }

    public void setSignStuId(String signStuId) {
        this.signStuId = signStuId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHomeworkStuId() {
        return homeworkStuId;
    }

    public void setHomeworkStuId(String homeworkStuId) {
        this.homeworkStuId = homeworkStuId;
    }

    public String getExamStuId() {
        return examStuId;
    }

    public void setExamStuId(String examStuId) {
        this.examStuId = examStuId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public String getAvatarUrlDoNotUse() {
        return avatarUrlDoNotUse;
    }

    public void setAvatarUrlDoNotUse(String avatarUrlDoNotUse) {
        this.avatarUrlDoNotUse = avatarUrlDoNotUse;
    }

    /**
     * 根据签到类型获取对应的描述文本
     *
     * @param signType 签到类型，0 到 6，其余值返回“未知”
     * @return 对应的描述文本
     */
    public String getSignTypeText(int signType) {
        // The fallback label is assigned first, and each case overwrites it and then breaks, so no
        // case falls through. For example, getSignTypeText(2) returns "迟到". The result depends
        // only on the argument; the instance's own type field is not consulted.
        String text = "未知";
        switch (signType) {
            case 0:
                text = "缺勤";
                break;
            case 1:
                text = "已签到";
                break;
            case 2:
                text = "迟到";
                break;
            case 3:
                text = "事假";
                break;
            case 4:
                text = "早退";
                break;
            case 5:
                text = "病假";
                break;
            case 6:
                text = "公假";
                break;
        }
        return text;
    }

    /**
     * Fields stay null, 0 or false, because nothing is read from a parcel here.
     */
    public BeanMemberInfo() {

    }


    @Override
    public String toString() {
        // Null strings print as 'null' inside quotes, so an unset field and the literal text
        // "null" look the same in the output.
        return "BeanMemberInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", stuNo='" + stuNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", qq='" + qq + '\'' +
                ", avator='" + avator + '\'' +
                ", dateCreated='" + dateCreated + '\'' +
                ", type=" + type +
                ", signStuId='" + signStuId + '\'' +
                ", isChecked=" + isChecked +
                ", performanceFlag=" + performanceFlag +
                ", performanceScore='" + performanceScore + '\'' +
                ", index=" + index +
                ", className='" + className + '\'' +
                ", score='" + score + '\'' +
                ", count='" + count + '\'' +
                ", isScore=" + isScore +
                ", time='" + time + '\'' +
                ", homeworkStuId='" + homeworkStuId + '\'' +
                ", examStuId='" + examStuId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 24 values in a fixed order that the Parcel constructor reads back one by one.
        // Inserting, removing or reordering a write without the matching read shifts every later
        // field and garbles the record.
        dest.writeString(this.id);
        dest.writeString(this.StuGroupId);
        dest.writeString(this.name);
        dest.writeString(this.stuNo);
        dest.writeString(this.mobile);
        dest.writeString(this.qq);
        dest.writeString(this.avator);
        dest.writeString(this.avatarUrlDoNotUse);
        dest.writeString(this.dateCreated);
        dest.writeInt(this.type);
        dest.writeString(this.signStuId);
        // Booleans go out as a single byte each: 1 for true, 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCheckBox ? (byte) 1 : (byte) 0);
        dest.writeByte(this.performanceFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.performanceScore);
        dest.writeInt(this.index);
        dest.writeString(this.className);
        dest.writeString(this.score);
        dest.writeString(this.count);
        dest.writeInt(this.isScore);
        dest.writeString(this.time);
        dest.writeString(this.homeworkStuId);
        dest.writeString(this.examStuId);
        dest.writeString(this.openClassId);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so each read gets the value meant for its
     * field. The constructor is protected, so rebuilding normally goes through CREATOR.
     */
    protected BeanMemberInfo(Parcel in) {
        this.id = in.readString();
        this.StuGroupId = in.readString();
        this.name = in.readString();
        this.stuNo = in.readString();
        this.mobile = in.readString();
        this.qq = in.readString();
        this.avator = in.readString();
        this.avatarUrlDoNotUse = in.readString();
        this.dateCreated = in.readString();
        this.type = in.readInt();
        this.signStuId = in.readString();
        // Any nonzero byte counts as true, matching the 1 written for true.
        this.isChecked = in.readByte() != 0;
        this.showCheckBox = in.readByte() != 0;
        this.performanceFlag = in.readByte() != 0;
        this.performanceScore = in.readString();
        this.index = in.readInt();
        this.className = in.readString();
        this.score = in.readString();
        this.count = in.readString();
        this.isScore = in.readInt();
        this.time = in.readString();
        this.homeworkStuId = in.readString();
        this.examStuId = in.readString();
        this.openClassId = in.readString();
    }

    /**
     * Android finds the rebuilding factory through a public static field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BeanMemberInfo> CREATOR = new Parcelable.Creator<BeanMemberInfo>() {
        @Override
        public BeanMemberInfo createFromParcel(Parcel source) {
            return new BeanMemberInfo(source);
        }

        @Override
        public BeanMemberInfo[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new BeanMemberInfo[size];
        }
    };
}
