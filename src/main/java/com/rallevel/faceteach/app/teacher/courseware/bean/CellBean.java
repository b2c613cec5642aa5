/*
 * Holds one node of a courseware chapter tree and can be serialized. Each node carries its own
 * fields plus a list of child nodes of the same type, so a whole subtree travels with its root.
 * The fields are only stored and returned; no method here reads one field to set another.
 */
package com.rallevel.faceteach.app.teacher.courseware.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CellBean implements Serializable {
    //节点id
    private String cellId;
    //章节列表的父id
    private String topicId;
    //节点名称
    private String cellName;
    /**
     * An int here, while FaceCellBean keeps its cell type as a String, so moving a value between
     * the two classes needs a conversion.
     */
    private int cellType;
    private String cellContent;

    private String categoryName;

    private String extension;

    private String externalLinkUrl;
    private String resourceUrl;
    private int sortOrder;
    private boolean isAllowDownLoad;
    /**
     * Starts as an empty list, so getCellChildNodeList returns a usable list until
     * setCellChildNodeList replaces it; children are CellBeans, so serializing a node also
     * serializes its whole subtree.
     */
    private List<CellBean> cellChildNodeList = new ArrayList<>();
    /**
     * Selection flag with its own state, false until setChecked is called; the
     * isChecked/setChecked pair follows the boolean accessor style.
     */
    private boolean isChecked=false;

    public String getCategoryName() {
        return categoryName;
    }

    public List<CellBean> getCellChildNodeList() {
        return cellChildNodeList;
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

    public String getExtension() {
        return extension;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    /**
     * The download flag uses getIsAllowDownLoad/setIsAllowDownLoad here, but FaceCellBean uses
     * isAllowDownLoad/setAllowDownLoad, so the property name differs between the two classes.
     */
    public boolean getIsAllowDownLoad() {
        return isAllowDownLoad;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTopicId() {
        return topicId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Stores the list it is given and does not copy it, so the caller and this node share one
     * list; passing null makes getCellChildNodeList return null.
     */
    public void setCellChildNodeList(List<CellBean> cellChildNodeList) {
        this.cellChildNodeList = cellChildNodeList;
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

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public void setIsAllowDownLoad(boolean allowDownLoad) {
        isAllowDownLoad = allowDownLoad;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
