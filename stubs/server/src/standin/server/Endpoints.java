package standin.server;

/**
 * Stand-in API server: a part's set of endpoints, found with java.util.ServiceLoader through
 * META-INF/services/standin.server.Endpoints (one class name a line).
 */
public interface Endpoints {
    void register(Routes routes);
}
