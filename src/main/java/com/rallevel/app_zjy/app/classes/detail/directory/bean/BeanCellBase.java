/*
 * Wraps a cell-list response: a status code, a message and the cells of one topic. Each BeanCell
 * is an expandable row at level 2 of the directory list, below topics (1) and modules (0). Its
 * children are BeanCellChildNode rows. The fragment copies them from cellChildNodeList into the
 * cell's sub items before it attaches the cell to the clicked topic.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.bean;

import com.prinono.widget.recyclerview.entity.AbstractExpandableItem;
import com.prinono.widget.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class BeanCellBase {

    /**
     * List of cells for the requested topic; the fragment walks it in getCellListSuccess and
     * attaches every entry to the current topic.
     */
    private List<BeanCell> cellList;

    public List<BeanCell> getCellList() {
        return cellList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCellList(List<BeanCell> cellList) {
        this.cellList = cellList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private int code;
    private String msg;

    /**
     * A directory row whose sub items are child nodes. The row's own data list (cellChildNodeList)
     * and its sub item list are separate lists. Children only appear under the row after
     * getCellListSuccess copies them across.
     */
    public static class BeanCell extends AbstractExpandableItem<BeanCellChildNode> implements MultiItemEntity {

        public final static String TAG="BeanCellBase$BeanCell";

        /**
         * Compared by the fragment against "其他" and "swf"; rows with either value show a toast
         * instead of requesting cell info.
         */
        private String categoryName;
        private String cellContent;
        private String cellId;
        private String cellName;
        /**
         * The fragment expands or collapses a cell of type 4 in place instead of requesting its
         * info.
         */
        private int cellType;
        private String externalLinkUrl;
        private boolean isAllowDownLoad;
        private int sortOrder;
        /**
         * Passed as the upCellId argument when the fragment requests this cell's info.
         */
        private String upCellId;
        /**
         * Raw child list from the response; it may be null, in which case the cell gets no sub
         * items.
         */
        private List<BeanCellChildNode> cellChildNodeList;
        //是否学生查看过
        private int isStuSeeCell;
        //上级章Id
        private String topicId;

        /**
         * Carried on the bean only; nothing in the fragment reads it.
         */
        private String extension;

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public int getIsStuSeeCell() {
            return isStuSeeCell;
        }

        public void setIsStuSeeCell(int isStuSeeCell) {
            this.isStuSeeCell = isStuSeeCell;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCellContent() {
            return cellContent;
        }

        public String getCellId() {
            return cellId;
        }

        public String getCellName() {
            return cellName;
        }

        public int getCellType() {
            return cellType;
        }

        public String getExternalLinkUrl() {
            return externalLinkUrl;
        }

        public boolean isIsAllowDownLoad() {
            return isAllowDownLoad;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getUpCellId() {
            return upCellId;
        }

        public List<BeanCellChildNode> getCellChildNodeList() {
            return cellChildNodeList;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCellContent(String cellContent) {
            this.cellContent = cellContent;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public void setCellName(String cellName) {
            this.cellName = cellName;
        }

        public void setCellType(int cellType) {
            this.cellType = cellType;
        }

        public void setExternalLinkUrl(String externalLinkUrl) {
            this.externalLinkUrl = externalLinkUrl;
        }

        public void setIsAllowDownLoad(boolean isAllowDownLoad) {
            this.isAllowDownLoad = isAllowDownLoad;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setUpCellId(String upCellId) {
            this.upCellId = upCellId;
        }

        public void setCellChildNodeList(List<BeanCellChildNode> cellChildNodeList) {
            this.cellChildNodeList = cellChildNodeList;
        }

        /**
         * Level 2 places cells under topics (level 1) and modules (level 0) in the expandable
         * hierarchy.
         */
        @Override
        public int getLevel() {
            return 2;
        }

        /**
         * Type 2 tells cell rows apart from module (0), topic (1) and child node (3) rows.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
