package com.seltavex.libraryframework.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the hosts the code names at another server: the system property
 * ykt.host (for example http://127.0.0.1:8099). Unset, every URL stays as it is.
 */
public class HostSetting {
    public static final String PROPERTY = "ykt.host";

    public static String host() {
        return System.getProperty(PROPERTY);
    }

    /**
     * Replaces scheme, host and port of the URL with the setting's, keeping path and query.
     */
    public static String resolve(String url) {
        String host = host();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (host == null || parsed == null) {
            return url;
        }
        return redirect(parsed, HttpUrl.parse(host)).toString();
    }

    /**
     * Replaces only the host of the URL with the setting's, keeping scheme, port, path and query:
     * for peers that listen on ports of their own (socket.io).
     */
    public static String resolveHost(String url) {
        String host = host();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (host == null || parsed == null) {
            return url;
        }
        return parsed.newBuilder().host(HttpUrl.parse(host).host()).build().toString();
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl target) {
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * Sends each request to the setting's host, with the original host in X-Original-Host.
     */
    public static class RedirectInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String host = host();
            if (host == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder()
                    .url(redirect(request.url(), HttpUrl.parse(host)))
                    .header("X-Original-Host", request.url().host())
                    .build());
        }
    }
}
