/*
 * Document item that adds Title and Url to the document base type; Gson writes these fields under
 * those capitalized names in the doclist JSON.
 */
package com.rallevel.app_mooc.app.course.discuss.addpublishtopic;

import com.seltavex.compentservice.upload.BeanDocBase;

public class BeanMoocDoc extends BeanDocBase {
    private String Title;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
