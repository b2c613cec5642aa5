/*
 * Holds an exam-work result (a status code and message, two ids, an all-done flag and a list of
 * student id strings) and moves it between Android components as a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, because Parcel values carry no names.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanExamWork implements Parcelable {

    private String Id;
    private int code;
    private String msg;
    private String uniqueId;
    private boolean allDo;
    private List<String> paperStuIdString;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public boolean isAllDo() {
        return allDo;
    }

    public void setAllDo(boolean allDo) {
        this.allDo = allDo;
    }

    public List<String> getPaperStuIdString() {
        return paperStuIdString;
    }

    public void setPaperStuIdString(List<String> paperStuIdString) {
        this.paperStuIdString = paperStuIdString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.uniqueId);
        // The boolean goes out as one byte, 1 for true and 0 for false, and the constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.allDo ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.paperStuIdString);
    }

    public BeanExamWork() {
    }

    protected BeanExamWork(Parcel in) {
        this.Id = in.readString();
        this.code = in.readInt();
        this.msg = in.readString();
        this.uniqueId = in.readString();
        this.allDo = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList, so the unparcelled object does not share
        // the sender's list instance.
        this.paperStuIdString = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild a BeanExamWork from a Parcel, and
     * newArray supplies arrays of the requested size.
     */
    public static final Parcelable.Creator<BeanExamWork> CREATOR = new Parcelable.Creator<BeanExamWork>() {
        @Override
        public BeanExamWork createFromParcel(Parcel source) {
            return new BeanExamWork(source);
        }

        @Override
        public BeanExamWork[] newArray(int size) {
            return new BeanExamWork[size];
        }
    };
}
