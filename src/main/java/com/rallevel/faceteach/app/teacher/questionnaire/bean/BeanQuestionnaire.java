/*
 * Plain data holder for one questionnaire: id, title, state, creation date and number of students
 * who answered, with getters, setters and Parcel support so an instance can be written to and
 * rebuilt from a Parcel.
 */
package com.rallevel.faceteach.app.teacher.questionnaire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanQuestionnaire implements Parcelable {
    /**
     * Id : 问卷id  （此字段是最重要的问卷id）
     * Title :  问卷标题
     * State：状态(-1:未开始  0:已结束  1:做答中)
     * DateCreated：发表日期
     * MakeStuCount：做答人数
     */
    private String Id;
    private String Title;
    private int State;
    /**
     * The creation date is kept as a string; nothing here parses it.
     */
    private String DateCreated;
    private int MakeStuCount;

    public BeanQuestionnaire() {
    }

    /**
     * Reads id, title, state, date, count in exactly the order writeToParcel writes them, since a
     * Parcel holds no field names and a mismatch would shift every later value.
     */
    protected BeanQuestionnaire(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        State = in.readInt();
        DateCreated = in.readString();
        MakeStuCount = in.readInt();
    }

    /**
     * Static CREATOR required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<BeanQuestionnaire> CREATOR = new Creator<BeanQuestionnaire>() {
        @Override
        public BeanQuestionnaire createFromParcel(Parcel in) {
            return new BeanQuestionnaire(in);
        }

        @Override
        public BeanQuestionnaire[] newArray(int size) {
            return new BeanQuestionnaire[size];
        }
    };

    public String getDateCreated() {
        return DateCreated;
    }

    public String getId() {
        return Id;
    }

    public int getMakeStuCount() {
        return MakeStuCount;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMakeStuCount(int makeStuCount) {
        MakeStuCount = makeStuCount;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeInt(State);
        dest.writeString(DateCreated);
        dest.writeInt(MakeStuCount);
    }
}
