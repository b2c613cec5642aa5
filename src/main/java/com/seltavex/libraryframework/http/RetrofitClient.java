package com.seltavex.libraryframework.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. Each service method names its server in the url_name header (zjy, mooc
 * or icve); the client swaps the base URL for that server's and drops the header.
 */
public class RetrofitClient {
    public static final String URL_NAME = "url_name";
    private static final Map<String, String> BASE_URLS = new HashMap<>();

    static {
        BASE_URLS.put("zjy", "https://zjy.example/");
        BASE_URLS.put("mooc", "https://mooc.example/");
        BASE_URLS.put("icve", "https://icve.example/");
    }

    private static volatile RetrofitClient sInstance;
    private final Retrofit mRetrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(new HostSetting.RedirectInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URLS.get("zjy"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitClient.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitClient();
                }
            }
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * The base URL for a url_name value, or null for an unknown one.
     */
    public static HttpUrl baseUrl(String urlName) {
        String url = BASE_URLS.get(urlName);
        return url == null ? null : HttpUrl.parse(url);
    }

    /**
     * Moves a request onto the base URL its url_name header names, keeping its path and query.
     */
    static class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String urlName = request.header(URL_NAME);
            HttpUrl base = baseUrl(urlName);
            if (urlName == null || base == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().removeHeader(URL_NAME).url(url).build());
        }
    }
}
