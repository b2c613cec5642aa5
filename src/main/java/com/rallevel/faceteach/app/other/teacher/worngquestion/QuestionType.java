/*
 * Maps question types to integer codes and display labels. getTypeInt and getTypeByInt are
 * inverses over the seven codes 1, 2, 3, 7, 8, 9 and 11. For example, getTypeByInt(7) gives match,
 * and match.getTypeInt() gives 7 again.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

public enum QuestionType {
    /**
     * 单选题
     */
    single,
    /**
     * 多选题
     */
    multiple,
    /**
     * 判断题
     */
    judge,
    /**
     * 匹配题
     */
    match,
    /**
     * 阅读理解
     */
    read,
    /**
     * 完形填空
     */
    cloze,
    /**
     * 视听题
     */
    audio;

    public int getTypeInt() {
        // Starts at 0, but each of the seven constants has its own case, so the result is never 0.
        int type = 0;
        switch (this) {
            case single:
                type = 1;
                break;
            case multiple:
                type = 2;
                break;
            case judge:
                type = 3;
                break;
            case match:
                type = 7;
                break;
            case read:
                type = 8;
                break;
            case cloze:
                type = 9;
                break;
            case audio:
                type = 11;
                break;
            default:
                break;
        }
        return type;
    }

    public static QuestionType getTypeByInt(int i) {
        // Codes outside the seven listed, such as 0, 4, 5, 6 or 10, fall to default and return
        // null, so callers must check for null before using the result.
        QuestionType type = null;
        switch (i) {
            case 1:
                type = single;
                break;
            case 2:
                type = multiple;
                break;
            case 3:
                type = judge;
                break;
            case 7:
                type = match;
                break;
            case 8:
                type = read;
                break;
            case 9:
                type = cloze;
                break;
            case 11:
                type = audio;
                break;
            default:
                break;
        }
        return type;
    }

    public String getTypeString() {
        // Returns the Chinese label matching each constant's doc comment, for example 单选题 for
        // single. The empty-string start is overwritten for every constant.
        String type = "";
        switch (this) {
            case single:
                type = "单选题";
                break;
            case multiple:
                type = "多选题";
                break;
            case judge:
                type = "判断题";
                break;
            case match:
                type = "匹配题";
                break;
            case read:
                type = "阅读理解";
                break;
            case cloze:
                type = "完形填空";
                break;
            case audio:
                type = "视听题";
                break;
            default:
                break;
        }
        return type;
    }
}
