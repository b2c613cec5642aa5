/*
 * Holds the ten fields of an attachment-homework submission: homework ids, the answer text, the
 * answer documents as a JSON string, the student id, time used, source type and draft flag. All
 * fields are private and set only by the constructor, and the class declares no accessors.
 */
package com.rallevel.webcenter.app.zjy.student.homework.doannex;

public class BeanAnnexBody {
    private String homeworkStuId;
    private String openClassId;
    private String homeworkId;
    private String homeworkTermTimeId;
    private String answerContent;
    private String stuAnswerDocJson;
    private String stuId;
    /**
     * Declared as int, while the presenter's submit method carries useTime as a long.
     */
    private int useTime;
    private int sourceType;
    private int isDraft;

    public BeanAnnexBody(String homeworkStuId, String openClassId, String homeworkId, String homeworkTermTimeId,
                         String answerContent, String stuAnswerDocJson, String stuId, int useTime, int sourceType,
                         int isDraft) {
        this.homeworkStuId = homeworkStuId;
        this.openClassId = openClassId;
        this.homeworkId = homeworkId;
        this.homeworkTermTimeId = homeworkTermTimeId;
        this.answerContent = answerContent;
        this.stuAnswerDocJson = stuAnswerDocJson;
        this.stuId = stuId;
        this.useTime = useTime;
        this.sourceType = sourceType;
        this.isDraft = isDraft;
    }
}
