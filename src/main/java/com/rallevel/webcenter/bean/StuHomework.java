/*
 * Holds a homework result as plain nested data objects. An outer object has an int code, a message
 * and one HomeworkDetail. The detail holds paper settings and a list of QuestionsBean, each with
 * its own reference answer, student answer and scores. The classes have only getters and setters,
 * so every value is exactly what was last set: unset object fields stay null and unset numbers
 * stay 0. The nested classes are static, so a QuestionsBean or SubQuestionBean can be created and
 * kept without any enclosing instance.
 */
package com.rallevel.webcenter.bean;

import java.util.List;

public class StuHomework {

    /**
     * Result status as an int. Nothing here interprets it, so callers decide which values mean
     * success before reading data.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching into the detail.
     */
    private HomeworkDetail data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HomeworkDetail getData() {
        return data;
    }

    public void setData(HomeworkDetail data) {
        this.data = data;
    }

    /**
     * Per-homework settings and the question list. The display and read flags are ints rather than
     * booleans, so callers compare them against specific numbers instead of testing true or false.
     */
    public static class HomeworkDetail {

        private String homeworkId;
        private String uniqueId;
        private String paperStructUnique;
        private String courseOpenId;
        private String openClassId;
        private String homeworkTitle;
        private int ztWay;
        private int paperType;
        private int isDisplayAnswer;
        private int isDisplayConsole;
        private int isDisplayScore;
        private int homeworkType;
        /**
         * Kept as a double, while SubQuestionBean stores its score as a float. Copying a
         * sub-question score into this field widens it exactly, but copying a value the other way
         * can lose precision.
         */
        private double totalScore;
        private int state;
        private String remark;
        /**
         * Separate from the fields of the same name in QuestionsBean; setting one level never
         * changes the other.
         */
        private String stuAnswerUploadUrl;
        private String stuAnswerPreviewUrl;
        /**
         * Also an int flag, and no value is checked here.
         */
        private int canRead;
        /**
         * Null until set. getQuestions returns this same list object rather than a copy, so edits
         * made through the getter change the detail's contents.
         */
        private List<QuestionsBean> questions;

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getPaperStructUnique() {
            return paperStructUnique;
        }

