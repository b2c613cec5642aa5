package com.rallevel.screencenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.corundumstudio.socketio.BroadcastOperations;
import com.google.gson.JsonObject;
import com.rallevel.screencenter.app.scan.NewScanFragment;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.ykt.ScreenServicesForTest;
import com.seltavex.ykt.StandIn;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Store;
import standin.server.parts.ZjyEndpoints;

/**
 * Screen messages: the cast page lists today's lessons; a message published for the signed-in user over MQTT and
 * over socket.io (the stand-in's start runs both peers, on the ports the app's URLs name) reaches ScreenManager,
 * which logs the link and updates the screen page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenMessagesTest {
    private final List<Runnable> cleanup = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        ScreenUtil.getInstance().close(false);
        for (Runnable r : cleanup) {
            r.run();
        }
    }

    private Activity screenPage() {
        return Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class)
                .putExtra("ykt_data_type", "screen"));
    }

    private static NewScanFragment scanner(Activity page) {
        return (NewScanFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
    }

    private static String state(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_screen_state)).getText().toString();
    }

    private static String lessons(Activity screen) {
        return ((TextView) screen.findViewById(R.id.faceteach_title)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h1000dp") // a text line is 41 px high under Robolectric: room for three rows of five lines
    public void mqttMessageReachesScreenManager() throws Exception {
        Store store = Scr.store();
        UserEntity tea = Scr.signIn(store, "teacher");
        String[] titles = {"课堂一", "课堂二", "课堂三"};
        for (String title : titles) {
            JsonObject face = new JsonObject();
            face.addProperty("Id", title);
            face.addProperty("Title", title);
            face.addProperty("courseOpenId", "course1");
            face.addProperty("openClassId", "class1");
            face.addProperty("teacherId", tea.getUserId());
            face.addProperty("teachDate", ZjyEndpoints.today());
            store.insert("zjyFaceTeaches", face);
        }

        Activity screen = screenPage();
        // today's three lessons are listed, each on the screen
        Scr.waitTicking(() -> java.util.Arrays.stream(titles).allMatch(t -> Scr.shows(screen.findViewById(R.id.rv_list), t)));
        assertEquals("今日课堂教学(3)", lessons(screen));
        // a code whose connection data lacks its second password: the scan page says so and closes
        JsonObject partial = new JsonObject();
        partial.addProperty("Id", "scr-mac-2");
        partial.addProperty("Topic", "screen");
        partial.addProperty("ClientIdA", "app-scr-2");
        partial.addProperty("ClientIdB", "web-scr-2");
        partial.addProperty("PasswordA", "pa");
        partial.addProperty("UserName", "screen");
        store.insert("screenMqtt", partial);
        Activity wrong = Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class));
        scanner(wrong).onQRCodeRead("scr-mac-2;room", null);
        StandIn.waitFor(wrong::isFinishing);
        assertEquals("无效二维码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity scan = Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class));
        scanner(scan).onQRCodeRead("scr-mac-1;room", null);
        StandIn.waitFor(scan::isFinishing);

        // the web page's side, on the broker the stand-in's start runs at the app's broker port
        MqttClient web = new MqttClient("tcp://" + URI.create(StandIn.server().baseUrl()).getHost() + ":1883", "web-scr-1",
                new MemoryPersistence());
        cleanup.add(() -> close(web));
        web.connect();
        List<String> heard = new CopyOnWriteArrayList<>();
        web.subscribe("screen/p2p/web-scr-1", (topic, m) -> heard.add(new String(m.getPayload())));

        ScreenServicesForTest.deliverStarts(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"actionType\":\"login\"")));

        web.publish("screen/p2p/web-scr-1", "{\"type\":\"connected\"}".getBytes(), 0, false);
        StandIn.waitFor(() -> "投屏已连接".equals(state(screen)));
        StandIn.waitFor(() -> store.first("throwingLogs", "userId", tea.getUserId()) != null);
        assertEquals(3, store.first("throwingLogs", "userId", tea.getUserId()).get("type").getAsInt());
        assertTrue(ScreenUtil.getInstance().isMqtt());
    }

    @Test
    public void socketMessageReachesScreenManager() throws Exception {
        Store store = Scr.store();
        UserEntity tea = Scr.signIn(store, "teacher");

        Activity screen = screenPage();
        // no lesson today: the page says so
        Scr.waitTicking(() -> Scr.shown(screen.findViewById(R.id.empty_hint)));
        assertEquals("今日课堂教学(0)", lessons(screen));
        // each cast row's picture and description take the tap too: they show a picture and words
        for (int picture : new int[]{R.id.im_full_screen, R.id.im_half_screen}) {
            assertTrue(Scr.shown(screen.findViewById(picture)) && screen.findViewById(picture).getHeight() > 0 && Scr.pictured(screen.findViewById(picture)));
        }
        assertTrue(Scr.shows(screen.findViewById(R.id.tv_full_des), "手机画面同屏到教室大屏") && Scr.shows(screen.findViewById(R.id.tv_half_des), "扫码投屏到网页"));
        Scr.tap(screen.findViewById(R.id.tv_half_screen), "半屏投屏");
        Activity scan = Scr.openNext();
        scanner(scan).onQRCodeRead("sock-1;room;http://socket.example", null);
        StandIn.waitFor(scan::isFinishing);

        // the app logs in at the socket.io server the stand-in's start runs at the port of the code's URL
        int before = room(tea).getClients().size();
        ScreenServicesForTest.deliverStarts(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> room(tea).getClients().size() > before);

        room(tea).sendEvent("order", "{\"type\":\"connected\"}");
        StandIn.waitFor(() -> "投屏已连接".equals(state(screen)));
        StandIn.waitFor(() -> store.first("throwingLogs", "userId", tea.getUserId()) != null);
        assertEquals(1, store.first("throwingLogs", "userId", tea.getUserId()).get("type").getAsInt());

        // the code scanned again: the first link is closed, not left to hand on every message twice
        java.util.Set<Object> first = new java.util.HashSet<>();
        room(tea).getClients().forEach(c -> first.add(c.getSessionId()));
        Scr.tap(screen.findViewById(R.id.tv_half_screen), "半屏投屏");
        Activity again = Scr.openNext();
        scanner(again).onQRCodeRead("sock-1;room;http://socket.example", null);
        StandIn.waitFor(again::isFinishing);
        ScreenServicesForTest.deliverStarts(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> room(tea).getClients().stream().noneMatch(c -> first.contains(c.getSessionId()))
                && room(tea).getClients().size() == before + 1);
    }

    private static BroadcastOperations room(UserEntity user) {
        return StandIn.server().socketIo().getRoomOperations(user.getUserId());
    }

    private static void close(MqttClient client) {
        try {
            client.disconnect();
            client.close();
        } catch (Exception ignored) {
            // already gone with the broker
        }
    }
}
