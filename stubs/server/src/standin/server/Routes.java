package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in API server: path (without the leading slash) -> endpoint. Exact paths first, then the
 * same path in any letter case (the app spells one path both ways, e.g. Homework/ and homework/;
 * of two spellings registered, the first), then the longest registered prefix (in any case), then
 * the fallback (if set); anything else answers 404
 * {code:-1,msg:"no such endpoint: PATH"} (see notFound).
 */
public class Routes {
    private final Map<String, Endpoint> exact = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> anyCase = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> prefixes = new TreeMap<>();
    private volatile Endpoint fallback;
    private final Store store;
    private final Auth auth;

    public Routes(Store store, Auth auth) {
        this.store = store;
        this.auth = auth;
    }

    public Store store() {
        return store;
    }

    public Auth auth() {
        return auth;
    }

    /** Registers an endpoint for one exact path, e.g. "newmobileapi/mobilelogin/saveUserLog". */
    public Routes on(String path, Endpoint endpoint) {
        exact.put(strip(path), endpoint);
        anyCase.putIfAbsent(strip(path).toLowerCase(), endpoint);
        return this;
    }

    /** Registers an endpoint for every path starting with the prefix. */
    public synchronized Routes prefix(String prefix, Endpoint endpoint) {
        prefixes.put(strip(prefix), endpoint);
        return this;
    }

    /** Handles what no path matched; it may answer notFound(request). One per server. */
    public Routes fallback(Endpoint endpoint) {
        fallback = endpoint;
        return this;
    }

    public synchronized Endpoint find(String path) {
        Endpoint e = exact.getOrDefault(path, anyCase.get(path.toLowerCase()));
        if (e != null) {
            return e;
        }
        String best = null;
        for (String p : prefixes.keySet()) {
            if (path.regionMatches(true, 0, p, 0, p.length()) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? fallback : prefixes.get(best);
    }

    /** Runs the request's endpoint; unknown paths give the 404 reply. */
    public Object dispatch(Request request) throws Exception {
        Endpoint e = find(request.path());
        return e == null ? notFound(request) : e.handle(request);
    }

    public static Reply notFound(Request request) {
        JsonObject o = new JsonObject();
        o.addProperty("code", -1);
        o.addProperty("msg", "no such endpoint: " + request.path());
        return Reply.json(404, o.toString());
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
