/*
 * Holds one answer option: its order number, content, how many students chose it and whether it is
 * the correct answer, with Parcel support.
 */
package com.rallevel.faceteach.app.teacher.questionnaire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanSelection implements Parcelable {
    /**
     * SortOrder：选项的序号
     * Content：选项的内容
     * StuChoiceCount：选择人数
     * isAnswer(布尔类型)  如果改属性为true 则说明改选项是该题的正确答案
     */

    private int SortOrder;
    private String Content;
    /**
     * Bar height in the detail chart is this count divided by the class size, times 100.
     */
    private int StuChoiceCount;
    private boolean isAnswer;

    public BeanSelection() {
    }

    /**
     * The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
     * back as true.
     */
    protected BeanSelection(Parcel in) {
        SortOrder = in.readInt();
        Content = in.readString();
        StuChoiceCount = in.readInt();
        isAnswer = in.readByte() != 0;
    }

    /**
     * Used directly and by BeanQuestionnaireStatistics to rebuild selection lists from a Parcel.
     */
    public static final Creator<BeanSelection> CREATOR = new Creator<BeanSelection>() {
        @Override
        public BeanSelection createFromParcel(Parcel in) {
            return new BeanSelection(in);
        }

        @Override
        public BeanSelection[] newArray(int size) {
            return new BeanSelection[size];
        }
    };

    public String getContent() {
        return Content;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public int getStuChoiceCount() {
        return StuChoiceCount;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setStuChoiceCount(int stuChoiceCount) {
        StuChoiceCount = stuChoiceCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SortOrder);
        dest.writeString(Content);
        dest.writeInt(StuChoiceCount);
        dest.writeByte((byte) (isAnswer ? 1 : 0));
    }
}
