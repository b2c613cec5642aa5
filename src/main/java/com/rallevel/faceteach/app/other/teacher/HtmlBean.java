package com.rallevel.faceteach.app.other.teacher;

/**
 * A message a question page sends through alert(): its type (1 to 4), whether the action went
 * through (flag) and the text to show.
 */
public class HtmlBean {
    private int type;
    private boolean flag;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
