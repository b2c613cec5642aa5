/*
 * Models the answer of one matching question: a question id and a list of option rows. Each row
 * can be written to and restored from an Android Parcel through CREATOR, so it can travel inside a
 * larger parcel. The outer class has no accessors.
 */
package com.rallevel.app_mooc.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answers of one matching question: the question id and its option rows.
 */
public class MatchAnswerBeanX {
    private String QuestIonId;
    private List<MatchAnswerBean> match_Answer;

    /**
     * One option row of a matching question; it travels inside QuestionsBean's parcel.
     */
    public static class MatchAnswerBean implements Parcelable {
        private String Content;
        private boolean IsAnswer;
        private String OptionContent;
        private int SortOrder;

        public MatchAnswerBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them (string, byte, string,
         * int). Changing either order alone makes the reader read the wrong values.
         */
        protected MatchAnswerBean(Parcel in) {
            Content = in.readString();
            // The boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
            // back as true.
            IsAnswer = in.readByte() != 0;
            OptionContent = in.readString();
            SortOrder = in.readInt();
        }

        public static final Creator<MatchAnswerBean> CREATOR = new Creator<MatchAnswerBean>() {
            @Override
            public MatchAnswerBean createFromParcel(Parcel in) {
                return new MatchAnswerBean(in);
            }

            @Override
            public MatchAnswerBean[] newArray(int size) {
                return new MatchAnswerBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Content);
            dest.writeByte((byte) (IsAnswer ? 1 : 0));
            dest.writeString(OptionContent);
            dest.writeInt(SortOrder);
        }
    }
}
