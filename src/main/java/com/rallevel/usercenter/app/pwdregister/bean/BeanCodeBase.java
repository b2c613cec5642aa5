package com.rallevel.usercenter.app.pwdregister.bean;

import com.seltavex.compentservice.bean.BeanBase;

/**
 * Reply of validateUserInfo: the user the SMS code was sent for, the notice id and the code's MD5,
 * which the reset request sends back together with the code the user typed.
 */
public class BeanCodeBase extends BeanBase {
    private String userId;
    private String notificationId;
    private String verificationCodeMd5;

    public String getUserId() {
        return userId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getVerificationCodeMd5() {
        return verificationCodeMd5;
    }
}
