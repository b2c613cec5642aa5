/*
 * Wraps one cell's details in a response envelope with a message and a numeric code. The nested
 * BeanZjyCellInfo carries strings for identity, content, resource and link locations, a token and
 * an extension. It also holds int, long and double counters and times, and a download flag.
 * Everything goes through plain getters and setters with no validation or derived values, so each
 * value reads back exactly as it was set or mapped.
 */
package com.rallevel.app_zjy.bean;

public class BeanZjyCellInfoBase {

    private BeanZjyCellInfo cellInfo;
    private String msg;
    private int code;

    public BeanZjyCellInfo getCellInfo() {
        return cellInfo;
    }

    public void setCellInfo(BeanZjyCellInfo cellInfo) {
        this.cellInfo = cellInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class BeanZjyCellInfo {

        public static final String TAG = "BeanZjyCellInfoBase$BeanZjyCellInfo";

        private String cellContent;
        private String cellId;
        private String cellLogId;
        private String cellName;
        private int cellType;
        private String resourceUrl;
        private String token;
        private String extension;
        /**
         * This is a double while stuCellViewTime is a long, so only this one keeps fractional
         * values.
         */
        private double stuStudyNewlyTime;
        private int stuStudyNewlyPicNum;
        private String externalLinkUrl;
        /**
         * False until set; two separate getter/setter pairs below both reach this one field.
         */
        private boolean isAllowDownLoad;
        /**
         * An int rather than a boolean, so any number, not only 0 or 1, is kept as given.
         */
        private int isNeedUpdate;
        private long stuCellViewTime;
        private String categoryName;
        private String topicId;
        //增加单元的图片信息
        private int stuCellPicCount;

        public String getCellContent() {
            return cellContent;
        }

        public void setCellContent(String cellContent) {
            this.cellContent = cellContent;
        }

        public String getCellId() {
            return cellId;
        }

        public void setCellId(String cellId) {
            this.cellId = cellId;
        }

        public String getCellLogId() {
            return cellLogId;
        }

        public void setCellLogId(String cellLogId) {
            this.cellLogId = cellLogId;
        }

        public String getCellName() {
            return cellName;
        }

        public void setCellName(String cellName) {
            this.cellName = cellName;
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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public double getStuStudyNewlyTime() {
            return stuStudyNewlyTime;
        }

        public void setStuStudyNewlyTime(double stuStudyNewlyTime) {
            this.stuStudyNewlyTime = stuStudyNewlyTime;
        }

        public int getStuStudyNewlyPicNum() {
            return stuStudyNewlyPicNum;
        }

        public void setStuStudyNewlyPicNum(int stuStudyNewlyPicNum) {
            this.stuStudyNewlyPicNum = stuStudyNewlyPicNum;
        }

        public String getExternalLinkUrl() {
            return externalLinkUrl;
        }

        public void setExternalLinkUrl(String externalLinkUrl) {
            this.externalLinkUrl = externalLinkUrl;
        }

        /**
         * isIsAllowDownLoad and isAllowDownLoad return the same field, and setIsAllowDownLoad and
         * setAllowDownLoad write it. A value set through either pair reads back through both.
         */
        public boolean isIsAllowDownLoad() {
            return isAllowDownLoad;
        }

        public void setIsAllowDownLoad(boolean isAllowDownLoad) {
            this.isAllowDownLoad = isAllowDownLoad;
        }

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

        public long getStuCellViewTime() {
            return stuCellViewTime;
        }

        public void setStuCellViewTime(long stuCellViewTime) {
            this.stuCellViewTime = stuCellViewTime;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public int getStuCellPicCount() {
            return stuCellPicCount;
        }

        public void setStuCellPicCount(int stuCellPicCount) {
            this.stuCellPicCount = stuCellPicCount;
        }
    }
}
