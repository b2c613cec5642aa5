/*
 * Callback pair that NsConnectHelper hands to NsConnectManger for connection success and failure
 * codes.
 */
package com.brasavia.classroom.connect;

//连接 listener
public interface NsConnectListener {
    void onSuccess();

    void onFail(int code);
}
