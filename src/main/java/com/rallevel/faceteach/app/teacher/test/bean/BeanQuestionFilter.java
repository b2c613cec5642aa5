package com.rallevel.faceteach.app.teacher.test.bean;

/**
 * One entry of a question filter: its label, its value, and which filter it belongs to (1 question type, 2 difficulty).
 */
public class BeanQuestionFilter {
    private String name;
    private int value;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
