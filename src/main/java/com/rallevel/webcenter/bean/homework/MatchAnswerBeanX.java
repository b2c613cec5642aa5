/*
 * Groups the match answers of one question under its QuestIonId and sends the group across Android
 * components as a Parcel. The outer writeToParcel writes the id, then the answer list with
 * writeTypedList, which calls each MatchAnswerBean's own writeToParcel. The Parcel constructor
 * reads the id, then rebuilds the list through MatchAnswerBean.CREATOR. So the nested class's
 * field order sets the layout of every list entry.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchAnswerBeanX implements Parcelable {

    private String QuestIonId;
    private List<MatchAnswerBean> match_Answer;

    public String getQuestIonId() {
        return QuestIonId;
    }

    public void setQuestIonId(String QuestIonId) {
        this.QuestIonId = QuestIonId;
    }

    public List<MatchAnswerBean> getMatch_Answer() {
        return match_Answer;
    }

    public void setMatch_Answer(List<MatchAnswerBean> match_Answer) {
        this.match_Answer = match_Answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.QuestIonId);
        // writeTypedList writes the list size before the items and writes a null list as size -1,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.match_Answer);
    }

    public MatchAnswerBeanX() {
    }

    protected MatchAnswerBeanX(Parcel in) {
        this.QuestIonId = in.readString();
        // Needs MatchAnswerBean.CREATOR rather than this class's CREATOR, since the list holds the
        // nested type. The result is a new ArrayList.
        this.match_Answer = in.createTypedArrayList(MatchAnswerBean.CREATOR);
    }

    public static final Parcelable.Creator<MatchAnswerBeanX> CREATOR = new Parcelable.Creator<MatchAnswerBeanX>() {
        @Override
        public MatchAnswerBeanX createFromParcel(Parcel source) {
            return new MatchAnswerBeanX(source);
        }

        @Override
        public MatchAnswerBeanX[] newArray(int size) {
            return new MatchAnswerBeanX[size];
        }
    };

    /**
     * One answer option in a match question: content text, an is-answer flag, three option strings
     * and an int SortOrder.
     */
    public static class MatchAnswerBean implements Parcelable {

        private String Content;
        private boolean IsAnswer;
        private String OptionContent;
        private String OptionSelectContent;
        private String OptionAnswerContent;
        /**
         * SortOrder here is an int, while BeanInput keeps a String of the same name, so the two
         * are not interchangeable.
         */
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

        public void setAnswer(boolean IsAnswer) {
            this.IsAnswer = IsAnswer;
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
        public int describeContents() {
            return 0;
        }

        /**
         * Writes Content, then IsAnswer as a byte of 1 or 0, then the three option strings, then
         * SortOrder. This order must match the Parcel constructor below, or the entries in the
         * outer list read back shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Content);
            dest.writeByte(this.IsAnswer ? (byte) 1 : (byte) 0);
            dest.writeString(this.OptionContent);
            dest.writeString(this.OptionSelectContent);
            dest.writeString(this.OptionAnswerContent);
            dest.writeInt(this.SortOrder);
        }

        public MatchAnswerBean() {
        }

        protected MatchAnswerBean(Parcel in) {
            this.Content = in.readString();
            this.IsAnswer = in.readByte() != 0;
            this.OptionContent = in.readString();
            this.OptionSelectContent = in.readString();
            this.OptionAnswerContent = in.readString();
            this.SortOrder = in.readInt();
        }

        /**
         * Used both by Android directly and by the outer constructor's createTypedArrayList to
         * build each list entry.
         */
        public static final Parcelable.Creator<MatchAnswerBean> CREATOR = new Parcelable.Creator<MatchAnswerBean>() {
            @Override
            public MatchAnswerBean createFromParcel(Parcel source) {
                return new MatchAnswerBean(source);
            }

            @Override
            public MatchAnswerBean[] newArray(int size) {
                return new MatchAnswerBean[size];
            }
        };
    }
}
