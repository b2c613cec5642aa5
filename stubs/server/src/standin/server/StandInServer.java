package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/**
 * Stand-in API server for the app's hosts (the app reaches it through the ykt.host system
 * property). JDK HttpServer on a loopback address of its own (127.0.0.N), and on 127.0.0.1 at the
 * same port for the object store's localhost; routes come from every Endpoints listed in
 * META-INF/services/standin.server.Endpoints. At the same address, on the ports the app's URLs
 * name, run the screen cast's peers: an MQTT broker (moquette, port 1883) and a socket.io server
 * (netty-socketio, port 80), where a client's login joins the room of its userId and its orders
 * and messages go to the others in its rooms.
 */
public class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final int MQTT_PORT = 1883;
    static final int SOCKET_IO_PORT = 80;
    private HttpServer http;
    private HttpServer localhost;
    private Server broker;
    private SocketIOServer io;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Routes routes = new Routes(store, new Auth(store));
    private volatile boolean verbose;

    private StandInServer(int port) throws IOException {
        for (Endpoints e : ServiceLoader.load(Endpoints.class)) {
            e.register(routes);
        }
        onOwnLoopback(address -> {
            try {
                start(address, port);
            } catch (IOException e) {
                close();
                throw e;
            }
        });
    }

    /** Binds at the first free loopback address 127.0.0.N, from a random N on: other runs on this machine hold theirs. */
    public static void onOwnLoopback(Bind bind) throws IOException {
        IOException busy = null;
        for (int i = 0, n = 2 + (int) (Math.random() * 253); i < 253; i++, n = 2 + (n - 1) % 253) {
            try {
                bind.to("127.0.0." + n);
                return;
            } catch (IOException e) {
                busy = e;
            }
        }
        throw busy;
    }

    /** What binds at one address, throwing when it is taken. */
    public interface Bind {
        void to(String address) throws IOException;
    }

    private void start(String address, int port) throws IOException {
        // moquette ends the process when its port is taken: both peer ports are tried first
        for (int peer : new int[] {MQTT_PORT, SOCKET_IO_PORT}) {
            new ServerSocket(peer, 1, java.net.InetAddress.getByName(address)).close();
        }
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        localhost = HttpServer.create(new InetSocketAddress("127.0.0.1", http.getAddress().getPort()), 0);
        for (HttpServer s : new HttpServer[] {http, localhost}) {
            s.createContext("/", this::serve);
            s.setExecutor(pool);
            s.start();
        }
        Properties p = new Properties();
        p.setProperty("host", address);
        p.setProperty("port", String.valueOf(MQTT_PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(p));
        Configuration config = new Configuration();
        config.setHostname(address);
        config.setPort(SOCKET_IO_PORT);
        io = new SocketIOServer(config);
        io.addEventListener("login", String.class, (client, data, ack) ->
                client.joinRoom(new JsonParser().parse(data).getAsJsonObject().get("userId").getAsString()));
        for (String event : new String[] {"order", "message"}) {
            io.addEventListener(event, String.class, (client, data, ack) -> {
                for (String room : client.getAllRooms()) {
                    if (!room.isEmpty()) {
                        io.getRoomOperations(room).sendEvent(event, client, data);
                    }
                }
            });
        }
        io.start();
    }

    /** Starts a server; port 0 picks a free one. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public Routes routes() {
        return routes;
    }

    /** The socket.io server, where the web page's side of a screen cast speaks. */
    public SocketIOServer socketIo() {
        return io;
    }

    public void stop() {
        close();
        pool.shutdownNow();
    }

    private void close() {
        for (HttpServer s : new HttpServer[] {http, localhost}) {
            if (s != null) {
                s.stop(0);
            }
        }
        if (broker != null) {
            broker.stopServer();
        }
        if (io != null) {
            io.stop();
        }
        http = null;
        localhost = null;
        broker = null;
        io = null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            Request request = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), headers, readAll(ex.getRequestBody()));
            reply = toReply(routes.dispatch(request));
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " /" + request.path() + " -> " + reply.status);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("code", -1);
            o.addProperty("msg", "stand-in server error: " + t);
            reply = Reply.json(500, o.toString());
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    /** Turns an endpoint's result into a reply: Reply, byte[], String as-is, else Gson JSON. */
    public static Reply toReply(Object result) {
        if (result instanceof Reply) {
            return (Reply) result;
        }
        if (result instanceof byte[]) {
            return new Reply(200, "application/octet-stream", (byte[]) result);
        }
        if (result instanceof String) {
            String s = (String) result;
            String t = s.trim();
            boolean json = t.startsWith("{") || t.startsWith("[");
            return new Reply(200, json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                    s.getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(200, result == null ? "{}" : GSON.toJson(result));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on the port given as first argument (default 8099) until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        server.verbose = true;
        System.out.println("stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
