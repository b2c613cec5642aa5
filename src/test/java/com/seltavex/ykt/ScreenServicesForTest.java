package com.seltavex.ykt;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.compentservice.screen.mqtt.MqttService;
import com.seltavex.compentservice.screen.socket.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric hands bindService a null binder unless told which service answers: this lets the screen-cast
 * messaging services (bound by ScreenApplication at start) answer with their own binders, as on a device.
 */
public final class ScreenServicesForTest {
    private static final Map<String, Service> SERVICES = new HashMap<>();

    private ScreenServicesForTest() {
    }

    static void register(Application app) {
        freshProcess();
        answer(app, MqttService.class);
        answer(app, SocketService.class);
    }

    /**
     * Robolectric only records startService: this hands each recorded start of a messaging service to the
     * instance that answers its binding, as the system would.
     */
    public static void deliverStarts(Application app) {
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedService()) != null) {
            Service service = SERVICES.get(next.getComponent().getClassName());
            // Robolectric lists the bindService calls here too: those carry no extras
            if (service != null && next.getExtras() != null) {
                next.setExtrasClassLoader(service.getClassLoader());
                service.onStartCommand(next, 0, 1);
            }
        }
    }

    /** A new Application is a new process: the transport choice held by the ScreenUtil singleton starts unset. */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field mqtt = ScreenUtil.class.getDeclaredField("mConnectMqtt");
            mqtt.setAccessible(true);
            mqtt.setBoolean(ScreenUtil.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        SERVICES.put(type.getName(), service);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }
}
