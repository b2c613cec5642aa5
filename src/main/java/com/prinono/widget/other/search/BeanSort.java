package com.prinono.widget.other.search;

/** Base of a list entry sorted and grouped by an index letter (A-Z, or "#"). */
public class BeanSort {

    private String letter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
