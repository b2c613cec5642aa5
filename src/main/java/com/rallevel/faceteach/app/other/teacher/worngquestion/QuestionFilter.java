package com.rallevel.faceteach.app.other.teacher.worngquestion;

/**
 * One entry of the wrong-question type filter: its label and question type number (0 for any type).
 */
public class QuestionFilter {
    private String name;
    private int value;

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

}
