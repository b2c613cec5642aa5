/*
 * Models the response for a student's attachment-style homework: a code and a message that wrap
 * one data object. That object holds the homework's identifiers, title, score total, upload and
 * preview URLs, answer content, file answers as BeanAnnexDoc entries, and a list of questions.
 * None of the three classes implements Parcelable. Every setter stores its value without checks,
 * so each reference field stays null and each number stays zero until it is set.
 */
package com.rallevel.webcenter.app.zjy.student.homework.bean;

import com.rallevel.webcenter.app.zjy.teacher.homework.BeanAnnexDoc;

import java.util.List;

    public class StuHomeworkAnnex {

        /**
         * code : 1
         * msg : success
         */

        private int code;
        private String msg;
        /**
         * The only field that carries homework content; it stays null until assigned, for example
         * when the response has no data object.
         */
        private BeanStuAnnexHomework data;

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

        public BeanStuAnnexHomework getData() {
            return data;
        }

        public void setData(BeanStuAnnexHomework data) {
            this.data = data;
        }

        /**
         * Declared static, so it can be created without an enclosing StuHomeworkAnnex instance.
         */
        public static class BeanStuAnnexHomework {
            /**
             * Evaluates to StuHomeworkAnnex$BeanStuAnnexHomework, the outer simple name joined to
             * this class's name with a dollar sign.
             */
            public static final String TAG = StuHomeworkAnnex.class.getSimpleName() + "$BeanStuAnnexHomework";
            /**
             * homeworkId :
             * courseOpenId :
             * openClassId :
             * homeworkTitle :
             * ztWay : 0
             * homeworkType : 1
             * totalScore : 39
             * remark :
             * stuAnswerUploadUrl :
             * stuAnswerPreviewUrl :
             */

            private String homeworkId;
            /**
             * uniqueId, paperStructUnique and answerContent do not appear in the sample above, so
             * a response can leave them null.
             */
            private String uniqueId;
            private String paperStructUnique;
            private String courseOpenId;
            private String openClassId;
            private String homeworkTitle;
            private int ztWay;
            private int homeworkType;
            /**
             * Held as a double, so the sample's 39 is stored as 39.0 and fractional totals also
             * fit.
             */
            private double totalScore;
            private String remark;
            private String stuAnswerUploadUrl;
            private String stuAnswerPreviewUrl;
            private String answerContent;

            /**
             * BeanAnnexDoc is imported from the teacher homework package, so this student bean
             * shares that type with teacher code.
             */
            private List<BeanAnnexDoc> studentAnswer;//当答案是文件时

            /**
             * Stays null rather than empty until assigned, so callers need to check it before
             * iterating.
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

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            /**
             * Returns the stored list itself, not a copy, so changes the caller makes to it are
             * seen through this object.
             */
            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            /**
             * Returns the same list reference that was stored, so the caller and this object share
             * one list of file answers.
             */
            public List<BeanAnnexDoc> getStudentAnswer() {
                return studentAnswer;
            }

            public void setStudentAnswer(List<BeanAnnexDoc> studentAnswer) {
                this.studentAnswer = studentAnswer;
            }

            /**
             * One question of the homework; like its container, it is a plain holder with no
             * validation or Parcel support.
             */
            public static class QuestionsBean {
                /**
                 * Id : 365dff40-5090-4e84-8b8b-174bfa2bba8a
                 * thumbnail :
                 * docOssThumbnail :
                 * fileName :
                 * paperStuQuestionId :
                 * questionId :
                 * questionType : 1
                 * queTypeName : 问答题1
                 * sortOrder : 1
                 * orderBy : 1
                 * title : 问答题1
                 * dataJson :
                 * answer :
                 * stuAnswerPreviewUrl :
                 * questionScore : 13
                 * subQuestionList : []
                 */

                private String Id;
                private String thumbnail;
                private String docOssThumbnail;
                private String fileName;
                private String paperStuQuestionId;
                private String questionId;
                /**
                 * Stored as the raw int from the response; nothing here maps it to the queTypeName
                 * text.
                 */
                private int questionType;
                private String queTypeName;
                private int sortOrder;
                private int orderBy;
                private String title;
                private String dataJson;
                private String answer;
                private String stuAnswerUploadUrl;
                private String stuAnswerPreviewUrl;
                /**
                 * A double field that is filled by an int setter, so only whole-number scores can
                 * be set through that setter.
                 */
                private double questionScore;
                /**
                 * A wildcard list, so its elements come back as Object and callers have to cast
                 * them; the sample shows it empty.
                 */
                private List<?> subQuestionList;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getDocOssThumbnail() {
                    return docOssThumbnail;
                }

                public void setDocOssThumbnail(String docOssThumbnail) {
                    this.docOssThumbnail = docOssThumbnail;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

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

                public double getQuestionScore() {
                    return questionScore;
                }

                /**
                 * Java widens the int argument to double on assignment, so passing 13 stores 13.0
                 * and this setter cannot store a score such as 12.5.
                 */
                public void setQuestionScore(int questionScore) {
                    this.questionScore = questionScore;
                }

                /**
                 * Returns the stored wildcard list itself, so elements read from it are only known
                 * as Object.
                 */
                public List<?> getSubQuestionList() {
                    return subQuestionList;
                }

                public void setSubQuestionList(List<?> subQuestionList) {
                    this.subQuestionList = subQuestionList;
                }
            }
        }
    }
