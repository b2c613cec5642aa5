/*
 * Holds the reply to the group-member request. The presenter reads code and msg from it, and its
 * member lists carry one entry per student. The fields are plain and mutable, with getters and
 * setters and no checks, so the lists and strings may be null. The popup also writes to it at run
 * time by setting a member's state to 2 when that member's score row is edited.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview.bean;

import java.util.List;

public class BeanGroupMemberBase {

    /**
     * A value of 1 is treated as success by the presenter; any other value shows msg.
     */
    private int code;
    private List<BeanGroupMember> stuList;
    /**
     * Holds the same element type as stuList.
     */
    private List<BeanGroupMember> groupStuList;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BeanGroupMember> getStuList() {
        return stuList;
    }

    public void setStuList(List<BeanGroupMember> stuList) {
        this.stuList = stuList;
    }

    public List<BeanGroupMember> getGroupStuList() {
        return groupStuList;
    }

    public void setGroupStuList(List<BeanGroupMember> groupStuList) {
        this.groupStuList = groupStuList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static class BeanGroupMember {
        private String displayName;
        private String stuName;
        private String stuId;
        private String stuNo;
        private String homeworkstuId;
        /**
         * Stays 0 until set; the popup sets it to 2 on the first edit of that member's score.
         */
        private int State;
        /**
         * Defaults to 0.0, so a member without a score shows "0.0" in the popup row.
         */
        private double getScore;

        /**
         * Deprecated; the popup labels rows with getDisplayName instead.
         */
        @Deprecated
        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuNo() {
            return stuNo;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getHomeworkstuId() {
            return homeworkstuId;
        }

        public void setHomeworkstuId(String homeworkstuId) {
            this.homeworkstuId = homeworkstuId;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public double getGetScore() {
            return getScore;
        }

        public void setGetScore(double getScore) {
            this.getScore = getScore;
        }


    }
}
