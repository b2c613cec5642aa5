/*
 * Holds one question's statistics: unsubmitted and class student counts, title, answer count,
 * type, and the question and selection lists. The detail view divides unSubmitStuCount and each
 * selection's StuChoiceCount by openClassStuCount to get bar percentages, and uses questionType to
 * pick the title label and x-axis mode. The object and both nested lists can be written to and
 * read back from a Parcel.
 */
package com.rallevel.faceteach.app.teacher.questionnaire.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BeanQuestionnaireStatistics implements Parcelable {
    /**
     * UnSubmitStuCount：未答题学生数
     * OpenClassStuCount：班级学生数
     * Title：试题标题
     * StuAnwerCount：做答人数
     * QuestionType：试题类型(单选:1;多选:2;判断:3)
     * QuestionList：题目列表
     * SelectionList：选项列表
     */

    private int unSubmitStuCount;
    /**
     * Divisor for every percentage in the chart; zero gives Infinity or NaN there rather than an
     * exception.
     */
    private int openClassStuCount;
    private String title;
    private int stuAnwerCount;
    private int questionType;
    private ArrayList<BeanQuestion> questionList;
    /**
     * A null value is shown by the detail view as the no-data page; otherwise the view hands this
     * list to its adapter.
     */
    private ArrayList<BeanSelection> mSelectionList;

    public BeanQuestionnaireStatistics() {
    }

    /**
     * Reads in the writeToParcel order; the typed lists are rebuilt with their element CREATORs,
     * and a list written as null reads back as null.
     */
    protected BeanQuestionnaireStatistics(Parcel in) {
        unSubmitStuCount = in.readInt();
        openClassStuCount = in.readInt();
        title = in.readString();
        stuAnwerCount = in.readInt();
        questionType = in.readInt();
        questionList = in.createTypedArrayList(BeanQuestion.CREATOR);
        mSelectionList = in.createTypedArrayList(BeanSelection.CREATOR);
    }

    public static final Creator<BeanQuestionnaireStatistics> CREATOR = new Creator<BeanQuestionnaireStatistics>() {
        @Override
        public BeanQuestionnaireStatistics createFromParcel(Parcel in) {
            return new BeanQuestionnaireStatistics(in);
        }

        @Override
        public BeanQuestionnaireStatistics[] newArray(int size) {
            return new BeanQuestionnaireStatistics[size];
        }
    };

    public int getOpenClassStuCount() {
        return openClassStuCount;
    }

    public ArrayList<BeanQuestion> getQuestionList() {
        return questionList;
    }

    public int getQuestionType() {
        return questionType;
    }

    /**
     * Returns the held list itself, so changes made through it change this object.
     */
    public ArrayList<BeanSelection> getSelectionList() {
        return mSelectionList;
    }

    public int getStuAnwerCount() {
        return stuAnwerCount;
    }

    public String getTitle() {
        return title;
    }

    public int getUnSubmitStuCount() {
        return unSubmitStuCount;
    }

    public void setOpenClassStuCount(int openClassStuCount) {
        this.openClassStuCount = openClassStuCount;
    }

    public void setQuestionList(ArrayList<BeanQuestion> questionList) {
        this.questionList = questionList;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setSelectionList(ArrayList<BeanSelection> selectionList) {
        this.mSelectionList = selectionList;
    }

    public void setStuAnwerCount(int stuAnwerCount) {
        this.stuAnwerCount = stuAnwerCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnSubmitStuCount(int unSubmitStuCount) {
        this.unSubmitStuCount = unSubmitStuCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unSubmitStuCount);
        dest.writeInt(openClassStuCount);
        dest.writeString(title);
        dest.writeInt(stuAnwerCount);
        dest.writeInt(questionType);
        dest.writeTypedList(questionList);
        dest.writeTypedList(mSelectionList);
    }
}
