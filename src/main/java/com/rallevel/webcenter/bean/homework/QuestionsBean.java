/*
 * Models one question, with its scores, answers and attached documents, and moves it between
 * Android components through a Parcel. writeToParcel flattens all 31 instance fields in a fixed
 * order that differs from the declaration order. The protected Parcel constructor reads them back
 * in that same order and rebuilds the nine typed lists through the CREATOR of each element type.
 * The nested QuestionDocBean and AnswerListBean are the parcelable elements of several of those
 * lists and follow the same write-then-read-in-lockstep rule. The int constants name question
 * kinds for questionType.
 */
package com.rallevel.webcenter.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionsBean implements Parcelable {
    public static final String TAG = "QuestionsBean";
    /**
     * Question kind codes run from 1 through 11 with no gaps. setQuestionType takes any int, so
     * nothing here keeps questionType within this range.
     */
    public static final int SINGLE_CHOICE_QUESTION = 1;
    public static final int MULTIPLE_CHOICE_QUESTIONS = 2;
    public static final int JUDGMENT = 3;
    public static final int FILL_IN_THE_BLANK_OBJECTIVE = 4;
    public static final int FILL_IN_THE_BLANK_SUBJECTIVE = 5;
    public static final int QUESTIONS_AND_ANSWERS = 6;
    public static final int MATCHING_QUESTION = 7;
    public static final int READING_UNDERSTANDING = 8;
    public static final int CLOZE = 9;
    public static final int DOCUMENT_ANSWER = 10;
    public static final int AUDIOVISUAL_QUESTIONS = 11;//音视频题目

    private String bigQuestionId;
    private String bigQuestionTitle;
    /**
     * Kept as a raw String, and nothing in this class parses it.
     */
    private String dataJson;
    private int orderBy;
    private String questionId;
    /**
     * Holds one of the kind codes above, for example 7 for MATCHING_QUESTION. It is parcelled with
     * writeInt right after questionId.
     */
    private int questionType;
    private String resultAnalysis;
    private int sortOrder;
    private String studentAnswer;
    private String studentAnswerString;
    /**
     * Scores are floats and travel through writeFloat, so a value such as 2.5 comes back
     * unchanged.
     */
    private float totalScore;
    private String uniqueId;
    /**
     * The field name itself begins with get, which is why its accessors are getGetScore and
     * setGetScore.
     */
    private float getScore;
    private int isAssignmented;
    /**
     * isAssignmented and isRight are ints, parcelled with writeInt in that order right after
     * getScore.
     */
    private int isRight;
    private String piPeiAnswer;
    private String commentary;

    /**
     * Answer and Title start with capitals, unlike the other fields, but their accessors are still
     * getAnswer, setAnswer, getTitle and setTitle.
     */
    private String Answer;
    private int num;
    private String Title;


    /**
     * Parcelled as one byte: true writes 1, and reading treats any nonzero byte as true.
     */
    private boolean isDisplay;

    /**
     * These accessors come before their field's declaration, which Java allows because fields are
     * visible throughout the class.
     */
    public List<SubQuestionsBean.SubQuestionBean> getSubQuestionBeans() {
        return subQuestionBeans;
    }

    public void setSubQuestionBeans(List<SubQuestionsBean.SubQuestionBean> subQuestionBeans) {
        this.subQuestionBeans = subQuestionBeans;
    }

    /**
     * This is the last entry in the parcel, read back through
     * SubQuestionsBean.SubQuestionBean.CREATOR.
     */
    private List<SubQuestionsBean.SubQuestionBean> subQuestionBeans;


    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    //连线题
    private List<MatchSelectContentBean.MatchAnswerContentBean> matchSelectContentList;
    /**
     * Elements are rebuilt with MatchAnswerBeanX.MatchAnswerBean.CREATOR, and the list is
     * parcelled just after matchSelectContentList.
     */
    private List<MatchAnswerBeanX.MatchAnswerBean> matchAnswerList;
    /**
     * Parcelled right after isDisplay, near the front of the stream.
     */
    private String paperStuQuestionId;

    /**
     * questionDoclist and commentaryFileList share the QuestionDocBean element type but sit at
     * separate positions in the parcel, with commentaryFileList written well before
     * questionDoclist.
     */
    private List<QuestionDocBean> questionDoclist;
    private List<QuestionDocBean> commentaryFileList;

    /**
     * answerList and studentAnswerJson both hold AnswerListBean elements. Each is parcelled and
     * restored on its own, so after a round trip the two never share a list or its elements.
     */
    private List<AnswerListBean> answerList;


    public List<MatchSelectContentBean.MatchAnswerContentBean> getMatchSelectContentList() {
        return matchSelectContentList;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up here and in the next
     * writeToParcel.
     */
    public void setMatchSelectContentList(List<MatchSelectContentBean.MatchAnswerContentBean> matchSelectContentList) {
        this.matchSelectContentList = matchSelectContentList;
    }

    public List<MatchAnswerBeanX.MatchAnswerBean> getMatchAnswerList() {
        return matchAnswerList;
    }

    public void setMatchAnswerList(List<MatchAnswerBeanX.MatchAnswerBean> matchAnswerList) {
        this.matchAnswerList = matchAnswerList;
    }

    public String getPaperStuQuestionId() {
        return paperStuQuestionId;
    }

    public void setPaperStuQuestionId(String paperStuQuestionId) {
        this.paperStuQuestionId = paperStuQuestionId;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBigQuestionId() {
        return bigQuestionId;
    }

    public void setBigQuestionId(String bigQuestionId) {
        this.bigQuestionId = bigQuestionId;
    }

    public String getBigQuestionTitle() {
        return bigQuestionTitle;
    }

    public void setBigQuestionTitle(String bigQuestionTitle) {
        this.bigQuestionTitle = bigQuestionTitle;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getResultAnalysis() {
        return resultAnalysis;
    }

    public void setResultAnalysis(String resultAnalysis) {
        this.resultAnalysis = resultAnalysis;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }


    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    /**
     * Despite the name, this returns a List of AnswerListBean rather than a string. The backing
     * field is declared further down beside questionDocAnswer.
     */
    public List<AnswerListBean> getStudentAnswerJson() {
        return studentAnswerJson;
    }

    public void setStudentAnswerJson(List<AnswerListBean> studentAnswerJson) {
        this.studentAnswerJson = studentAnswerJson;
    }

    public String getStudentAnswerString() {
        return studentAnswerString;
    }

    public void setStudentAnswerString(String studentAnswerString) {
        this.studentAnswerString = studentAnswerString;
    }


    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns the list itself, not a copy, like the other list getters here.
     */
    public List<QuestionDocBean> getCommentaryFileList() {
        return commentaryFileList;
    }

    public void setCommentaryFileList(List<QuestionDocBean> commentaryFileList) {
        this.commentaryFileList = commentaryFileList;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public float getGetScore() {
        return getScore;
    }

    public void setGetScore(float getScore) {
        this.getScore = getScore;
    }

    public int getIsAssignmented() {
        return isAssignmented;
    }

    public void setIsAssignmented(int isAssignmented) {
        this.isAssignmented = isAssignmented;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getPiPeiAnswer() {
        return piPeiAnswer;
    }

    public void setPiPeiAnswer(String piPeiAnswer) {
        this.piPeiAnswer = piPeiAnswer;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public List<QuestionDocBean> getQuestionDoclist() {
        return questionDoclist;
    }

    public void setQuestionDoclist(List<QuestionDocBean> questionDoclist) {
        this.questionDoclist = questionDoclist;
    }

    /**
     * These are declared after their first use in accessors. Their position has no bearing on
     * parcel order, which writeToParcel alone fixes.
     */
    private List<QuestionDocBean> questionDocAnswer;
    private List<QuestionDocBean> stuQuestionDocAnswer;
    private List<AnswerListBean> studentAnswerJson;


    public List<QuestionDocBean> getQuestionDocAnswer() {
        return questionDocAnswer;
    }

    public void setQuestionDocAnswer(List<QuestionDocBean> questionDocAnswer) {
        this.questionDocAnswer = questionDocAnswer;
    }

    public List<QuestionDocBean> getStuQuestionDocAnswer() {
        return stuQuestionDocAnswer;
    }

    public void setStuQuestionDocAnswer(List<QuestionDocBean> stuQuestionDocAnswer) {
        this.stuQuestionDocAnswer = stuQuestionDocAnswer;
    }


    /**
     * One attached document entry, used as the element type of four of the outer lists. Its eight
     * fields are parcelled as seven strings followed by the int isRar.
     */
    public static class QuestionDocBean implements Parcelable {

        private String Id;
        private String docTitle;
        private String dcoType;
        private String downUrl;
        private String url;
        private String md5;
        private String thumbnail;
        private int isRar;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public String getDcoType() {
            return dcoType;
        }

        public void setDcoType(String dcoType) {
            this.dcoType = dcoType;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getIsRar() {
            return isRar;
        }

        public void setIsRar(int isRar) {
            this.isRar = isRar;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.docTitle);
            dest.writeString(this.dcoType);
            dest.writeString(this.downUrl);
            dest.writeString(this.url);
            dest.writeString(this.md5);
            dest.writeString(this.thumbnail);
            // isRar goes last as an int, so a reader must consume all seven strings before it.
            dest.writeInt(this.isRar);
        }

        public QuestionDocBean() {
        }

        /**
         * The arguments come in the same order as the parcel layout, Id through isRar, which makes
         * the two easy to compare when a field is added.
         */
        public QuestionDocBean(String id, String docTitle, String dcoType, String downUrl, String url, String md5, String thumbnail, int isRar) {
            Id = id;
            this.docTitle = docTitle;
            this.dcoType = dcoType;
            this.downUrl = downUrl;
            this.url = url;
            this.md5 = md5;
            this.thumbnail = thumbnail;
            this.isRar = isRar;
        }

        /**
         * Must read the seven strings and then the int in the order writeToParcel writes them.
         * Swapping url and downUrl here, for instance, would silently exchange their values.
         */
        protected QuestionDocBean(Parcel in) {
            this.Id = in.readString();
            this.docTitle = in.readString();
            this.dcoType = in.readString();
            this.downUrl = in.readString();
            this.url = in.readString();
            this.md5 = in.readString();
            this.thumbnail = in.readString();
            this.isRar = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Rebuilds the entries of questionDocAnswer, stuQuestionDocAnswer, commentaryFileList and
         * questionDoclist in the outer Parcel constructor.
         */
        public static final Parcelable.Creator<QuestionsBean.QuestionDocBean> CREATOR = new Parcelable.Creator<QuestionsBean.QuestionDocBean>() {
            @Override
            public QuestionsBean.QuestionDocBean createFromParcel(Parcel source) {
                return new QuestionsBean.QuestionDocBean(source);
            }

            @Override
            public QuestionsBean.QuestionDocBean[] newArray(int size) {
                return new QuestionsBean.QuestionDocBean[size];
            }
        };
    }


    /**
     * One answer option. Unlike MatchAnswerContentBean, IsAnswer here is a String parcelled with
     * writeString, so no byte conversion applies.
     */
    public static class AnswerListBean implements Parcelable {

        private String Content;
        private String IsAnswer;
        private String OptionContent;
        private String OptionSelectContent;
        private String OptionAnswerContent;
        private int SortOrder;
        /**
         * isClick and subIndex also go through the parcel, after SortOrder, so a copy rebuilt from
         * a Parcel keeps them.
         */
        private boolean isClick;
        private int subIndex;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getIsAnswer() {
            return IsAnswer;
        }

        public void setIsAnswer(String IsAnswer) {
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

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public int getSubIndex() {
            return subIndex;
        }

        public void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        /**
         * Needed alongside the protected Parcel constructor, since declaring that one removes the
         * implicit no-arg constructor.
         */
        public AnswerListBean() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Content);
            dest.writeString(this.IsAnswer);
            dest.writeString(this.OptionContent);
            dest.writeString(this.OptionSelectContent);
            dest.writeString(this.OptionAnswerContent);
            dest.writeInt(this.SortOrder);
            dest.writeByte(this.isClick ? (byte) 1 : (byte) 0);
            dest.writeInt(this.subIndex);
        }

        /**
         * Mirrors writeToParcel: five strings, then SortOrder, the isClick byte and subIndex. A
         * byte of 1 reads back as true.
         */
        protected AnswerListBean(Parcel in) {
            this.Content = in.readString();
            this.IsAnswer = in.readString();
            this.OptionContent = in.readString();
            this.OptionSelectContent = in.readString();
            this.OptionAnswerContent = in.readString();
            this.SortOrder = in.readInt();
            this.isClick = in.readByte() != 0;
            this.subIndex = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Used for both answerList and studentAnswerJson when the outer bean is rebuilt.
         */
        public static final Parcelable.Creator<QuestionsBean.AnswerListBean> CREATOR = new Parcelable.Creator<QuestionsBean.AnswerListBean>() {
            @Override
            public QuestionsBean.AnswerListBean createFromParcel(Parcel source) {
                return new QuestionsBean.AnswerListBean(source);
            }

            @Override
            public QuestionsBean.AnswerListBean[] newArray(int size) {
                return new QuestionsBean.AnswerListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, from bigQuestionTitle first to subQuestionBeans last,
        // and it is unrelated to declaration order. The Parcel constructor must read the same
        // sequence.
        dest.writeString(this.bigQuestionTitle);
        dest.writeInt(this.num);
        dest.writeByte(this.isDisplay ? (byte) 1 : (byte) 0);
        dest.writeString(this.paperStuQuestionId);
        dest.writeString(this.Answer);
        dest.writeString(this.Title);
        dest.writeString(this.bigQuestionId);
        dest.writeString(this.dataJson);
        dest.writeInt(this.orderBy);
        dest.writeString(this.questionId);
        dest.writeInt(this.questionType);
        dest.writeString(this.resultAnalysis);
        dest.writeInt(this.sortOrder);
        dest.writeFloat(this.totalScore);
        // Each typed list is written as a count followed by its elements. A null list is recorded
        // as -1 and comes back as null rather than empty.
        dest.writeTypedList(this.questionDocAnswer);
        dest.writeTypedList(this.stuQuestionDocAnswer);
        dest.writeString(this.studentAnswer);
        dest.writeTypedList(this.studentAnswerJson);
        dest.writeString(this.studentAnswerString);
        dest.writeString(this.uniqueId);
        dest.writeTypedList(this.commentaryFileList);
        dest.writeString(this.commentary);
        dest.writeFloat(this.getScore);
        dest.writeInt(this.isAssignmented);
        dest.writeInt(this.isRight);
        dest.writeString(this.piPeiAnswer);
        dest.writeTypedList(this.answerList);
        dest.writeTypedList(this.questionDoclist);
        // The three trailing lists use element types from other classes, so those classes'
        // CREATORs must read exactly what their own writeToParcel wrote.
        dest.writeTypedList(this.matchSelectContentList);
        dest.writeTypedList(this.matchAnswerList);
        dest.writeTypedList(this.subQuestionBeans);
    }

    /**
     * Leaves every list and string null and every number 0 until setters run. writeToParcel
     * accepts those nulls.
     */
    public QuestionsBean() {
    }

    /**
     * Reads in writeToParcel's order. If the readInt for num came before the readString for
     * bigQuestionTitle, num would take the start of the string's encoding and every later field
     * would shift.
     */
    protected QuestionsBean(Parcel in) {
        this.bigQuestionTitle = in.readString();
        this.num = in.readInt();
        this.isDisplay = in.readByte() != 0;
        this.paperStuQuestionId = in.readString();
        this.Answer = in.readString();
        this.Title = in.readString();
        this.bigQuestionId = in.readString();
        this.dataJson = in.readString();
        this.orderBy = in.readInt();
        this.questionId = in.readString();
        this.questionType = in.readInt();
        this.resultAnalysis = in.readString();
        this.sortOrder = in.readInt();
        this.totalScore = in.readFloat();
        // createTypedArrayList returns a fresh ArrayList built with QuestionDocBean.CREATOR, or
        // null when the stored count is negative.
        this.questionDocAnswer = in.createTypedArrayList(QuestionDocBean.CREATOR);
        this.stuQuestionDocAnswer = in.createTypedArrayList(QuestionDocBean.CREATOR);
        this.studentAnswer = in.readString();
        this.studentAnswerJson = in.createTypedArrayList(AnswerListBean.CREATOR);
        this.studentAnswerString = in.readString();
        this.uniqueId = in.readString();
        this.commentaryFileList = in.createTypedArrayList(QuestionDocBean.CREATOR);
        this.commentary = in.readString();
        this.getScore = in.readFloat();
        this.isAssignmented = in.readInt();
        this.isRight = in.readInt();
        this.piPeiAnswer = in.readString();
        this.answerList = in.createTypedArrayList(AnswerListBean.CREATOR);
        this.questionDoclist = in.createTypedArrayList(QuestionDocBean.CREATOR);
        // These entries are rebuilt by other classes' CREATORs, so any change to those classes'
        // parcel layout must stay consistent on both their write and read sides.
        this.matchSelectContentList = in.createTypedArrayList(MatchSelectContentBean.MatchAnswerContentBean.CREATOR);
        this.matchAnswerList = in.createTypedArrayList(MatchAnswerBeanX.MatchAnswerBean.CREATOR);
        this.subQuestionBeans = in.createTypedArrayList(SubQuestionsBean.SubQuestionBean.CREATOR);
    }

    /**
     * Android rebuilds QuestionsBean from a Parcel through this required public static field.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<QuestionsBean> CREATOR = new Parcelable.Creator<QuestionsBean>() {
        @Override
        public QuestionsBean createFromParcel(Parcel source) {
            return new QuestionsBean(source);
        }

        @Override
        public QuestionsBean[] newArray(int size) {
            return new QuestionsBean[size];
        }
    };
}
