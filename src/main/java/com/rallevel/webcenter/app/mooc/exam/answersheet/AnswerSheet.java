/*
 * Keeps one answer sheet in static state for the whole process: a list with one entry per question
 * id, plus the id sent when answers are submitted. The sheet fragment's adapter reads the list
 * directly, and clearAnswerSheets resets the list and the id together.
 */
package com.rallevel.webcenter.app.mooc.exam.answersheet;

import java.util.ArrayList;

public class AnswerSheet
{
    public static final ArrayList<BeanAnswerSheet> mAnswerSheets = new ArrayList<>();

    private static String mUniqueId;


    public static void addAnswerSheets(String questionId)
    {
        BeanAnswerSheet bean = new BeanAnswerSheet(questionId);
        // 如果一样就不加
        if (!mAnswerSheets.contains(bean))
        {
            mAnswerSheets.add(new BeanAnswerSheet(questionId));
        }
    }

    public static String getUniqueId()
    {
        return mUniqueId;
    }

    public static void setUniqueId(String uniqueId)
    {
        mUniqueId = uniqueId;
    }


    public static void setAnswerIsDone(String questionId)
    {
        BeanAnswerSheet bean = new BeanAnswerSheet(questionId);
        int index = mAnswerSheets.indexOf(bean);
        if (index != -1)
        {
            mAnswerSheets.get(index).setDo(true);
        }
    }

    /**
     * The entry stays in the list and is only marked unanswered again, so the numbers shown on the
     * sheet keep their positions.
     */
    public static void removeAnswerSheets(String questionId)
    {
        BeanAnswerSheet bean = new BeanAnswerSheet(questionId);
        int index = mAnswerSheets.indexOf(bean);
        if (index != -1)
        {
            mAnswerSheets.get(index).setDo(false);
        }
    }

    public static void clearAnswerSheets()
    {
        mAnswerSheets.clear();
        mUniqueId = null;
    }
}
