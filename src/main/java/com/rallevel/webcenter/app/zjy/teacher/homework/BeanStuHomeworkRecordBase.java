/*
 * Wraps a response holding a code, a message, an isTakeHomework flag and a list of
 * BeanStuHomeworkRecord, one entry per recorded attempt. Each record implements Parcelable so it
 * can travel inside an Android Intent or Bundle. Its writeToParcel method and its Parcel
 * constructor must agree on field order and types, because a Parcel stores bare values with no
 * names. CREATOR is the entry point Android uses to rebuild records and arrays of them.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuHomeworkRecordBase {

    private int code;
    private String msg;
    private boolean isTakeHomework;
    private List<BeanStuHomeworkRecord> stuHomeworkList;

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

    /**
     * The getter repeats the "is" prefix because the field name already starts with "is".
     */
    public boolean isIsTakeHomework() {
        return isTakeHomework;
    }

    public void setIsTakeHomework(boolean isTakeHomework) {
        this.isTakeHomework = isTakeHomework;
    }

    public List<BeanStuHomeworkRecord> getStuHomeworkList() {
        return stuHomeworkList;
    }

    public void setStuHomeworkList(List<BeanStuHomeworkRecord> stuHomeworkList) {
        this.stuHomeworkList = stuHomeworkList;
    }

    public static class BeanStuHomeworkRecord implements Parcelable {

        private String homeworkStuId;
        private String dateCreated;
        private int useTime;
        private int totalScore;
        /**
         * Here the earned score is a String, whereas BeanPreviewAnnex keeps it as a double. It is
         * parcelled with writeString and readString to match.
         */
        private String getScore;
        private int state;
        private String uniqueId;
        private String paperStructUnique;
        private String markTeaId;

        public String getHomeworkStuId() {
            return homeworkStuId;
        }

        public void setHomeworkStuId(String homeworkStuId) {
            this.homeworkStuId = homeworkStuId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public String getGetScore() {
            return getScore;
        }

        public void setGetScore(String getScore) {
            this.getScore = getScore;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getPaperStructUnique() {
            return paperStructUnique;
        }

        public void setPaperStructUnique(String paperStructUnique) {
            this.paperStructUnique = paperStructUnique;
        }

        public String getMarkTeaId() {
            return markTeaId;
        }

        public void setMarkTeaId(String markTeaId) {
            this.markTeaId = markTeaId;
        }

        /**
         * Returns 0 because only strings and ints are written, so no file descriptor is involved.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values in a fixed order: string, string, int, int, string, int, string,
         * string, string. Adding a field means writing it here and reading it at the same position
         * in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.homeworkStuId);
            dest.writeString(this.dateCreated);
            dest.writeInt(this.useTime);
            dest.writeInt(this.totalScore);
            dest.writeString(this.getScore);
            dest.writeInt(this.state);
            dest.writeString(this.uniqueId);
            dest.writeString(this.paperStructUnique);
            dest.writeString(this.markTeaId);
        }

        /**
         * Lets code build an empty record and fill it through setters, separately from the Parcel
         * path.
         */
        public BeanStuHomeworkRecord() {
        }

        /**
         * Reads the values back in exactly the order they were written. For example, the third
         * value is read with readInt into useTime because writeToParcel wrote useTime third with
         * writeInt. Swapping two reads would put values into the wrong fields or mix up string and
         * int reads.
         */
        protected BeanStuHomeworkRecord(Parcel in) {
            this.homeworkStuId = in.readString();
            this.dateCreated = in.readString();
            this.useTime = in.readInt();
            this.totalScore = in.readInt();
            this.getScore = in.readString();
            this.state = in.readInt();
            this.uniqueId = in.readString();
            this.paperStructUnique = in.readString();
            this.markTeaId = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR when unparcelling.
         * createFromParcel delegates to the protected constructor, and newArray returns a typed
         * array whose entries are all null.
         */
        public static final Creator<BeanStuHomeworkRecord> CREATOR = new Creator<BeanStuHomeworkRecord>() {
            @Override
            public BeanStuHomeworkRecord createFromParcel(Parcel source) {
                return new BeanStuHomeworkRecord(source);
            }

            @Override
            public BeanStuHomeworkRecord[] newArray(int size) {
                return new BeanStuHomeworkRecord[size];
            }
        };
    }
}
