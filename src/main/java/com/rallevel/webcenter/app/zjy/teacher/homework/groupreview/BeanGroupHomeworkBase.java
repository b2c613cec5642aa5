/*
 * A reply holder with getters only and no setters or constructor arguments, so every value comes
 * from whatever deserializes the reply. A field the reply leaves out stays null, or 0 for code.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.groupreview;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;

import java.util.List;

/**
 * Reply of getFileGroupHKPreview: one group's homework with the teacher's comment, the homework's
 * attachments (questions) and the group's uploads (stuAnswers).
 */
public class BeanGroupHomeworkBase {
    private int code;
    private String msg;
    private GroupHomework data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public GroupHomework getData() {
        return data;
    }

    public static class GroupHomework {
        private String groupTaskGroupId;
        private String commentary;
        private List<BeanAnnexDoc> questions;
        /**
         * questions and stuAnswers share the BeanAnnexDoc type; either list is null, not empty,
         * when the reply omits it.
         */
        private List<BeanAnnexDoc> stuAnswers;

        public String getGroupTaskGroupId() {
            return groupTaskGroupId;
        }

        public String getCommentary() {
            return commentary;
        }

        public List<BeanAnnexDoc> getQuestions() {
            return questions;
        }

        public List<BeanAnnexDoc> getStuAnswers() {
            return stuAnswers;
        }
    }
}
