/*
 * Holds the values for one attachment document as plain get/set pairs on top of BeanDocBase:
 * identifier, ownership flag, title, two thumbnail links, file name, link, the submitting
 * student's name and number, and a checksum. BeanPreviewAnnex uses it as the element type of its
 * document lists.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework;

import com.seltavex.compentservice.upload.BeanDocBase;

public class BeanAnnexDoc extends BeanDocBase {

    /**
     * Starts as an empty string, so getId returns "" rather than null until setId runs.
     */
    private String Id="";
    /**
     * Stays -1 until setIsMyFile is called; the setter accepts any int without checking it.
     */
    private int IsMyFile=-1;
    private String DocTitle;
    private String thumbnail;
    private String docOssThumbnail;
    private String fileName;
    private String Url;
    private String submitStuName;
    private String submitStuNo;
    private String Md5;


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

    /**
     * This accessor pair uses the plural "Titles" in its name but reads and writes the single
     * DocTitle field.
     */
    public String getDocTitles() {
        return DocTitle;
    }

    public void setDocTitles(String docTitle) {
        DocTitle = docTitle;
    }

    /**
     * Overrides the base getter to return this class's own Md5 field. The value therefore comes
     * only from setMd5 below, not from any state kept in BeanDocBase.
     */
    @Override
    public String getMd5() {
        return Md5;
    }

    @Override
    public void setMd5(String md5) {
        Md5 = md5;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDocOssThumbnail() {
        return docOssThumbnail;
    }

    public void setDocOssThumbnail(String docOssThumbnail) {
        this.docOssThumbnail = docOssThumbnail;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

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
}
