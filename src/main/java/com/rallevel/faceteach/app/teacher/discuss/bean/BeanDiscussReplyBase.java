/*
 * Models a discussion reply: code and msg around a DiscussInfoBean holding the topic, its state,
 * attached documents and a list of ReplyListBean replies. ReplyListBean is Parcelable, so a single
 * reply can be put in a Bundle and carried to another screen. Its Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them. Besides the reply data, each reply
 * carries two screen flags, showCheckBox and isChecked, and they travel in the parcel too.
 */
package com.rallevel.faceteach.app.teacher.discuss.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.seltavex.compentservice.upload.BeanDocBase;
import java.util.List;

/**
 * Reply of getDiscussReplyList: a discussion with the replies posted to it.
 */
public class BeanDiscussReplyBase {
    private int code;
    private String msg;
    /**
     * Null until set; it holds the topic and the replies together.
     */
    private DiscussInfoBean discussInfo;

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

    public DiscussInfoBean getDiscussInfo() {
        return discussInfo;
    }

    public void setDiscussInfo(DiscussInfoBean discussInfo) {
        this.discussInfo = discussInfo;
    }

    /**
     * The discussion and its replies.
     */
    public static class DiscussInfoBean {
        private String Id;
        private String Title;
        private String Content;
        /**
         * Plain int state with no range check.
         */
        private int State;
        private String DateCreated;
        private List<BeanDocBase> DocJson;
        /**
         * Replies posted to this discussion; DiscussReplyFragment counts a null list as zero
         * replies.
         */
        private List<ReplyListBean> replyList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public List<BeanDocBase> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<BeanDocBase> DocJson) {
            this.DocJson = DocJson;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * One reply; showCheckBox and checked are screen state for batch scoring.
         */
        public static class ReplyListBean implements Parcelable {
            /**
             * Bundle key under which a reply is stored; DiscussReplyFragment uses it with
             * putParcelable when opening a reply's detail.
             */
            public static final String TAG = "BeanDiscussReplyBase$DiscussInfoBean$ReplyListBean";
            private String Id;
            private String DiscussId;
            private String ParentId;
            private String CreatorId;
            private String CreatorName;
            private String AvatarUrl;
            private String Content;
            private String DateCreated;
            /**
             * An int, so 0 until set.
             */
            private int PerformanceScore;
            private List<BeanDocBase> DocJson;
            /**
             * Screen state rather than reply data: DiscussReplyFragment sets it on every row when
             * batch scoring starts.
             */
            private boolean showCheckBox;
            /**
             * Marks a reply ticked during batch scoring; only ticked replies have their ids sent
             * with a score.
             */
            private boolean isChecked;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getDiscussId() {
                return DiscussId;
            }

            public void setDiscussId(String DiscussId) {
                this.DiscussId = DiscussId;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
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

            public String getDateCreated() {
                return DateCreated;
            }

            public void setDateCreated(String DateCreated) {
                this.DateCreated = DateCreated;
            }

            public int getPerformanceScore() {
                return PerformanceScore;
            }

            public void setPerformanceScore(int PerformanceScore) {
                this.PerformanceScore = PerformanceScore;
            }

            public List<BeanDocBase> getDocJson() {
                return DocJson;
            }

            public void setDocJson(List<BeanDocBase> DocJson) {
                this.DocJson = DocJson;
            }

            public boolean isShowCheckBox() {
                return showCheckBox;
            }

            public void setShowCheckBox(boolean showCheckBox) {
                this.showCheckBox = showCheckBox;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            /**
             * Leaves every field at its default: null strings and lists, 0 score, false flags.
             */
            public ReplyListBean() {
            }

            /**
             * Reads in the same order as writeToParcel writes: eight strings, one int, the
             * document list, then two flag bytes. A field added to one method must be added at the
             * same place in the other, or every later field reads the wrong data.
             */
            protected ReplyListBean(Parcel in) {
                Id = in.readString();
                DiscussId = in.readString();
                ParentId = in.readString();
                CreatorId = in.readString();
                CreatorName = in.readString();
                AvatarUrl = in.readString();
                Content = in.readString();
                DateCreated = in.readString();
                PerformanceScore = in.readInt();
                // A new list is created before readList fills it, using BeanDocBase's class loader
                // to rebuild the entries.
                DocJson = new java.util.ArrayList<>();
                in.readList(DocJson, BeanDocBase.class.getClassLoader());
                // Each boolean travels as one byte; any non-zero byte reads back as true, matching
                // the 1 or 0 written below.
                showCheckBox = in.readByte() != 0;
                isChecked = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(Id);
                dest.writeString(DiscussId);
                dest.writeString(ParentId);
                dest.writeString(CreatorId);
                dest.writeString(CreatorName);
                dest.writeString(AvatarUrl);
                dest.writeString(Content);
                dest.writeString(DateCreated);
                dest.writeInt(PerformanceScore);
                // The document list is written in one call, between the score and the two flag
                // bytes; its position must match readList in the constructor.
                dest.writeList(DocJson);
                dest.writeByte((byte) (showCheckBox ? 1 : 0));
                dest.writeByte((byte) (isChecked ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returns 0, since no file descriptors are written into the parcel.
                return 0;
            }

            /**
             * Rebuilds a reply through the Parcel constructor; newArray returns a typed array of
             * the requested size.
             */
            public static final Creator<ReplyListBean> CREATOR = new Creator<ReplyListBean>() {
                @Override
                public ReplyListBean createFromParcel(Parcel in) {
                    return new ReplyListBean(in);
                }

                @Override
                public ReplyListBean[] newArray(int size) {
                    return new ReplyListBean[size];
                }
            };

        }
    }
}
