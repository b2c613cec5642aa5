/*
 * Holds one question's id and whether it has been answered. Equality compares question ids only,
 * which is how AnswerSheet finds and de-duplicates entries in its list.
 */
package com.rallevel.webcenter.app.mooc.exam.answersheet;

public class BeanAnswerSheet
{
    private String questionId;
    // 是否作答
    private boolean isDo;


    /**
     * New entries start unanswered because the flag defaults to false.
     */
    public BeanAnswerSheet(String questionId)
    {
        this.questionId = questionId;
    }


    public boolean isDo()
    {
        return isDo;
    }

    public void setDo(boolean aDo)
    {
        isDo = aDo;
    }

    public String getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(String questionId)
    {
        this.questionId = questionId;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof BeanAnswerSheet)
        {
            return ((BeanAnswerSheet) obj).questionId.equals(questionId);
        }
        return false;
    }
}
