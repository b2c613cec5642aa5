/*
 * Describes one homework question so it can be passed through an Android Parcel: its text,
 * scoring, the student's answer and grading, attached documents and option lists. The outer bean
 * writes its scalar fields and typed lists into the Parcel in a fixed sequence, and its protected
 * Parcel constructor reads that sequence back. The nested QuestionDocBean and AnswerListBean, and
 * the option beans from sibling classes, serialize their own elements through writeTypedList and
 * their CREATOR fields. Because a Parcel stores no field names, the reads in the constructor and
 * the writes in writeToParcel must match item for item. The class also defines the integer codes
 * for question types.
 */
package com.rallevel.app_mooc.bean.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionsBean implements Parcelable {
    public static final String TAG = "QuestionsBean";
    /**
     * The type codes run consecutively from 1 to 11 with no gaps; a new type needs a value not
     * already taken.
     */
    public static final int SINGLE_CHOICE_QUESTION = 1;//单选题
    public static final int MULTIPLE_CHOICE_QUESTIONS = 2;//多选题
    public static final int JUDGMENT = 3;//判断题
    public static final int FILL_IN_THE_BLANK_OBJECTIVE = 4;//填空客观题
    public static final int FILL_IN_THE_BLANK_SUBJECTIVE = 5;//填空主观题
    public static final int QUESTIONS_AND_ANSWERS = 6;//问答题
    public static final int MATCHING_QUESTION = 7;//匹配题
    public static final int READING_UNDERSTANDING = 8;//阅读理解
    public static final int CLOZE = 9;//完型填空
    public static final int DOCUMENT_ANSWER = 10;//文档回答
    public static final int AUDIOVISUAL_QUESTIONS = 11;//音像问题


    private String bigQuestionTitle;
    private int num;
    private boolean isDisplay;
    private String paperStuQuestionId;

    /**
     * Declaration order is not the parcel order. For example, Title is written straight after
     * Answer and before bigQuestionId and dataJson, so follow writeToParcel, not this field list,
     * when adding a field.
     */
    private String Answer;
    private String dataJson;
    private int orderBy;
    private String questionId;
    private int questionType;
    private String resultAnalysis;
    private int sortOrder;
    private String Title;

    private String bigQuestionId;
    /**
     * Scores are floats and travel with writeFloat and readFloat, so fractional marks survive the
     * round trip unchanged.
     */
    private float totalScore;

    private String studentAnswer;
    private String studentAnswerString;
    private String uniqueId;
    private String commentary;
    /**
     * The field is named getScore, which is why its accessors are getGetScore and setGetScore.
     */
    private float getScore;
    /**
     * isAssignmented and isRight are ints, not booleans, and are parcelled with writeInt, so any
     * int value round-trips as it is.
     */
    private int isAssignmented;
    private int isRight;
    private String piPeiAnswer;


    /**
     * Four lists here (questionDocAnswer, stuQuestionDocAnswer, commentaryFileList,
     * questionDoclist) hold QuestionDocBean, and two (studentAnswerJson, answerList) hold
     * AnswerListBean. A change to either nested class's parcel layout therefore affects several
     * fields at once.
     */
    private List<QuestionDocBean> questionDocAnswer;
    private List<QuestionDocBean> stuQuestionDocAnswer;//上传资料作答学生作答，复用QuestionDocBean
    private List<AnswerListBean> studentAnswerJson;
    private List<QuestionDocBean> commentaryFileList;
    private List<AnswerListBean> answerList;
    private List<QuestionDocBean> questionDoclist;

    /**
     * These element types belong to other bean classes. Each is parcelled with writeTypedList and
     * rebuilt with its own CREATOR, so each must implement Parcelable.
     */
    private List<MatchSelectContentBean.MatchAnswerContentBean> matchSelectContentList;
    private List<MatchAnswerBeanX.MatchAnswerBean> matchAnswerList;
    private List<SubQuestionsBean.SubQuestionBean> subQuestionBeans;

    public QuestionsBean() {
    }

    /**
     * Reads every field in the exact sequence writeToParcel writes it. A mismatch in one position
     * shifts every later read, so values are misread rather than causing an immediate error; for
     * example, reading dataJson before bigQuestionId would swap those two strings.
     */
    protected QuestionsBean(Parcel in) {
        bigQuestionTitle = in.readString();
        num = in.readInt();
        // isDisplay arrives as one byte; any nonzero value means true.
        isDisplay = in.readByte() != 0;
        paperStuQuestionId = in.readString();
        Answer = in.readString();
        Title = in.readString();
        bigQuestionId = in.readString();
        dataJson = in.readString();
        orderBy = in.readInt();
        questionId = in.readString();
        questionType = in.readInt();
        resultAnalysis = in.readString();
        sortOrder = in.readInt();
        totalScore = in.readFloat();
        // createTypedArrayList returns null for a list that was written as null. After
        // unparcelling, any of these list fields may therefore be null rather than empty.
        questionDocAnswer = in.createTypedArrayList(QuestionDocBean.CREATOR);
        stuQuestionDocAnswer = in.createTypedArrayList(QuestionDocBean.CREATOR);
        studentAnswer = in.readString();
        studentAnswerJson = in.createTypedArrayList(AnswerListBean.CREATOR);
        studentAnswerString = in.readString();
        uniqueId = in.readString();
        commentaryFileList = in.createTypedArrayList(QuestionDocBean.CREATOR);
        commentary = in.readString();
        getScore = in.readFloat();
        isAssignmented = in.readInt();
        isRight = in.readInt();
        piPeiAnswer = in.readString();
        answerList = in.createTypedArrayList(AnswerListBean.CREATOR);
        questionDoclist = in.createTypedArrayList(QuestionDocBean.CREATOR);
        matchSelectContentList = in.createTypedArrayList(MatchSelectContentBean.MatchAnswerContentBean.CREATOR);
        matchAnswerList = in.createTypedArrayList(MatchAnswerBeanX.MatchAnswerBean.CREATOR);
        subQuestionBeans = in.createTypedArrayList(SubQuestionsBean.SubQuestionBean.CREATOR);
    }

    /**
     * Android finds this static field by name when it rebuilds a QuestionsBean from a Parcel,
     * including when the bean sits inside another parcelled list.
     */
    public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
        @Override
        public QuestionsBean createFromParcel(Parcel in) {
            return new QuestionsBean(in);
        }

        @Override
        public QuestionsBean[] newArray(int size) {
            return new QuestionsBean[size];
        }
    };

    public boolean isDisplay() {
        return isDisplay;
    }

    public String getBigQuestionTitle() {
        return bigQuestionTitle;
    }

    public int getNum() {
        return num;
    }

    public String getPaperStuQuestionId() {
        return paperStuQuestionId;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getDataJson() {
        return dataJson;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getResultAnalysis() {
        return resultAnalysis;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return Title;
    }

    public String getBigQuestionId() {
        return bigQuestionId;
    }

    public float getTotalScore() {
        return totalScore;
    }

    /**
     * List getters return the stored list itself, not a copy. Adding to a returned list changes
     * the question directly, and the change is included in the next writeToParcel.
     */
    public List<QuestionDocBean> getQuestionDocAnswer() {
        return questionDocAnswer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public List<AnswerListBean> getStudentAnswerJson() {
        return studentAnswerJson;
    }

    public String getStudentAnswerString() {
        return studentAnswerString;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public List<QuestionDocBean> getCommentaryFileList() {
        return commentaryFileList;
    }

    public String getCommentary() {
        return commentary;
    }

    public float getGetScore() {
        return getScore;
    }

    public int getIsAssignmented() {
        return isAssignmented;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getPiPeiAnswer() {
        return piPeiAnswer;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public List<QuestionDocBean> getQuestionDoclist() {
        return questionDoclist;
    }

    public List<QuestionDocBean> getStuQuestionDocAnswer() {
        return stuQuestionDocAnswer;
    }

    public List<MatchSelectContentBean.MatchAnswerContentBean> getMatchSelectContentList() {
        return matchSelectContentList;
    }

    public List<MatchAnswerBeanX.MatchAnswerBean> getMatchAnswerList() {
        return matchAnswerList;
    }

    public List<SubQuestionsBean.SubQuestionBean> getSubQuestionBeans() {
        return subQuestionBeans;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setBigQuestionTitle(String bigQuestionTitle) {
        this.bigQuestionTitle = bigQuestionTitle;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPaperStuQuestionId(String paperStuQuestionId) {
        this.paperStuQuestionId = paperStuQuestionId;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setResultAnalysis(String resultAnalysis) {
        this.resultAnalysis = resultAnalysis;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setBigQuestionId(String bigQuestionId) {
        this.bigQuestionId = bigQuestionId;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * List setters keep the caller's list by reference, so later changes the caller makes to that
     * list show through this bean.
     */
    public void setQuestionDocAnswer(List<QuestionDocBean> questionDocAnswer) {
        this.questionDocAnswer = questionDocAnswer;
    }

    public void setStuQuestionDocAnswer(List<QuestionDocBean> stuQuestionDocAnswer) {
        this.stuQuestionDocAnswer = stuQuestionDocAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setStudentAnswerJson(List<AnswerListBean> studentAnswerJson) {
        this.studentAnswerJson = studentAnswerJson;
    }

    public void setStudentAnswerString(String studentAnswerString) {
        this.studentAnswerString = studentAnswerString;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setCommentaryFileList(List<QuestionDocBean> commentaryFileList) {
        this.commentaryFileList = commentaryFileList;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public void setGetScore(float getScore) {
        this.getScore = getScore;
    }

    public void setIsAssignmented(int isAssignmented) {
        this.isAssignmented = isAssignmented;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setPiPeiAnswer(String piPeiAnswer) {
        this.piPeiAnswer = piPeiAnswer;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public void setQuestionDoclist(List<QuestionDocBean> questionDoclist) {
        this.questionDoclist = questionDoclist;
    }

    public void setMatchSelectContentList(List<MatchSelectContentBean.MatchAnswerContentBean> matchSelectContentList) {
        this.matchSelectContentList = matchSelectContentList;
    }

    public void setMatchAnswerList(List<MatchAnswerBeanX.MatchAnswerBean> matchAnswerList) {
        this.matchAnswerList = matchAnswerList;
    }

    public void setSubQuestionBeans(List<SubQuestionsBean.SubQuestionBean> subQuestionBeans) {
        this.subQuestionBeans = subQuestionBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor expects. When adding a field,
     * put the write here and the matching read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bigQuestionTitle);
        dest.writeInt(num);
        // The boolean goes out as a single byte, 1 or 0, which matches the readByte check in the
        // constructor.
        dest.writeByte((byte) (isDisplay ? 1 : 0));
        dest.writeString(paperStuQuestionId);
        dest.writeString(Answer);
        dest.writeString(Title);
        dest.writeString(bigQuestionId);
        dest.writeString(dataJson);
        dest.writeInt(orderBy);
        dest.writeString(questionId);
        dest.writeInt(questionType);
        dest.writeString(resultAnalysis);
        dest.writeInt(sortOrder);
        dest.writeFloat(totalScore);
        // writeTypedList records a null list as a length of -1, and createTypedArrayList turns
        // that back into null.
        dest.writeTypedList(questionDocAnswer);
        dest.writeTypedList(stuQuestionDocAnswer);
        dest.writeString(studentAnswer);
        dest.writeTypedList(studentAnswerJson);
        dest.writeString(studentAnswerString);
        dest.writeString(uniqueId);
        dest.writeTypedList(commentaryFileList);
        dest.writeString(commentary);
        dest.writeFloat(getScore);
        dest.writeInt(isAssignmented);
        dest.writeInt(isRight);
        dest.writeString(piPeiAnswer);
        dest.writeTypedList(answerList);
        dest.writeTypedList(questionDoclist);
        dest.writeTypedList(matchSelectContentList);
        dest.writeTypedList(matchAnswerList);
        dest.writeTypedList(subQuestionBeans);
    }

    /**
     * Holds one attached document's eight values, seven strings and the int isRar, and parcels
     * them in declaration order.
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

        public QuestionDocBean() {
        }

        /**
         * The arguments follow field order. The first seven are all strings, so passing two of
         * them in the wrong order still compiles and silently stores them in the wrong fields.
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
         * Reads the seven strings and then isRar, mirroring writeToParcel. Every QuestionDocBean
         * list in the outer class is rebuilt through this same layout.
         */
        protected QuestionDocBean(Parcel in) {
            Id = in.readString();
            docTitle = in.readString();
            dcoType = in.readString();
            downUrl = in.readString();
            url = in.readString();
            md5 = in.readString();
            thumbnail = in.readString();
            isRar = in.readInt();
        }

        public static final Creator<QuestionDocBean> CREATOR = new Creator<QuestionDocBean>() {
            @Override
            public QuestionDocBean createFromParcel(Parcel in) {
                return new QuestionDocBean(in);
            }

            @Override
            public QuestionDocBean[] newArray(int size) {
                return new QuestionDocBean[size];
            }
        };

        public String getId() {
            return Id;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public String getDcoType() {
            return dcoType;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getIsRar() {
            return isRar;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public void setDcoType(String dcoType) {
            this.dcoType = dcoType;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setIsRar(int isRar) {
            this.isRar = isRar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(docTitle);
            dest.writeString(dcoType);
            dest.writeString(downUrl);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeString(thumbnail);
            dest.writeInt(isRar);
        }
    }

    /**
     * Holds one answer entry for the answerList and studentAnswerJson lists. Unlike
     * MatchAnswerContentBean, IsAnswer here is a String, so it travels with writeString and can be
     * null.
     */
    public static class AnswerListBean implements Parcelable {


        private String Content;
        private String IsAnswer;
        private String OptionContent;
        private String OptionSelectContent;
        private String OptionAnswerContent;

        private int SortOrder;
        /**
         * 判断题是否选中
         */
        private boolean isClick;
        private int subIndex;//子题dex

        public AnswerListBean() {
        }

        /**
         * Reads in writeToParcel's order: five strings, then SortOrder, then isClick as a byte,
         * then subIndex. The five strings sit next to each other, so a swap between any two of
         * them would go unnoticed.
         */
        protected AnswerListBean(Parcel in) {
            Content = in.readString();
            IsAnswer = in.readString();
            OptionContent = in.readString();
            OptionSelectContent = in.readString();
            OptionAnswerContent = in.readString();
            SortOrder = in.readInt();
            // isClick and subIndex are parcelled as well, so values set through setClick and
            // setSubIndex survive a round trip through a Parcel.
            isClick = in.readByte() != 0;
            subIndex = in.readInt();
        }

        public static final Creator<AnswerListBean> CREATOR = new Creator<AnswerListBean>() {
            @Override
            public AnswerListBean createFromParcel(Parcel in) {
                return new AnswerListBean(in);
            }

            @Override
            public AnswerListBean[] newArray(int size) {
                return new AnswerListBean[size];
            }
        };

        public String getOptionAnswerContent() {
            return OptionAnswerContent;
        }

        public void setOptionAnswerContent(String optionAnswerContent) {
            OptionAnswerContent = optionAnswerContent;
        }

        public String getOptionSelectContent() {
            return OptionSelectContent;
        }

        public void setOptionSelectContent(String optionSelectContent) {
            OptionSelectContent = optionSelectContent;
        }

        public int getSortOrder() {
            return SortOrder;
        }

        public void setSortOrder(int sortOrder) {
            SortOrder = sortOrder;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public String getContent() {
            return Content;
        }

        public String getIsAnswer() {
            return IsAnswer;
        }

        public String getOptionContent() {
            return OptionContent;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setIsAnswer(String isAnswer) {
            IsAnswer = isAnswer;
        }

        public void setOptionContent(String optionContent) {
            OptionContent = optionContent;
        }

        public int getSubIndex() {
            return subIndex;
        }

        public void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the constructor above. Appending any new field at the end
         * keeps the positions of the existing fields stable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Content);
            dest.writeString(IsAnswer);
            dest.writeString(OptionContent);
            dest.writeString(OptionSelectContent);
            dest.writeString(OptionAnswerContent);
            dest.writeInt(SortOrder);
            dest.writeByte((byte) (isClick ? 1 : 0));
            dest.writeInt(subIndex);
        }
    }

}
