/*
 * Holds the result for one cell: an int code, a message and one nested BeanZjyCellInfo. The nested
 * object has the cell's identifiers, name, category and type, its resource, extension and external
 * link strings, a download flag, several student viewing figures and a token. Neither class
 * implements Parcelable. The methods are plain accessors; the only overlap is the download flag,
 * which has two getter and setter pairs over one field.
 */
package com.rallevel.faceteach.bean;

public class BeanZjyCellInfoBase {

    /**
     * Null until set. getCellInfo returns the same instance, so edits made through it change this
     * result.
     */
    private BeanZjyCellInfo cellInfo;
    private int code;
    private String msg;

    public BeanZjyCellInfo getCellInfo() {
        return cellInfo;
    }

    public void setCellInfo(BeanZjyCellInfo cellInfo) {
        this.cellInfo = cellInfo;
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
     * Cell details. Numeric fields stay 0 and strings stay null when not set, so a cellType of 0
     * cannot be told apart from an unset one.
     */
    public static class BeanZjyCellInfo {
        public static final String TAG = "BeanZjyCellInfoBase$BeanZjyCellInfo";

        private String categoryName;
        private int cellType;
        private String resourceUrl;
        private String extension;
        private String externalLinkUrl;
        private String cellLogId;
        private String cellId;
        private String cellName;
        private String topicId;
        private String cellContent;
        /**
         * Backs both isIsAllowDownLoad/setIsAllowDownLoad and isAllowDownLoad/setAllowDownLoad, so
         * a value written through either setter is seen by both getters: setAllowDownLoad(true)
         * makes isIsAllowDownLoad() return true.
         */
        private boolean isAllowDownLoad;
        /**
         * Held as a long, while stuStudyNewlyTime below is a double. The two are independent, and
         * no unit conversion happens in this class.
         */
        private long stuCellViewTime;
        private int stuCellPicCount;
        private int isNeedUpdate;
        private int stuStudyNewlyPicNum;
        private double stuStudyNewlyTime;
        /**
         * Kept exactly as given; this class neither checks nor uses it.
         */
        private String token;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCellType() {
            return cellType;
        }

        public void setCellType(int cellType) {
            this.cellType = cellType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getExternalLinkUrl() {
            return externalLinkUrl;
        }

        public void setExternalLinkUrl(String externalLinkUrl) {
            this.externalLinkUrl = externalLinkUrl;
        }

        public String getCellLogId() {
            return cellLogId;
        }

        public void setCellLogId(String cellLogId) {
            this.cellLogId = cellLogId;
        }

        public String getCellId() {
            return cellId;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public String getCellName() {
            return cellName;
        }

        public void setCellName(String cellName) {
            this.cellName = cellName;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getCellContent() {
            return cellContent;
        }

        public void setCellContent(String cellContent) {
            this.cellContent = cellContent;
        }

        public boolean isIsAllowDownLoad() {
            return isAllowDownLoad;
        }

        public void setIsAllowDownLoad(boolean isAllowDownLoad) {
            this.isAllowDownLoad = isAllowDownLoad;
        }

        /**
         * Second getter over the same field as isIsAllowDownLoad. Any change to how the flag is
         * stored must update both accessor pairs.
         */
        public boolean isAllowDownLoad() {
            return isAllowDownLoad;
        }

        public void setAllowDownLoad(boolean allowDownLoad) {
            isAllowDownLoad = allowDownLoad;
        }

        public int getIsNeedUpdate() {
            return isNeedUpdate;
        }

        public void setIsNeedUpdate(int isNeedUpdate) {
            this.isNeedUpdate = isNeedUpdate;
        }

        public int getStuStudyNewlyPicNum() {
            return stuStudyNewlyPicNum;
        }

        public void setStuStudyNewlyPicNum(int stuStudyNewlyPicNum) {
            this.stuStudyNewlyPicNum = stuStudyNewlyPicNum;
        }

        public double getStuStudyNewlyTime() {
            return stuStudyNewlyTime;
        }

        public void setStuStudyNewlyTime(double stuStudyNewlyTime) {
            this.stuStudyNewlyTime = stuStudyNewlyTime;
        }

        public long getStuCellViewTime() {
            return stuCellViewTime;
        }

        public void setStuCellViewTime(long stuCellViewTime) {
            this.stuCellViewTime = stuCellViewTime;
        }

        public int getStuCellPicCount() {
            return stuCellPicCount;
        }

        public void setStuCellPicCount(int stuCellPicCount) {
            this.stuCellPicCount = stuCellPicCount;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
