package com.seltavex.ykt;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.seltavex.compentservice.screen.mqtt.MqttService;
import com.seltavex.compentservice.screen.socket.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Robolectric hands bindService a null binder unless told which service answers: this lets the screen-cast
 * messaging services (bound by ScreenApplication at start) answer with their own binders, as on a device.
 */
final class ScreenServicesForTest {
    private ScreenServicesForTest() {
    }

    static void register(Application app) {
        answer(app, MqttService.class);
        answer(app, SocketService.class);
    }

    private static void answer(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }
}
