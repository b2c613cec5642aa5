package standin.server;

/**
 * Stand-in API server: one endpoint. The returned object is written as JSON (Gson); a String is
 * written as-is, a byte[] as binary, a Reply with its own status and headers, null as {}.
 */
public interface Endpoint {
    Object handle(Request request) throws Exception;
}
