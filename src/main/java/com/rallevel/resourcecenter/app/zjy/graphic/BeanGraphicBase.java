/*
 * Holds the response of the rich-text cell request: a status code and message at the top, the
 * cell's HTML content and name in CellInfoBean, and a list of attachment entries in
 * RarJsonDataBean. GraphicPresenter reads code and msg to choose between success and an error
 * message. GraphicFragment reads the nested cell info to fill its views. When the response is
 * mapped by field name, as Gson does by default, the response keys must match the capitalised
 * field names of CellInfoBean.
 */
package com.rallevel.resourcecenter.app.zjy.graphic;

import java.util.List;

public class BeanGraphicBase {

    /**
     * Status of the response; GraphicPresenter treats only 1 as success.
     */
    private int code;
    /**
     * Server message that is shown to the user when code is not 1.
     */
    private String msg;
    private CellInfoBean cellInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CellInfoBean getCellInfo() {
        return cellInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCellInfo(CellInfoBean cellInfo) {
        this.cellInfo = cellInfo;
    }


    public static class CellInfoBean {

        /**
         * HTML text that GraphicFragment passes to its HtmlView.
         */
        private String CellContent;
        private String CellName;
        /**
         * Attachment entries; GraphicFragment builds one row with a download button for each
         * entry.
         */
        private List<RarJsonDataBean> RarJsonData;

        public String getCellContent() {
            return CellContent;
        }

        public String getCellName() {
            return CellName;
        }

        public List<RarJsonDataBean> getRarJsonData() {
            return RarJsonData;
        }

        public void setCellContent(String CellContent) {
            this.CellContent = CellContent;
        }

        public void setCellName(String CellName) {
            this.CellName = CellName;
        }

        public void setRarJsonData(List<RarJsonDataBean> RarJsonData) {
            this.RarJsonData = RarJsonData;
        }

        public static class RarJsonDataBean {

            private String categoryName;
            private String docTitle;
            /**
             * GraphicFragment does not open this as a plain address: it parses the string as JSON
             * into a BeanResource before downloading.
             */
            private String resourceUrl;

            public String getCategoryName() {
                return categoryName;
            }

            public String getDocTitle() {
                return docTitle;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public void setDocTitle(String docTitle) {
                this.docTitle = docTitle;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }


        }
    }
}
