/*
 * Carries the option data of one matching question so it can be passed between Android components.
 * The outer bean pairs a question id with a list of nested option beans, and both implement
 * Parcelable so the whole tree can be written to a Parcel and rebuilt from it. The outer
 * writeToParcel writes the id, then hands the list to writeTypedList, which calls each nested
 * bean's writeToParcel. The protected Parcel constructor reads the same two values back in the
 * same order and uses the nested CREATOR to rebuild each element. A Parcel carries no field names,
 * so every read sequence must mirror its write sequence exactly.
 */
package com.rallevel.app_mooc.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchSelectContentBean implements Parcelable {

    private String QuestIonId;
    private List<MatchAnswerContentBean> match_AnswerContent;

    public MatchSelectContentBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: the id string first, then the typed list. A
     * list that was written as null comes back as null, not as an empty list.
     */
    protected MatchSelectContentBean(Parcel in) {
        QuestIonId = in.readString();
        match_AnswerContent = in.createTypedArrayList(MatchAnswerContentBean.CREATOR);
    }

    public static final Creator<MatchSelectContentBean> CREATOR = new Creator<MatchSelectContentBean>() {
        @Override
        public MatchSelectContentBean createFromParcel(Parcel in) {
            return new MatchSelectContentBean(in);
        }

        @Override
        public MatchSelectContentBean[] newArray(int size) {
            return new MatchSelectContentBean[size];
        }
    };

    public List<MatchAnswerContentBean> getMatch_AnswerContent() {
        return match_AnswerContent;
    }

    public String getQuestIonId() {
        return QuestIonId;
    }

    public void setMatch_AnswerContent(List<MatchAnswerContentBean> match_AnswerContent) {
        this.match_AnswerContent = match_AnswerContent;
    }

    public void setQuestIonId(String questIonId) {
        QuestIonId = questIonId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QuestIonId);
        dest.writeTypedList(match_AnswerContent);
    }

    /**
     * Holds one option of a matching question. Its parcel layout is a string, a boolean stored as
     * a byte, three strings and an int, in that order.
     */
    public static class MatchAnswerContentBean implements Parcelable {

        private String Content;
        private boolean IsAnswer;
        private String OptionAnswerContent;
        private String OptionContent;
        private String OptionSelectContent;
        private int SortOrder;

        public String getOptionAnswerContents() {
            return optionAnswerContent;
        }

        private String optionAnswerContent;

        public MatchAnswerContentBean() {
        }

        /**
         * Must stay in step with writeToParcel below. OptionContent, OptionSelectContent and
         * OptionAnswerContent are all strings, so swapping two of these reads would not fail; it
         * would silently exchange their values.
         */
        protected MatchAnswerContentBean(Parcel in) {
            Content = in.readString();
            // IsAnswer travels as a single byte, 1 for true and 0 for false; any nonzero byte
            // reads back as true.
            IsAnswer = in.readByte() != 0;
            OptionContent = in.readString();
            OptionSelectContent = in.readString();
            OptionAnswerContent = in.readString();
            SortOrder = in.readInt();
        }

        /**
         * QuestionsBean also uses this creator to rebuild its matchSelectContentList, so any
         * change to this parcel layout affects that class as well.
         */
        public static final Creator<MatchAnswerContentBean> CREATOR = new Creator<MatchAnswerContentBean>() {
            @Override
            public MatchAnswerContentBean createFromParcel(Parcel in) {
                return new MatchAnswerContentBean(in);
            }

            @Override
            public MatchAnswerContentBean[] newArray(int size) {
                return new MatchAnswerContentBean[size];
            }
        };

        public String getContent() {
            return Content;
        }

        public String getOptionAnswerContent() {
            return OptionAnswerContent;
        }

        public String getOptionContent() {
            return OptionContent;
        }

        public String getOptionSelectContent() {
            return OptionSelectContent;
        }

        public int getSortOrder() {
            return SortOrder;
        }

        public boolean isAnswer() {
            return IsAnswer;
        }

        public void setAnswer(boolean answer) {
            IsAnswer = answer;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setOptionAnswerContent(String optionAnswerContent) {
            OptionAnswerContent = optionAnswerContent;
        }

        public void setOptionContent(String optionContent) {
            OptionContent = optionContent;
        }

        public void setOptionSelectContent(String optionSelectContent) {
            OptionSelectContent = optionSelectContent;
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
            dest.writeString(Content);
            dest.writeByte((byte) (IsAnswer ? 1 : 0));
            dest.writeString(OptionContent);
            dest.writeString(OptionSelectContent);
            dest.writeString(OptionAnswerContent);
            dest.writeInt(SortOrder);
        }
    }
}
