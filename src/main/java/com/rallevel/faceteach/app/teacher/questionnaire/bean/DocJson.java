/*
 * Holds a sort order and content pair used as one answer item, with a two-argument constructor for
 * building items directly and Parcel support.
 */
package com.rallevel.faceteach.app.teacher.questionnaire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DocJson implements Parcelable {

    private int SortOrder;
    private String Content;

    public DocJson() {
    }

    public DocJson(int sortOrder, String content) {
        SortOrder = sortOrder;
        Content = content;
    }

    /**
     * Reads sort order then content, the order writeToParcel writes them.
     */
    protected DocJson(Parcel in) {
        SortOrder = in.readInt();
        Content = in.readString();
    }

    /**
     * BeanQuestionnaireSubject passes this CREATOR to createTypedArrayList for its answer list.
     */
    public static final Creator<DocJson> CREATOR = new Creator<DocJson>() {
        @Override
        public DocJson createFromParcel(Parcel in) {
            return new DocJson(in);
        }

        @Override
        public DocJson[] newArray(int size) {
            return new DocJson[size];
        }
    };

    public String getContent() {
        return Content;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SortOrder);
        dest.writeString(Content);
    }
}
