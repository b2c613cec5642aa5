/*
 * Carries one question's id together with its option entries across Android Parcels. The outer
 * bean's writeToParcel writes the id and then the entry list. Its protected Parcel constructor
 * reads them back in that same order and hands each entry to the nested type's CREATOR. In both
 * classes the write sequence and the read sequence must stay in lockstep, because a mismatch
 * shifts every later field.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchSelectContentBean implements Parcelable {

    private String QuestIonId;
    /**
     * May be null. writeTypedList records a null list as a -1 count and createTypedArrayList turns
     * that back into null, so a round trip keeps null distinct from empty.
     */
    private List<MatchAnswerContentBean> match_AnswerContent;

    public String getQuestIonId() {
        return QuestIonId;
    }

    public void setQuestIonId(String QuestIonId) {
        this.QuestIonId = QuestIonId;
    }

    public List<MatchAnswerContentBean> getMatch_AnswerContent() {
        return match_AnswerContent;
    }

    public void setMatch_AnswerContent(List<MatchAnswerContentBean> match_AnswerContent) {
        this.match_AnswerContent = match_AnswerContent;
    }

    public static class MatchAnswerContentBean implements Parcelable {

        private String Content;
        private boolean IsAnswer;
        private String OptionContent;
        private String OptionSelectContent;
        private String OptionAnswerContent;
        // Separate lower-case field; not written to the parcel
        private String optionAnswerContent;
        private int SortOrder;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public boolean isAnswer() {
            return IsAnswer;
        }

        public void setAnswer(boolean Answer) {
            IsAnswer = Answer;
        }

        public String getOptionContent() {
            return OptionContent;
        }

        public void setOptionContent(String OptionContent) {
            this.OptionContent = OptionContent;
        }

        public String getOptionSelectContent() {
            return OptionSelectContent;
        }

        public void setOptionSelectContent(String OptionSelectContent) {
            this.OptionSelectContent = OptionSelectContent;
        }

        public String getOptionAnswerContent() {
            return OptionAnswerContent;
        }

        /**
         * The trailing s matters: this reads the lower-case optionAnswerContent, whereas
         * getOptionAnswerContent and setOptionAnswerContent both use OptionAnswerContent.
         */
        public String getOptionAnswerContents() {
            return optionAnswerContent;
        }

        public void setOptionAnswerContent(String OptionAnswerContent) {
            this.OptionAnswerContent = OptionAnswerContent;
        }

        public int getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(int SortOrder) {
            this.SortOrder = SortOrder;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Content);
            // The flag is stored as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.IsAnswer ? (byte) 1 : (byte) 0);
            dest.writeString(this.OptionContent);
            dest.writeString(this.OptionSelectContent);
            dest.writeString(this.OptionAnswerContent);
            dest.writeInt(this.SortOrder);
        }

        /**
         * Declared explicitly because the Parcel constructor below would otherwise remove the
         * implicit no-arg constructor.
         */
        public MatchAnswerContentBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: Content, the flag byte, the three
         * option strings, then SortOrder. A new field must be added at the same position on both
         * sides.
         */
        protected MatchAnswerContentBean(Parcel in) {
            this.Content = in.readString();
            // Any nonzero byte reads as true, so a written 1 gives back true and 0 gives false.
            this.IsAnswer = in.readByte() != 0;
            this.OptionContent = in.readString();
            this.OptionSelectContent = in.readString();
            this.OptionAnswerContent = in.readString();
            this.SortOrder = in.readInt();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the flattened contents hold no file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static field by the name CREATOR when unmarshalling, and
         * the outer constructor passes it to createTypedArrayList.
         */
        public static final Parcelable.Creator<MatchAnswerContentBean> CREATOR = new Parcelable.Creator<MatchAnswerContentBean>() {
            @Override
            public MatchAnswerContentBean createFromParcel(Parcel source) {
                return new MatchAnswerContentBean(source);
            }

            @Override
            public MatchAnswerContentBean[] newArray(int size) {
                return new MatchAnswerContentBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.QuestIonId);
        dest.writeTypedList(this.match_AnswerContent);
    }

    public MatchSelectContentBean() {
    }

    protected MatchSelectContentBean(Parcel in) {
        this.QuestIonId = in.readString();
        // Each entry is rebuilt with the nested CREATOR, and the result is a fresh list rather
        // than the one that was written.
        this.match_AnswerContent = in.createTypedArrayList(MatchAnswerContentBean.CREATOR);
    }

    public static final Parcelable.Creator<MatchSelectContentBean> CREATOR = new Parcelable.Creator<MatchSelectContentBean>() {
        @Override
        public MatchSelectContentBean createFromParcel(Parcel source) {
            return new MatchSelectContentBean(source);
        }

        @Override
        public MatchSelectContentBean[] newArray(int size) {
            return new MatchSelectContentBean[size];
        }
    };
}
