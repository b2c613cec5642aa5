package com.rallevel.app_mooc.bean.homework;

/**
 * One big question (a section of the paper) in a work exam's question data.
 */
public class BigQuestionsBean {
    private String Id;
    private String Title;
    private String Remark;
    private float TotalScore;
}
