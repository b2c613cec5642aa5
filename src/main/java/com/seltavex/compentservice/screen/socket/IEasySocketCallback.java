/*
 * Callbacks for socket connection, connection loss and arriving message text.
 */
package com.seltavex.compentservice.screen.socket;

/**
 * Description: IEasySocketCallback
 */
public interface IEasySocketCallback {

    void onConnect();

    void onConnectLost();

    void onMessageArrived(String topic);

}
