/*
 * Wraps a module-list response: a status code, a message and the top-level modules of a course
 * directory. Each BeanModule is an expandable level 0 row whose sub items are topics. The fragment
 * attaches the topics after the topic request for that module returns.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.bean;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanModuleBase {

    private int code;
    /**
     * Becomes the whole content of the directory list in getModuleLisSuccess, replacing any rows
     * shown before.
     */
    private List<BeanModule> moduleList;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<BeanModule> getModuleList() {
        return moduleList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setModuleList(List<BeanModule> moduleList) {
        this.moduleList = moduleList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Top-level expandable row with topics as sub items. The fragment treats a null sub item list
     * as not yet loaded and requests topics. Otherwise it only toggles expansion.
     */
    public static class BeanModule extends AbstractExpandableItem<BeanTopicBase.BeanTopic> implements MultiItemEntity {

        /**
         * isFirstModule : 0
         * moduleId : 31a0b3123be843a4b6408caf044f98d6
         * moduleName : 沟通与信任
         * sortOrder : 3
         */

        private int isFirstModule;
        /**
         * Sent when requesting this module's topics, and as the module argument of a cell-info
         * request for any cell found below it.
         */
        private String moduleId;
        private String moduleName;
        private int sortOrder;

        /**
         * Passed as the int flag argument of the cell-info request.
         */
        public int getIsFirstModule() {
            return isFirstModule;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setIsFirstModule(int isFirstModule) {
            this.isFirstModule = isFirstModule;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        /**
         * Type 0 marks module rows, distinct from topic (1), cell (2) and child node (3) rows.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 makes modules the outermost rows of the hierarchy.
         */
        @Override
        public int getLevel() {
            return 0;
        }
    }
}
