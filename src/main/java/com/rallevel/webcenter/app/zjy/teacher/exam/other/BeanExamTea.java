package com.rallevel.webcenter.app.zjy.teacher.exam.other;

/**
 * Reply of getStuExamPreview: one student's exam for marking, handed to the marking page as JSON;
 * canRead 0 means it can no longer be marked or rejected.
 */
public class BeanExamTea {
    private int code;
    private String msg;
    private BeanExam data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BeanExam getData() {
        return data;
    }

    public static class BeanExam {
        private int canRead;

        public int getCanRead() {
            return canRead;
        }
    }
}
