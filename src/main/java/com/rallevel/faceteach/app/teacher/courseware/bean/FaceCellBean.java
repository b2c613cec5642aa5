/*
 * Holds one flat courseware cell and can be serialized. Unlike CellBean, it has no child list and
 * no sort order, keeps the cell type as text, and adds a raw rarJsonData string.
 */
package com.rallevel.faceteach.app.teacher.courseware.bean;

import java.io.Serializable;

public class FaceCellBean implements Serializable {

    private String cellId;
    private String cellName;
    private String resourceUrl;
    private String cellContent;
    /**
     * A String, while CellBean's cellType is an int; a value such as "3" must be parsed before it
     * can be compared with CellBean's type.
     */
    private String cellType;
    private String externalLinkUrl;
    private String categoryName;
    private String extension;
    /**
     * Kept as an unparsed string; this class never reads or checks its content.
     */
    private String rarJsonData;
    /**
     * False unless setAllowDownLoad is called, because Java initialises boolean fields to false.
     */
    private boolean isAllowDownLoad;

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

    public String getCellType() {
        return cellType;
    }

    public String getExtension() {
        return extension;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    public String getRarJsonData() {
        return rarJsonData;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public boolean isAllowDownLoad() {
        return isAllowDownLoad;
    }

    /**
     * The setter name drops the "Is" and pairs with isAllowDownLoad(), which differs from
     * CellBean's setIsAllowDownLoad.
     */
    public void setAllowDownLoad(boolean allowDownLoad) {
        isAllowDownLoad = allowDownLoad;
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

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public void setRarJsonData(String rarJsonData) {
        this.rarJsonData = rarJsonData;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
