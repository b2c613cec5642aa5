/*
 * Holds a loaded require and its replies: the outer bean carries a code, a message and the
 * require; the require carries its author, text, attachments and replies; each reply carries its
 * author, text, attachments, score and a selection flag. Everything is plain getters and setters
 * with no checks, and list fields stay null unless set. RequireFragment reads the require for its
 * header and edit data and hands the replies to RequireAdapter, which also writes the selection
 * flag back.
 */
package com.rallevel.faceteach.app.common.require;

import com.rallevel.faceteach.bean.FaceTeachImage;

import java.util.List;

public class RequireBean {

    private RequireInfoBean requireInfo;
    private int code;
    private String msg;

    public RequireInfoBean getRequireInfo() {
        return requireInfo;
    }

    public void setRequireInfo(RequireInfoBean requireInfo) {
        this.requireInfo = requireInfo;
    }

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

    /**
     * Passed whole to IView.getRequireDataSuccess; RequireFragment keeps RequireId and Content
     * from it for the reply and edit actions.
     */
    public static class RequireInfoBean {

        private String AvatarUrl;
        private String Content;
        private String CreatorId;
        private String CreatorName;
        /**
         * Shown in the fragment header as stored, without the formatting applied to reply dates.
         */
        private String DateCreated;
        /**
         * Stored by RequireFragment as mClassRequireId; while it is empty the reply button does
         * nothing.
         */
        private String RequireId;
        /**
         * Each image's title, preview and URL are copied into BeanDocBase entries for editing, and
         * its preview URL feeds the header grid.
         */
        private List<FaceTeachImage> DocJson;
        /**
         * Handed to the adapter through setNewData, so each load replaces the previous replies.
         */
        private List<ReplyListBean> replyList;

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public void setAvatarUrl(String AvatarUrl) {
            this.AvatarUrl = AvatarUrl;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(String CreatorId) {
            this.CreatorId = CreatorId;
        }

        public String getCreatorName() {
            return CreatorName;
        }

        public void setCreatorName(String CreatorName) {
            this.CreatorName = CreatorName;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public String getRequireId() {
            return RequireId;
        }

        public void setRequireId(String RequireId) {
            this.RequireId = RequireId;
        }

        public List<FaceTeachImage> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<FaceTeachImage> DocJson) {
            this.DocJson = DocJson;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public static class ReplyListBean {

            private String AvatarUrl;
            private String Content;
            private String CreatorId;
            private String CreatorName;
            private String DateCreated;
            /**
             * Sent as the reply id when scoring, alone for a single reply or comma-joined for a
             * batch.
             */
            private String Id;
            /**
             * A value of 0 hides the row's score badge in RequireAdapter.
             */
            private int PerformanceScore;
            /**
             * Mapped in order to preview URLs for the row's image grid; null or empty hides the
             * grid.
             */
            private List<FaceTeachImage> DocJson;
            /**
             * Holds whether the reply is checked, not whether a box is shown: RequireAdapter reads
             * it into the CheckBox and writes it back on change, select-all sets it on every
             * reply, and batch scoring collects the ids of replies where it is true.
             */
            private boolean showCheckBox;

            public String getAvatarUrl() {
                return AvatarUrl;
            }

            public void setAvatarUrl(String AvatarUrl) {
                this.AvatarUrl = AvatarUrl;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getCreatorId() {
                return CreatorId;
            }

            public void setCreatorId(String CreatorId) {
                this.CreatorId = CreatorId;
            }

            public String getCreatorName() {
                return CreatorName;
            }

            public void setCreatorName(String CreatorName) {
                this.CreatorName = CreatorName;
            }

            public String getDateCreated() {
                return DateCreated;
            }

            public void setDateCreated(String DateCreated) {
                this.DateCreated = DateCreated;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getPerformanceScore() {
                return PerformanceScore;
            }

            public void setPerformanceScore(int PerformanceScore) {
                this.PerformanceScore = PerformanceScore;
            }

            public List<FaceTeachImage> getDocJson() {
                return DocJson;
            }

            public void setDocJson(List<FaceTeachImage> DocJson) {
                this.DocJson = DocJson;
            }

            public boolean isShowCheckBox() {
                return showCheckBox;
            }

            public void setShowCheckBox(boolean showCheckBox) {
                this.showCheckBox = showCheckBox;
            }
        }
    }
}
