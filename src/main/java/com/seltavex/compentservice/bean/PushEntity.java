/*
 * Carries one pushed activity between components as a Parcelable. It holds the title, the course
 * and class ids, the activity id, and the raw dataJson text, plus the parsed DataJson that the
 * receiver attaches. Only the five strings cross a parcel, written and read in the same order.
 * After a round trip getData returns null until the receiver sets it again.
 */
package com.seltavex.compentservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pushed in-class activity. Its details arrive as a JSON string (dataJson); the receiver parses
 * it into a DataJson and stores it with setData.
 */
public class PushEntity implements Parcelable {
    private String title;
    private String courseOpenId;
    private String openClassId;
    private String activityId;
    private String dataJson;
    private DataJson data;

    /**
     * Leaves every field null, so the entity is then filled through the setters.
     */
    public PushEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public DataJson getData() {
        return data;
    }

    public void setData(DataJson data) {
        this.data = data;
    }

    /**
     * The pushed activity: its type (1 sign-in ... 9, see PushType), id, creator, the message
     * shown (HTML), the sign-in gesture and the class state.
     */
    public static class DataJson {
        /**
         * type and classState read 0 when the JSON leaves them out, and the strings read null.
         */
        private int type;
        private String typeId;
        private String creatorId;
        private String content;
        private String gesture;
        private int classState;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGesture() {
            return gesture;
        }

        public void setGesture(String gesture) {
            this.gesture = gesture;
        }

        public int getClassState() {
            return classState;
        }

        public void setClassState(int classState) {
            this.classState = classState;
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * data is not written: it is parsed again from dataJson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor field for field. All five values are
        // strings, so swapping two writes raises no error; the two values simply trade places on
        // the other side.
        dest.writeString(title);
        dest.writeString(courseOpenId);
        dest.writeString(openClassId);
        dest.writeString(activityId);
        dest.writeString(dataJson);
    }

    /**
     * Reads the strings back in write order; data is not touched and stays null.
     */
    protected PushEntity(Parcel in) {
        title = in.readString();
        courseOpenId = in.readString();
        openClassId = in.readString();
        activityId = in.readString();
        dataJson = in.readString();
    }

    /**
     * Android finds this field by name to rebuild entities from a parcel, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel source) {
            return new PushEntity(source);
        }

        @Override
        public PushEntity[] newArray(int size) {
            // Returns an array of null slots for the framework to fill.
            return new PushEntity[size];
        }
    };
}
