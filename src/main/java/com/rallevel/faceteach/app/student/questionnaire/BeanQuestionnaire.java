/*
 * Holds a questionnaire that Gson parses from the server's JSON and carries it between Android
 * components as a Parcelable. It has three nested levels: the questionnaire, its questions, and
 * each question's options. Each level writes its fields in writeToParcel and reads them back in
 * its Parcel constructor in the same order, and list fields are written with writeList and rebuilt
 * with readList. Gson fills fields by their declared names, so the capitalised field names of the
 * nested classes must match the JSON keys.
 */
package com.rallevel.faceteach.app.student.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BeanQuestionnaire implements Parcelable {

    /**
     * Status code of the response; the manager counts only 1 as success and reports msg otherwise.
     */
    private int code;
    private String msg;
    private String questionnaireTitle;
    private String questionnaireStuId;
    /**
     * Questions of the questionnaire. After Parcel unmarshalling this is a new ArrayList; after
     * Gson parsing it is the list Gson created, or null when the key is absent.
     */
    private List<QuestionListBean> questionList;

    public BeanQuestionnaire() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: code, msg, student id, title,
     * list. Swapping two reads of the same type would silently exchange their values instead of
     * failing.
     */
    protected BeanQuestionnaire(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        questionnaireStuId = in.readString();
        questionnaireTitle = in.readString();
        // readList appends into the list it is given, so an empty list must exist before the call.
        questionList = new ArrayList<>();
        // The nested class's loader lets readList recreate QuestionListBean instances through
        // their CREATOR.
        in.readList(questionList, QuestionListBean.class.getClassLoader());
    }

    public static final Creator<BeanQuestionnaire> CREATOR = new Creator<BeanQuestionnaire>() {
        @Override
        public BeanQuestionnaire createFromParcel(Parcel in) {
            return new BeanQuestionnaire(in);
        }

        @Override
        public BeanQuestionnaire[] newArray(int size) {
            return new BeanQuestionnaire[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getQuestionnaireTitle() {
        return questionnaireTitle;
    }

    public void setQuestionnaireTitle(String questionnaireTitle) {
        this.questionnaireTitle = questionnaireTitle;
    }

    public String getQuestionnaireStuId() {
        return questionnaireStuId;
    }

    public void setQuestionnaireStuId(String questionnaireStuId) {
        this.questionnaireStuId = questionnaireStuId;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(questionnaireStuId);
        dest.writeString(questionnaireTitle);
        dest.writeList(questionList);
    }

    /**
     * One question with its options; when the fragment saves an answer, Id is sent as
     * QuestionnaireQuesId and StuQuestionId is sent as Id.
     */
    public static class QuestionListBean implements Parcelable {

        private String Id;
        private String StuQuestionId;
        /**
         * The fragment reads 1 as single choice, 2 as multiple choice and 3 as true/false; any
         * other value gets no click handler.
         */
        private int QuestionType;
        private String Title;
        private List<DataJsonBean> DataJson;

        public QuestionListBean() {
        }

        /**
         * Read order is Id, StuQuestionId, Title, QuestionType, options, matching writeToParcel;
         * Title comes before QuestionType here even though the fields are declared the other way
         * round.
         */
        protected QuestionListBean(Parcel in) {
            Id = in.readString();
            StuQuestionId = in.readString();
            Title = in.readString();
            QuestionType = in.readInt();
            DataJson = new ArrayList<>();
            in.readList(DataJson, DataJsonBean.class.getClassLoader());
        }

        public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
            @Override
            public QuestionListBean createFromParcel(Parcel in) {
                return new QuestionListBean(in);
            }

            @Override
            public QuestionListBean[] newArray(int size) {
                return new QuestionListBean[size];
            }
        };

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getStuQuestionId() {
            return StuQuestionId;
        }

        public void setStuQuestionId(String StuQuestionId) {
            this.StuQuestionId = StuQuestionId;
        }

        public int getQuestionType() {
            return QuestionType;
        }

        public void setQuestionType(int QuestionType) {
            this.QuestionType = QuestionType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<DataJsonBean> getDataJson() {
            return DataJson;
        }

        public void setDataJson(List<DataJsonBean> DataJson) {
            this.DataJson = DataJson;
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
            dest.writeList(DataJson);
        }

        /**
         * One answer option: its text and a SortOrder value; for single-choice and true/false
         * questions the fragment submits SortOrder as the answer.
         */
        public static class DataJsonBean implements Parcelable {

            private String Content;
            private int SortOrder;

            public DataJsonBean() {
            }

            protected DataJsonBean(Parcel in) {
                Content = in.readString();
                SortOrder = in.readInt();
            }

            public static final Creator<DataJsonBean> CREATOR = new Creator<DataJsonBean>() {
                @Override
                public DataJsonBean createFromParcel(Parcel in) {
                    return new DataJsonBean(in);
                }

                @Override
                public DataJsonBean[] newArray(int size) {
                    return new DataJsonBean[size];
                }
            };

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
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
             * Writes Content then SortOrder, the order in which the Parcel constructor reads them
             * back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(Content);
                dest.writeInt(SortOrder);
            }
        }
    }
}
