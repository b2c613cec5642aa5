/*
 * Models an exam response. The outer BeanIcveExam carries the status code and message, a count,
 * title, section id, time, an int Correct and the list of questions. Each IcveExamDetail holds one
 * question with its content, correct and user answers, analysis and flags. Only the inner question
 * type is Parcelable, so single questions can be written to a Parcel while the outer object
 * cannot.
 */
package com.rallevel.app_icve.app.maindetail.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanIcveExam {

    private int code;
    private String msg;
    private int count;
    private String title;
    private List<IcveExamDetail> list;
    /**
     * This is an int, while the question class has a boolean field of the same name; nothing in
     * this code links the two.
     */
    private int Correct;
    private String sectionId;
    private String time;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public int getCorrect() {
        return Correct;
    }

    public void setCorrect(int correct) {
        Correct = correct;
    }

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IcveExamDetail> getList() {
        return list;
    }

    public void setList(List<IcveExamDetail> list) {
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Parcelable, so a question can be written to and rebuilt from a Parcel. The field order in
     * writeToParcel and in the Parcel constructor must stay identical, because Parcel values carry
     * no names.
     */
    public static class IcveExamDetail implements Parcelable {
        public static final String TAG = "BeanIcveExam$IcveExamDetail";

        private int num;
        private int status;
        private boolean isDisplay;
        private String id;
        private String title;
        private int type;
        private String correctAnswer;
        private String userAnswer;
        private String analysis;
        private boolean Correct;

        private List<String> content;
        private List<String> answer;
        private String answers;

        public IcveExamDetail() {}

        /**
         * Reads fields in exactly the order writeToParcel writes them: num, status, isDisplay, id,
         * title, type, content, correctAnswer, userAnswer, analysis, answer, answers, Correct.
         * Moving one read, for example content before type, would shift every later value and
         * misread the rest.
         */
        protected IcveExamDetail(Parcel in) {
            num = in.readInt();
            status = in.readInt();
            // Booleans travel as a byte, 1 for true and 0 for false, and any non-zero byte reads
            // back as true.
            isDisplay = in.readByte() != 0;
            id = in.readString();
            title = in.readString();
            type = in.readInt();
            // createStringArrayList returns null when writeStringList was given a null list, so
            // content and answer come back null just as they went in.
            content = in.createStringArrayList();
            correctAnswer = in.readString();
            userAnswer = in.readString();
            analysis = in.readString();
            answer = in.createStringArrayList();
            answers = in.readString();
            Correct = in.readByte() != 0;
        }

        /**
         * Parcel uses this creator to build instances; newArray lets it allocate typed arrays of
         * the requested size.
         */
        public static final Creator<IcveExamDetail> CREATOR = new Creator<IcveExamDetail>() {
            @Override
            public IcveExamDetail createFromParcel(Parcel in) {
                return new IcveExamDetail(in);
            }

            @Override
            public IcveExamDetail[] newArray(int size) {
                return new IcveExamDetail[size];
            }
        };

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isDisplay() {
            return isDisplay;
        }

        public void setDisplay(boolean display) {
            isDisplay = display;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public boolean isCorrect() {
            return Correct;
        }

        public void setCorrect(boolean correct) {
            Correct = correct;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(num);
            dest.writeInt(status);
            dest.writeByte((byte) (isDisplay ? 1 : 0));
            dest.writeString(id);
            dest.writeString(title);
            dest.writeInt(type);
            dest.writeStringList(content);
            dest.writeString(correctAnswer);
            dest.writeString(userAnswer);
            dest.writeString(analysis);
            dest.writeStringList(answer);
            dest.writeString(answers);
            dest.writeByte((byte) (Correct ? 1 : 0));
        }
    }
}
