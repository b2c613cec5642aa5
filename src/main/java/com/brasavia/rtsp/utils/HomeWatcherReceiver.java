/*
 * Calls the listener when a close-system-dialogs broadcast carries the reason "homekey"; other
 * reasons, or no listener, do nothing.
 */
package com.brasavia.rtsp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener when the system dialogs close because the Home key was pressed.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    public interface HomeListener {
        void onHomeClick();
    }

    /**
     * Null until setHomeListener is called; broadcasts that arrive before then are ignored.
     */
    private HomeListener mHomeListener;

    public void setHomeListener(HomeListener listener) {
        this.mHomeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason")) && mHomeListener != null) {
            mHomeListener.onHomeClick();
        }
    }
}
