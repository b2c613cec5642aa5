/*
 * Holds one question as a student answers it: its id, the previous answer id, title, type, answer
 * items as DocJson entries and the questionnaire id, with getters, setters and Parcel support.
 */
package com.rallevel.faceteach.app.teacher.questionnaire.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanQuestionnaireSubject implements Parcelable{

    /**
     * Id : 测评id
     * StuQuestionId：上一次做答的学生答题id，如果没有传
     * Title：试题标题
     * QuestionType：试题类型(单选:1;多选:2;判断:3)
     * DataJson：学生答案
     * QuestionnaireId：问卷的id
     */

    private String Id;
    private String StuQuestionId;
    private String Title;
    private int QuestionType;
    /**
     * Answer items, each a sort order and content pair.
     */
    private List<DocJson> DataJson;
    private String QuestionnaireId;

    public BeanQuestionnaireSubject() {
    }

    /**
     * Order is id, previous answer id, title, type, answer list, questionnaire id; writeToParcel
     * uses the same order, so the list sits between the type and the questionnaire id in both.
     */
    protected BeanQuestionnaireSubject(Parcel in) {
        Id = in.readString();
        StuQuestionId = in.readString();
        Title = in.readString();
        QuestionType = in.readInt();
        DataJson = in.createTypedArrayList(DocJson.CREATOR);
        QuestionnaireId = in.readString();
    }

    /**
     * Static CREATOR that lets Android rebuild this object and arrays of it; the answer items use
     * DocJson.CREATOR.
     */
    public static final Creator<BeanQuestionnaireSubject> CREATOR = new Creator<BeanQuestionnaireSubject>() {
        @Override
        public BeanQuestionnaireSubject createFromParcel(Parcel in) {
            return new BeanQuestionnaireSubject(in);
        }

        @Override
        public BeanQuestionnaireSubject[] newArray(int size) {
            return new BeanQuestionnaireSubject[size];
        }
    };

    public List<DocJson> getDataJson() {
        return DataJson;
    }

    public String getId() {
        return Id;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public String getQuestionnaireId() {
        return QuestionnaireId;
    }

    public String getStuQuestionId() {
        return StuQuestionId;
    }

    public String getTitle() {
        return Title;
    }

    public void setDataJson(List<DocJson> dataJson) {
        DataJson = dataJson;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public void setQuestionnaireId(String questionnaireId) {
        QuestionnaireId = questionnaireId;
    }

    public void setStuQuestionId(String stuQuestionId) {
        StuQuestionId = stuQuestionId;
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
        dest.writeString(StuQuestionId);
        dest.writeString(Title);
        dest.writeInt(QuestionType);
        // writeTypedList writes each DocJson through its own writeToParcel, and a null list is
        // marked so that it reads back as null.
        dest.writeTypedList(DataJson);
        dest.writeString(QuestionnaireId);
    }
}
