/*
 * Carries five weights as doubles: examPercent, onLinePercent, offLinePercent, homeWorkPercent and
 * groupTaskPercent. Each has a plain getter and setter, and the class is Serializable so it can go
 * through Java serialization. Nothing here checks the range of a weight or whether the weights add
 * up to any total. A fresh instance has every weight at 0.0.
 */
package com.rallevel.faceteach.app.teacher.grade;

import java.io.Serializable;

public class BeanScorePercent implements Serializable {
    private double examPercent;//考试
    private double onLinePercent;//线上学习
    private double offLinePercent;//线下测试
    private double homeWorkPercent;//作业
    private double groupTaskPercent;//小组任务


    public double getExamPercent() {
        return examPercent;
    }

    public double getOnLinePercent() {
        return onLinePercent;
    }

    public double getOffLinePercent() {
        return offLinePercent;
    }

    public double getHomeWorkPercent() {
        return homeWorkPercent;
    }

    public double getGroupTaskPercent() {
        return groupTaskPercent;
    }

    public void setExamPercent(double examPercent) {
        this.examPercent = examPercent;
    }

    public void setOnLinePercent(double onLinePercent) {
        this.onLinePercent = onLinePercent;
    }

    public void setOffLinePercent(double offLinePercent) {
        this.offLinePercent = offLinePercent;
    }

    public void setHomeWorkPercent(double homeWorkPercent) {
        this.homeWorkPercent = homeWorkPercent;
    }

    public void setGroupTaskPercent(double groupTaskPercent) {
        this.groupTaskPercent = groupTaskPercent;
    }
}
