/*
 * Holds one attachment entry as three Strings, DocSrc, Title and Url, each with a get/set pair; it
 * is Serializable so lists of it can sit inside the Serializable reply beans.
 */
package com.rallevel.app_mooc.bean.discuss;

import java.io.Serializable;

public class BeanFileUrl implements Serializable {
    public String getDocSrc() {
        return DocSrc;
    }

    public void setDocSrc(String docSrc) {
        DocSrc = docSrc;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    private String DocSrc;
    private String Title;
    private String Url;
}
