package com.rallevel.app_zjy.bean;

/**
 * What a class QR code carries, as JSON: the class's invite code and its id (a student's scan
 * joins the class with them).
 */
public class QrCode {
    private String inviteCode;
    private String openClassId;

    public QrCode(String inviteCode, String openClassId) {
        this.inviteCode = inviteCode;
        this.openClassId = openClassId;
    }
}
