/*
 * Holds one attached document: its id, an own-file flag, the file name with extension, the title,
 * the MD5, the URL, the submitting student's name and number, and two thumbnail links. It extends
 * BeanDocBase and overrides its MD5 accessors, so code that only sees the base type still reads
 * this class's Md5 field.
 */
package com.rallevel.app_zjy.bean;

import com.seltavex.compentservice.upload.BeanDocBase;

public class BeanAnnexDoc extends BeanDocBase {

    /**
     * Id starts as an empty string rather than null, and IsMyFile starts at -1 until a setter or a
     * parser fills it.
     */
    private String Id = "";
    private int IsMyFile = -1;
    //文件名称（加后缀）
    private String fileName;
    private String DocTitle;
    private String Md5;
    private String Url;

    private String submitStuName;
    private String submitStuNo;

    /**
     * The docOssThumbnail field is declared further down, after these accessors.
     */
    public String getDocOssThumbnail() {
        return docOssThumbnail;
    }

    public void setDocOssThumbnail(String docOssThumbnail) {
        this.docOssThumbnail = docOssThumbnail;
    }

    private String docOssThumbnail;

    public String getSubmitStuName() {
        return submitStuName;
    }

    public void setSubmitStuName(String submitStuName) {
        this.submitStuName = submitStuName;
    }

    public String getSubmitStuNo() {
        return submitStuNo;
    }

    public void setSubmitStuNo(String submitStuNo) {
        this.submitStuNo = submitStuNo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    private String thumbnail;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getIsMyFile() {
        return IsMyFile;
    }

    public void setIsMyFile(int isMyFile) {
        IsMyFile = isMyFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The pair is named getDocTitles and setDocTitles but reads and writes the single DocTitle
     * field.
     */
    public String getDocTitles() {
        return DocTitle;
    }

    public void setDocTitles(String docTitle) {
        this.DocTitle = docTitle;
    }

    /**
     * Overrides the base accessors so the value lives in this class's Md5 field.
     */
    @Override
    public String getMd5() {
        return Md5;
    }

    @Override
    public void setMd5(String md5) {
        Md5 = md5;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
