/*
 * Holds one attachment's id, title, size, URL, Md5 value and file type, all set once through the
 * constructor; the class declares no getters or setters.
 */
package com.rallevel.webcenter.app.zjy.student.homework.bean;

public class AnnexEntity {

    /**
     * Id : dabd4b86-dd50-415d-b29c-308016af917d
     * docTitle : test- 副本
     * docSize : 5111454
     * docUrl :
     * Md5 : 819ACE4502897531EED407FA095ED678
     * docType : .jpg
     */

    private String Id;
    private String docTitle;
    private long docSize;
    private String docUrl;
    private String Md5;
    private String docType;


    /**
     * The id and md5 parameters fill the capitalised Id and Md5 fields without this., because
     * their names differ from the fields in case.
     */
    public AnnexEntity(String id, String docTitle, long docSize, String docUrl, String md5, String docType) {
        Id = id;
        this.docTitle = docTitle;
        this.docSize = docSize;
        this.docUrl = docUrl;
        Md5 = md5;
        this.docType = docType;
    }
}
