/*
 * Holds a response that lists knowledge entries, each an id and a title, plus a code and a
 * message. The entries implement Android's Parcelable so they can be passed through a Parcel.
 * writeToParcel writes the two strings, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//固定考试章节试题 章节知识点 知识点列表基类
public class BeanCourseKnowledgeBase {

    private int code;
    private String msg;
    private List<BeanCourseKnowledge> knowledgeList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanCourseKnowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setKnowledgeList(List<BeanCourseKnowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public static class BeanCourseKnowledge implements Parcelable {

        private String knowledgeId;
        private String knowledgeTitle;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public BeanCourseKnowledge() {

        }

        /**
         * Reads the fields in the exact order writeToParcel writes them. Swapping either pair
         * would put the title into knowledgeId and the id into knowledgeTitle.
         */
        protected BeanCourseKnowledge(Parcel in) {
            knowledgeId = in.readString();
            knowledgeTitle = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild entries from a Parcel. newArray
         * only allocates an array of nulls.
         */
        public static final Creator<BeanCourseKnowledge> CREATOR = new Creator<BeanCourseKnowledge>() {
            @Override
            public BeanCourseKnowledge createFromParcel(Parcel in) {
                return new BeanCourseKnowledge(in);
            }

            @Override
            public BeanCourseKnowledge[] newArray(int size) {
                return new BeanCourseKnowledge[size];
            }
        };

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public String getKnowledgeTitle() {
            return knowledgeTitle;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public void setKnowledgeTitle(String knowledgeTitle) {
            this.knowledgeTitle = knowledgeTitle;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(knowledgeId);
            dest.writeString(knowledgeTitle);
        }
    }
}
