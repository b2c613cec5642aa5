package com.rallevel.webcenter;

import android.content.ComponentName;

import com.seltavex.compentservice.screen.mqtt.MqttService;
import com.seltavex.ykt.TestYktApplication;

import org.robolectric.Shadows;

/**
 * The test Application for the webcenter tests: the screen-cast MQTT service the app binds at
 * start has no binder under Robolectric, so it is declared unbindable before the app starts.
 */
public class WebTestApp extends TestYktApplication {
    @Override
    public void onCreate() {
        Shadows.shadowOf(this).declareComponentUnbindable(new ComponentName(this, MqttService.class));
        super.onCreate();
    }
}
