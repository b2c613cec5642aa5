/*
 * Holds one question's id, title and student answer count with Android Parcel support; the
 * statistics view reads the id to request that question's figures.
 */
package com.rallevel.faceteach.app.teacher.questionnaire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanQuestion implements Parcelable {
    /**
     * QuestionId：试题id
     * <p>
     * Title：试题标题
     * <p>
     * StuAnwerCount：学生做答数
     */
    private String questionId;
    private String title;
    private int stuAnwerCount;

    public BeanQuestion() {
    }

    /**
     * Reads id, title, count in the same order writeToParcel writes them; the two must change
     * together.
     */
    protected BeanQuestion(Parcel in) {
        questionId = in.readString();
        title = in.readString();
        stuAnwerCount = in.readInt();
    }

    /**
     * Static CREATOR required by Parcelable; BeanQuestionnaireStatistics also passes it to
     * createTypedArrayList for its question list.
     */
    public static final Creator<BeanQuestion> CREATOR = new Creator<BeanQuestion>() {
        @Override
        public BeanQuestion createFromParcel(Parcel in) {
            return new BeanQuestion(in);
        }

        @Override
        public BeanQuestion[] newArray(int size) {
            return new BeanQuestion[size];
        }
    };

    public String getQuestionId() {
        return questionId;
    }

    public int getStuAnwerCount() {
        return stuAnwerCount;
    }

    public String getTitle() {
        return title;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStuAnwerCount(int stuAnwerCount) {
        this.stuAnwerCount = stuAnwerCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(title);
        dest.writeInt(stuAnwerCount);
    }
}
