/*
 * Carries the topic-list response: a status code, a message and the topic rows. Each row is an
 * expandable node of a multi-level list whose children are cell rows.
 */
package com.rallevel.app_mooc.bean.res;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of getTopicList: the topics of one module.
 */
public class BeanMoocTopic {
    private int code;
    private String msg;
    private List<TopicListBean> topicList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    /**
     * Second row level of the directory (item type and level 1), expanding into cells.
     */
    public static class TopicListBean extends AbstractExpandableItem<BeanMoocCell.CellListBean> implements MultiItemEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Every topic row reports type 1 and level 1, whatever its data; the list uses these to
         * choose the row layout and its depth.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 1;
        }
    }
}
