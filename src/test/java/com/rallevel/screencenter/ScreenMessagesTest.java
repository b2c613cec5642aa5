package com.rallevel.screencenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.rallevel.screencenter.app.scan.NewScanFragment;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.libraryframework.http.HostSetting;
import com.seltavex.ykt.ScreenServicesForTest;
import com.seltavex.ykt.StandIn;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import standin.server.Store;

/**
 * Screen messages: a message published for the signed-in user over MQTT (broker started here) and over
 * socket.io (server started here) reaches ScreenManager, which logs the link and updates the screen page.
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
        StandIn.server();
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

    @Test
    public void mqttMessageReachesScreenManager() throws Exception {
        Store store = Scr.store();
        UserEntity tea = Scr.signIn(store, "teacher");
        // the app's broker port is fixed (1883), so the broker gets a loopback address of its own
        String address = freeLoopback(1883);
        Server broker = new Server();
        Properties p = new Properties();
        p.setProperty("host", address);
        p.setProperty("port", "1883");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        broker.startServer(new MemoryConfig(p));
        cleanup.add(broker::stopServer);

        Activity screen = screenPage();
        Activity scan = Scr.open(ScreenMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScreenMainActivity.class));
        scanner(scan).onQRCodeRead("scr-mac-1;room", null);
        StandIn.waitFor(scan::isFinishing);

        MqttClient web = new MqttClient("tcp://" + address + ":1883", "web-scr-1", new MemoryPersistence());
        cleanup.add(() -> close(web));
        web.connect();
        List<String> heard = new CopyOnWriteArrayList<>();
        web.subscribe("screen/p2p/web-scr-1", (topic, m) -> heard.add(new String(m.getPayload())));

        // the host setting names the broker's host while the app connects
        System.setProperty(HostSetting.PROPERTY, "http://" + address + ":1");
        ScreenServicesForTest.deliverStarts(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"actionType\":\"login\"")));
        StandIn.server();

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
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(freePort());
        SocketIOServer io = new SocketIOServer(config);
        List<String> logins = new CopyOnWriteArrayList<>();
        io.addEventListener("login", String.class, (client, data, ack) -> {
            client.joinRoom(new com.google.gson.JsonParser().parse(data).getAsJsonObject().get("userId").getAsString());
            logins.add(data);
        });
        io.start();
        cleanup.add(io::stop);

        Activity screen = screenPage();
        screen.findViewById(R.id.tv_half_screen).performClick();
        Activity scan = Scr.openNext();
        scanner(scan).onQRCodeRead("sock-1;room;http://socket.example", null);
        StandIn.waitFor(scan::isFinishing);

        // the host setting points the socket host at the socket.io server while the app connects
        System.setProperty(HostSetting.PROPERTY, "http://127.0.0.1:" + config.getPort());
        ScreenServicesForTest.deliverStarts(RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> !logins.isEmpty());
        StandIn.server();

        io.getRoomOperations(tea.getUserId()).sendEvent("order", "{\"type\":\"connected\"}");
        StandIn.waitFor(() -> "投屏已连接".equals(state(screen)));
        StandIn.waitFor(() -> store.first("throwingLogs", "userId", tea.getUserId()) != null);
        assertEquals(1, store.first("throwingLogs", "userId", tea.getUserId()).get("type").getAsInt());
    }

    private static void close(MqttClient client) {
        try {
            client.disconnect();
            client.close();
        } catch (Exception ignored) {
            // already gone with the broker
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    private static String freeLoopback(int port) {
        for (int n = 2 + (int) (Math.random() * 200); ; n++) {
            String address = "127.0.0." + n;
            try (ServerSocket s = new ServerSocket()) {
                s.bind(new InetSocketAddress(address, port));
                return address;
            } catch (Exception busy) {
                // next address
            }
        }
    }
}
