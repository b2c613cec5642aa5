/*
 * Stand-in for the push SDK (not served by Maven Central): only the members the app calls, as a
 * plain receiver type. It delivers nothing by itself: the push service (here, whoever sends the
 * broadcast) hands a notification over as an Intent with the action RECEIVE and the extras
 * "title", "summary" and "extraMap" (the extra parameters as one JSON object of strings).
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Map<String, String> extraMap = new HashMap<>();
        try {
            String extras = intent.getStringExtra("extraMap");
            JSONObject json = new JSONObject(extras == null ? "{}" : extras);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extraMap.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap);
    }

    /**
     * A notification arrived: its title, its text and the extra parameters it was sent with.
     */
    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);
}