        public void setPaperStructUnique(String paperStructUnique) {
            this.paperStructUnique = paperStructUnique;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public void setHomeworkTitle(String homeworkTitle) {
            this.homeworkTitle = homeworkTitle;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public int getIsDisplayAnswer() {
            return isDisplayAnswer;
        }

        public void setIsDisplayAnswer(int isDisplayAnswer) {
            this.isDisplayAnswer = isDisplayAnswer;
        }

        public int getIsDisplayConsole() {
            return isDisplayConsole;
        }

        public void setIsDisplayConsole(int isDisplayConsole) {
            this.isDisplayConsole = isDisplayConsole;
        }

        public int getIsDisplayScore() {
            return isDisplayScore;
        }

        public void setIsDisplayScore(int isDisplayScore) {
            this.isDisplayScore = isDisplayScore;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public double getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(double totalScore) {
            this.totalScore = totalScore;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStuAnswerUploadUrl() {
            return stuAnswerUploadUrl;
        }

        public void setStuAnswerUploadUrl(String stuAnswerUploadUrl) {
            this.stuAnswerUploadUrl = stuAnswerUploadUrl;
        }

        public String getStuAnswerPreviewUrl() {
            return stuAnswerPreviewUrl;
        }

        public void setStuAnswerPreviewUrl(String stuAnswerPreviewUrl) {
            this.stuAnswerPreviewUrl = stuAnswerPreviewUrl;
        }

        public int getCanRead() {
            return canRead;
        }

        public void setCanRead(int canRead) {
            this.canRead = canRead;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        /**
         * Stores the given reference as is, with no copy and no null check.
         */
        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        /**
         * One question, holding its reference answer and analysis alongside the student's answer,
         * correctness flag and score.
         */
        public static class QuestionsBean {

            private String paperStuQuestionId;
            private String questionId;
            private int questionType;
            private String queTypeName;
            /**
             * Two separate ordering ints. Nothing here sorts questions by either one, so a list
             * keeps whatever order it was given.
             */
            private int sortOrder;
            private int orderBy;
            private String title;
            /**
             * Held as raw text, and nothing here parses it.
             */
            private String dataJson;
            private String answer;
            private String resultAnalysis;
            /**
             * The question's full score. Nothing here keeps getScore at or below it.
             */
            private double questionScore;
            private int isAssignmented;
            private String studentAnswer;
            private String stuAnswerUploadUrl;
            private String stuAnswerPreviewUrl;
            /**
             * An int like the other flags; no range is enforced.
             */
            private int isRight;
            /**
             * Because the field is named getScore, its accessors are getGetScore and setGetScore.
             * Renaming the field does not rename those methods.
             */
            private double getScore;
            private String bigQuestionId;
            private String commentary;
            /**
             * Declared with a wildcard element type, so code reading this list sees only Object
             * elements and must cast, and the setter accepts a list of any element type.
             */
            private List<?> commentaryFileData;
            /**
             * Uses the same wildcard typing as commentaryFileData, so its elements are not typed
             * as SubQuestionBean or QuestionsBean here.
             */
            private List<?> subQuestionList;

            public String getPaperStuQuestionId() {
                return paperStuQuestionId;
            }

            public void setPaperStuQuestionId(String paperStuQuestionId) {
                this.paperStuQuestionId = paperStuQuestionId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public int getQuestionType() {
                return questionType;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public String getQueTypeName() {
                return queTypeName;
            }

            public void setQueTypeName(String queTypeName) {
                this.queTypeName = queTypeName;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public int getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(int orderBy) {
                this.orderBy = orderBy;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDataJson() {
                return dataJson;
            }

            public void setDataJson(String dataJson) {
                this.dataJson = dataJson;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getResultAnalysis() {
                return resultAnalysis;
            }

            public void setResultAnalysis(String resultAnalysis) {
                this.resultAnalysis = resultAnalysis;
            }

            public double getQuestionScore() {
                return questionScore;
            }

            public void setQuestionScore(double questionScore) {
                this.questionScore = questionScore;
            }

            public int getIsAssignmented() {
                return isAssignmented;
            }

            public void setIsAssignmented(int isAssignmented) {
                this.isAssignmented = isAssignmented;
            }

            public String getStudentAnswer() {
                return studentAnswer;
            }

            public void setStudentAnswer(String studentAnswer) {
                this.studentAnswer = studentAnswer;
            }

            public String getStuAnswerUploadUrl() {
                return stuAnswerUploadUrl;
            }

            public void setStuAnswerUploadUrl(String stuAnswerUploadUrl) {
                this.stuAnswerUploadUrl = stuAnswerUploadUrl;
            }

            public String getStuAnswerPreviewUrl() {
                return stuAnswerPreviewUrl;
            }

            public void setStuAnswerPreviewUrl(String stuAnswerPreviewUrl) {
                this.stuAnswerPreviewUrl = stuAnswerPreviewUrl;
            }

            public int getIsRight() {
                return isRight;
            }

            public void setIsRight(int isRight) {
                this.isRight = isRight;
            }

            public double getGetScore() {
                return getScore;
            }

            public void setGetScore(double getScore) {
                this.getScore = getScore;
            }

            public String getBigQuestionId() {
                return bigQuestionId;
            }

            public void setBigQuestionId(String bigQuestionId) {
                this.bigQuestionId = bigQuestionId;
            }

            public String getCommentary() {
                return commentary;
            }

            public void setCommentary(String commentary) {
                this.commentary = commentary;
            }

            public List<?> getCommentaryFileData() {
                return commentaryFileData;
            }

            public void setCommentaryFileData(List<?> commentaryFileData) {
                this.commentaryFileData = commentaryFileData;
            }

            public List<?> getSubQuestionList() {
                return subQuestionList;
            }

            public void setSubQuestionList(List<?> subQuestionList) {
                this.subQuestionList = subQuestionList;
            }

            private List<QuestionsBean> SubQuestions;

            private String Remark;
            private String Title;
            private float TotalScore;

            /**
             * A sub-question with its own ids, text, reference answer and student answer. Its
             * score is a float, its type is an int, and it holds no further list of sub-questions.
             */
            public static class SubQuestionBean {

                private String subQuestionId;
                private String title;
                private String dataJson;
                /**
                 * The reference answer is held in questionAnswer here, whereas QuestionsBean calls
                 * the matching field answer.
                 */
                private String questionAnswer;
                private int subQuestionType;
                private float subQuestionScore;
                /**
                 * Held alongside subQuestionId in the same instance, and neither value is derived
                 * from the other.
                 */
                private String paperStuSubQuestionId;
                private String studentAnswer;

                public String getStudentAnswer() {
                    return studentAnswer;
                }

                public void setStudentAnswer(String studentAnswer) {
                    this.studentAnswer = studentAnswer;
                }

                public String getSubQuestionId() {
                    return subQuestionId;
                }

                public void setSubQuestionId(String subQuestionId) {
                    this.subQuestionId = subQuestionId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDataJson() {
                    return dataJson;
                }

                public void setDataJson(String dataJson) {
                    this.dataJson = dataJson;
                }

                public String getQuestionAnswer() {
                    return questionAnswer;
                }

                public void setQuestionAnswer(String questionAnswer) {
                    this.questionAnswer = questionAnswer;
                }

                public int getSubQuestionType() {
                    return subQuestionType;
                }

                public void setSubQuestionType(int subQuestionType) {
                    this.subQuestionType = subQuestionType;
                }

                public float getSubQuestionScore() {
                    return subQuestionScore;
                }

                public void setSubQuestionScore(float subQuestionScore) {
                    this.subQuestionScore = subQuestionScore;
                }

                public String getPaperStuSubQuestionId() {
                    return paperStuSubQuestionId;
                }

                public void setPaperStuSubQuestionId(String paperStuSubQuestionId) {
                    this.paperStuSubQuestionId = paperStuSubQuestionId;
                }
            }
        }
    }
}
