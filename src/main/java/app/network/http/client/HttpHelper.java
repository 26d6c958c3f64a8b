/*
 * Entry point for building HTTP requests. get() and post() return fresh builders, and their
 * build() passes the address through resolve(). Every resulting RequestCall then runs on the one
 * shared OkHttpClient.
 */
package app.network.http.client;

import app.network.http.client.builder.FormRequestBuilder;
import app.network.http.client.builder.GetRequestBuilder;
import app.network.http.client.builder.RequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口：get() 返回 GetRequestBuilder，post() 返回 FormRequestBuilder（表单提交）。
 * 系统属性 chat.server（如 http://127.0.0.1:8080）设置后，所有请求的协议、主机和端口都改为它，
 * 路径和参数不变；未设置时按代码中的地址请求。
 */
public class HttpHelper {

    public static final String SERVER_PROPERTY = "chat.server";

    /**
     * Shared by all calls, so connections and threads are pooled. A connect or read taking over 10
     * seconds fails the call and ends in onError.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static RequestBuilder get() {
        return new GetRequestBuilder();
    }

    public static RequestBuilder post() {
        return new FormRequestBuilder();
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * 按 chat.server 改写请求地址
     */
    public static HttpUrl resolve(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        // Only scheme, host and port come from the property. A property without a port gets the
        // scheme default, such as 443 for https.
        HttpUrl target = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
