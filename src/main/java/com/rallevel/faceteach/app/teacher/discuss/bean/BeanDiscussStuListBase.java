/*
 * Holds a student-list reply: code and msg around a list of DataListBean, one entry per student.
 * Each entry has an id, a name, a student number, a class name and a picture field. Every member
 * is a plain getter or setter with no checks.
 */
package com.rallevel.faceteach.app.teacher.discuss.bean;

import java.util.List;

/**
 * Reply of getUnJoinDiscussStuList: the students who joined (or did not join) a discussion.
 */
public class BeanDiscussStuListBase {
    private int code;
    private String msg;
    /**
     * Null until set; no empty-list fallback is applied.
     */
    private List<DataListBean> dataList;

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

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One student.
     */
    public static class DataListBean {
        /**
         * Identifies the student; kept as a string.
         */
        private String StuId;
        private String StuName;
        /**
         * Kept as text, so any leading zeros in the number are preserved.
         */
        private String StuNo;
        /**
         * Name of the class the student belongs to, as received.
         */
        private String OpenClassName;
        /**
         * Picture reference as a string; nothing here loads it.
         */
        private String Avator;

        public String getStuId() {
            return StuId;
        }

        public void setStuId(String StuId) {
            this.StuId = StuId;
        }

        public String getStuName() {
            return StuName;
        }

        public void setStuName(String StuName) {
            this.StuName = StuName;
        }

        public String getStuNo() {
            return StuNo;
        }

        public void setStuNo(String StuNo) {
            this.StuNo = StuNo;
        }

        public String getOpenClassName() {
            return OpenClassName;
        }

        public void setOpenClassName(String OpenClassName) {
            this.OpenClassName = OpenClassName;
        }

        public String getAvator() {
            return Avator;
        }

        public void setAvator(String Avator) {
            this.Avator = Avator;
        }

    }
}
