package com.rallevel.resourcecenter.bean;

/**
 * Document conversion status. In the sample, status 1 comes with args giving the page count and
 * whether a text file exists.
 */
public class BeanOfficeStatus {


    /**
     * status : 1
     * msg : 文档转换成功
     * args : {"page_count":26,"has_txt_file":true}
     */

    private int status;
    private String msg;
    /**
     * Null when the response carries no args.
     */
    private ArgsBean args;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArgsBean getArgs() {
        return args;
    }

    public void setArgs(ArgsBean args) {
        this.args = args;
    }

    /**
     * Field names keep the sample's snake_case keys, which is why the accessors read getPage_count
     * and isHas_txt_file.
     */
    public static class ArgsBean {
        /**
         * page_count : 26
         * has_txt_file : true
         */

        private int page_count;
        /**
         * Defaults to false and page_count to 0 when the keys are missing.
         */
        private boolean has_txt_file;

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public boolean isHas_txt_file() {
            return has_txt_file;
        }

        public void setHas_txt_file(boolean has_txt_file) {
            this.has_txt_file = has_txt_file;
        }
    }
}
