/*
 * Holds one scored item for a student. It has an Id, title, dateCreated and useTime as strings,
 * totalScore, getScore and weight as ints, a weightScore string and an int state. It is Parcelable
 * so an instance can be passed in a Parcel. Its getters and setters store and return values with
 * no checks and no derived values.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanStuScoreDetail implements Parcelable {

    /**
     * state is declared first but is written and read last in the Parcel. The Parcel order, not
     * the declaration order, is what the constructor and writeToParcel must agree on.
     */
    private int state;
    private String Id;
    private String title;
    private int totalScore;
    private String dateCreated;
    private String useTime;
    /**
     * A field named getScore makes its accessor getGetScore and its setter setGetScore.
     */
    private int getScore;
    private int weight;
    /**
     * Held as a String while weight and getScore are ints, so no arithmetic ties them together
     * here.
     */
    private String weightScore;

    public BeanStuScoreDetail() {
    }

    /**
     * Reads the nine values in writeToParcel's order, with state last; a null string that was
     * written comes back as null.
     */
    protected BeanStuScoreDetail(Parcel in) {
        Id = in.readString();
        title = in.readString();
        totalScore = in.readInt();
        dateCreated = in.readString();
        useTime = in.readString();
        getScore = in.readInt();
        weight = in.readInt();
        weightScore = in.readString();
        state = in.readInt();
    }

    /**
     * Android reads this public static CREATOR to unparcel. createFromParcel builds through the
     * Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<BeanStuScoreDetail> CREATOR = new Creator<BeanStuScoreDetail>() {
        @Override
        public BeanStuScoreDetail createFromParcel(Parcel in) {
            return new BeanStuScoreDetail(in);
        }

        @Override
        public BeanStuScoreDetail[] newArray(int size) {
            return new BeanStuScoreDetail[size];
        }
    };

    public String getDateCreated() {
        return dateCreated;
    }

    public int getGetScore() {
        return getScore;
    }

    public String getId() {
        return Id;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getUseTime() {
        return useTime;
    }

    public int getWeight() {
        return weight;
    }

    public String getWeightScore() {
        return weightScore;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setGetScore(int getScore) {
        this.getScore = getScore;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightScore(String weightScore) {
        this.weightScore = weightScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Id through weightScore, then state, matching the read order above; flags are not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(title);
        dest.writeInt(totalScore);
        dest.writeString(dateCreated);
        dest.writeString(useTime);
        dest.writeInt(getScore);
        dest.writeInt(weight);
        dest.writeString(weightScore);
        dest.writeInt(state);
    }
}
