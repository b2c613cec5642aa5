/*
 * A leaf row beneath a cell in the directory list. Its fields mirror BeanCell, but it has no sub
 * items. The fragment reads categoryName, upCellId and cellId when the row is clicked, and sets
 * isStuSeeCell after a refresh event.
 */
package com.rallevel.app_zjy.app.classes.detail.directory.bean;

import com.prinono.widget.recyclerview.entity.MultiItemEntity;

/**
 * Implements only MultiItemEntity, not an expandable item, so it never has children and declares
 * no level.
 */
public class BeanCellChildNode implements MultiItemEntity {

    /**
     * Checked against "其他" and "swf" on click; either value blocks the cell-info request with a
     * toast.
     */
    private String categoryName;
    private String cellContent;
    private String cellId;
    private String cellName;
    private int cellType;
    private String externalLinkUrl;
    private boolean isAllowDownLoad;
    private int sortOrder;
    /**
     * Sent as the upCellId argument of the cell-info request for this row.
     */
    private String upCellId;
    //是否学生查看过
    private int isStuSeeCell;

    private String extension;//文件扩展名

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

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getIsStuSeeCell() {
        return isStuSeeCell;
    }

    /**
     * The fragment sets this to 1 when the refresh-directory event arrives for the last pressed
     * row.
     */
    public void setIsStuSeeCell(int isStuSeeCell) {
        this.isStuSeeCell = isStuSeeCell;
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

    /**
     * Type 3 marks child node rows, distinct from module (0), topic (1) and cell (2) rows.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
