package com.rallevel.webcenter.app.zjy.student.exam;

/**
 * Reply of getExamPreview: code/msg and the exam the student is doing, handed to the exam page as
 * JSON (stu.getExamInfo()).
 */
public class BeanExam {
    private int code;
    private String msg;
    private BeanExamDetail data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BeanExamDetail getData() {
        return data;
    }

    public static class BeanExamDetail {
        private String stuExamId;
        private String examId;
        private String openClassId;
        private String uniqueId;
        private String paperStructUnique;
        /** seconds left to answer */
        private int limitTime;

        public String getStuExamId() {
            return stuExamId;
        }

        public String getExamId() {
            return examId;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getPaperStructUnique() {
            return paperStructUnique;
        }

        public int getLimitTime() {
            return limitTime;
        }
    }
}
