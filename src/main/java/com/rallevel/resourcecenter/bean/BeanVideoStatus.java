package com.rallevel.resourcecenter.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Status response. args holds one string per resolution plus a duration.
 */
public class BeanVideoStatus {

    private int status;
    private String msg;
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

    public static class ArgsBean {

        @SerializedName("360p")
        private String _$360p;
        @SerializedName("480p")
        private String _$480p;
        private String duration;
        @SerializedName("720p")
        private String _$720p;

        public String get_$360p() {
            return _$360p;
        }

        public void set_$360p(String _$360p) {
            this._$360p = _$360p;
        }

        public String get_$480p() {
            return _$480p;
        }

        public void set_$480p(String _$480p) {
            this._$480p = _$480p;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String get_$720p() {
            return _$720p;
        }

        public void set_$720p(String _$720p) {
            this._$720p = _$720p;
        }
    }
}
