/*
 * Plain stand-in for the classroom screen box the phone talks to (not the real box): it takes a loopback address of
 * its own (127.0.0.N: other boxes on this machine, of other test runs too, hold theirs), announces itself with that
 * address over UDP multicast (group 239.0.0.200, port 18234, time-to-live 0: this machine only), and runs the box's
 * WebSocket peer at /chat (on mockwebserver): it acknowledges chat.onsubscribe (session id in field 2, time in
 * field 9), answers a teacher's reqenter with pleaseenter, relays chat.onsub_send to the other peers and keeps every
 * content it got. From its start its casting peer listens where the phone casts, port 555: RTSP over TCP (ANNOUNCE
 * and RECORD answered 200, the requests and the byte count of the interleaved frames kept).
 */
package standin.box;

import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCoder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import standin.server.StandInServer;

public final class ClassroomBox {
    public static final String GROUP = "239.0.0.200";
    public static final int PORT = 18234;
    public static final int RTSP_PORT = 555;

    private final String className;
    private final String device;
    private final String streamId;
    private final MockWebServer web = new MockWebServer();
    private final List<WebSocket> peers = new CopyOnWriteArrayList<>();
    /** Contents (field 3) of every chat.onsub_send the box got, as JSON texts. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger sessions = new AtomicInteger();
    private final AtomicInteger index = new AtomicInteger();
    private volatile boolean running = true;
    private Thread announcer;
    private ServerSocket rtsp;
    /** The RTSP requests the casting peer got (request line and headers). */
    public final List<String> rtspRequests = new CopyOnWriteArrayList<>();
    /** Bytes of the interleaved frames the casting peer got. */
    public final AtomicInteger rtspFrameBytes = new AtomicInteger();
    /** Further addresses announced after the box's own (set before start), as a box on two networks lists both. */
    public final List<String> alsoAnnounced = new CopyOnWriteArrayList<>();

    public ClassroomBox(String className, String device, String streamId) {
        this.className = className;
        this.device = device;
        this.streamId = streamId;
    }

    public ClassroomBox start() throws Exception {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new Peer());
            }
        });
        StandInServer.onOwnLoopback(address -> rtsp = new ServerSocket(RTSP_PORT, 5, InetAddress.getByName(address)));
        web.start(rtsp.getInetAddress(), 0);
        startRtsp();
        announcer = new Thread(this::announce, "box-announcer");
        announcer.setDaemon(true);
        announcer.start();
        return this;
    }

    /** The box's address, announced and listened on. */
    public String address() {
        return rtsp.getInetAddress().getHostAddress();
    }

    private void startRtsp() {
        Thread t = new Thread(() -> {
            while (running) {
                try (Socket s = rtsp.accept()) {
                    serveRtsp(s);
                } catch (Exception e) {
                    // peer gone or box stopped
                }
            }
        }, "box-rtsp");
        t.setDaemon(true);
        t.start();
    }

    private void serveRtsp(Socket s) throws Exception {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        while (true) {
            int first = in.read();
            if (first < 0) {
                return;
            }
            if (first == '$') {
                in.readUnsignedByte();
                int length = in.readUnsignedShort();
                in.readFully(new byte[length]);
                rtspFrameBytes.addAndGet(length);
                continue;
            }
            StringBuilder request = new StringBuilder().append((char) first);
            int length = 0;
            String cseq = "0";
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                request.append(request.length() == 1 ? "" : "\n").append(line);
                if (line.startsWith("Content-Length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                } else if (line.startsWith("CSeq:")) {
                    cseq = line.substring(5).trim();
                }
            }
            in.readFully(new byte[length]);
            rtspRequests.add(request.toString());
            out.write(("RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\n\r\n").getBytes("UTF-8"));
            out.flush();
        }
    }

    private static String readLine(DataInputStream in) throws Exception {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    public void stop() throws Exception {
        running = false;
        if (rtsp != null) {
            rtsp.close();
        }
        for (WebSocket peer : peers) {
            peer.close(1000, "box off");
        }
        web.shutdown();
    }

    /** The box sends a command to every connected phone, as the teacher's screen does. */
    public void send(String content) {
        for (WebSocket peer : peers) {
            peer.send(ByteString.of(subSend(content)));
        }
    }

    private byte[] subSend(String content) {
        Param p = new Param();
        p.setMethod("chat.onsub_send");
        p.addParam(0, "m_tea");
        p.addParam(1, "box_" + index.incrementAndGet());
        p.addParam(2, "box");
        p.addParam(3, content.getBytes());
        p.addParam(4, "0");
        p.addParam(5, String.valueOf(System.currentTimeMillis()));
        return ParamCoder.encode(p);
    }

    private void announce() {
        JsonObject a = new JsonObject();
        a.addProperty("a", className);
        a.addProperty("b", device);
        JsonArray ips = new JsonArray();
        ips.add(address());
        alsoAnnounced.forEach(ips::add);
        a.add("c", ips);
        a.addProperty("g", String.valueOf(web.getPort()));
        a.addProperty("k", streamId);
        byte[] data = a.toString().getBytes();
        try (MulticastSocket socket = new MulticastSocket()) {
            // time-to-live 0 with loopback on: the datagrams never leave this machine
            socket.setLoopbackMode(false);
            socket.setTimeToLive(0);
            while (running) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(GROUP), PORT));
                Thread.sleep(300);
            }
        } catch (Exception e) {
            if (running) {
                e.printStackTrace();
            }
        }
    }

    private final class Peer extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            peers.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Param cmd = ParamCoder.decode(bytes.toByteArray());
            if (cmd == null) {
                return;
            }
            if ("chat.onsubscribe".equals(cmd.getMethod())) {
                Param ack = new Param();
                ack.setMethod("chat.onsubscribe");
                for (int i = 0; i < 10; i++) {
                    ack.addParam(i, i < cmd.getSize() ? cmd.getString(i) : "");
                }
                ack.resetParam(2, "s" + sessions.incrementAndGet());
                ack.resetParam(9, String.valueOf(System.currentTimeMillis()));
                webSocket.send(ByteString.of(ParamCoder.encode(ack)));
            } else if ("chat.onsub_send".equals(cmd.getMethod())) {
                String content = cmd.getString(3);
                received.add(content);
                JsonObject json = new JsonParser().parse(content).getAsJsonObject();
                if (json.has("sortid") && "reqenter".equals(json.get("sortid").getAsString())) {
                    JsonObject enter = new JsonObject();
                    enter.addProperty("sortid", "pleaseenter");
                    enter.addProperty("uid", json.get("deviceId").getAsString());
                    enter.addProperty("benter", 1);
                    webSocket.send(ByteString.of(subSend(enter.toString())));
                    return;
                }
                for (WebSocket peer : peers) {
                    if (peer != webSocket) {
                        peer.send(bytes);
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            peers.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            peers.remove(webSocket);
        }
    }
}
