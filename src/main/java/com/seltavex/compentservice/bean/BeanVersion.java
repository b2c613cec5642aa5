package com.seltavex.compentservice.bean;

import java.io.Serializable;

/**
 * Reply of the version check: code and msg from BeanBase, and data.appVersionInfo with the
 * server's version. The AppVersion travels to the update dialog as an Intent extra, so it is
 * Serializable.
 */
public class BeanVersion extends BeanBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AppVersion appVersionInfo;

        public AppVersion getAppVersionInfo() {
            return appVersionInfo;
        }

        public static class AppVersion implements Serializable {

            private String versionCode;

            public String getVersionCode() {
                return versionCode;
            }
        }
    }
}
