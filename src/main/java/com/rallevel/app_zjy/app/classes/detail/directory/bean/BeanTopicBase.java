/*
 * Wraps a topic-list response: a status code, a message and the topics of one module. Each
 * BeanTopic is an expandable level 1 row whose sub items are cells. The fragment adds them to the
 * clicked module and then expands it.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.bean;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanTopicBase {
    private int code;
    private String msg;
    /**
     * Iterated in getTopicListSuccess; each entry is added as a sub item of the current module.
     */
    private List<BeanTopic> topicList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanTopic> getTopicList() {
        return topicList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTopicList(List<BeanTopic> topicList) {
        this.topicList = topicList;
    }

    /**
     * Middle-level expandable row holding cells. A null sub item list makes the fragment fetch
     * cells, while a loaded one only toggles expansion.
     */
    public static class BeanTopic extends AbstractExpandableItem<BeanCellBase.BeanCell> implements MultiItemEntity {
        /**
         * sortOrder : 1
         * topicId : 41a37a06c46547c6863321c1b0cb1bcc
         * topicName : 第一章：流动的时代
         * upTopicId :
         */

        private int sortOrder;
        /**
         * Sent when requesting this topic's cells.
         */
        private String topicId;
        private String topicName;
        /**
         * This value, not topicId, is what the fragment passes into the cell-info request for
         * cells below this topic.
         */
        private String upTopicId;

        public int getSortOrder() {
            return sortOrder;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getUpTopicId() {
            return upTopicId;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setUpTopicId(String upTopicId) {
            this.upTopicId = upTopicId;
        }

        /**
         * Type 1 marks topic rows, between module (0) and cell (2) rows.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Level 1 nests topics under modules and above cells.
         */
        @Override
        public int getLevel() {
            return 1;
        }
    }
}
