package com.seltavex.compentservice.hotfix;

/**
 * The hot-fix check's reply for the installed version: code (1 is success), msg, and patchUrl,
 * the patch to apply (empty when there is none).
 */
public class HotFixBase {
    private int code;
    private String msg;
    private String patchUrl;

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

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }
}
