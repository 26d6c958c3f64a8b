/*
 * Builds a GET by appending each param as an encoded query parameter to the resolved address.
 */
package app.network.http.client.builder;

import app.network.http.client.HttpHelper;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：参数拼在地址后面
 */
public class GetRequestBuilder extends RequestBuilder {

    @Override
    public RequestCall build() {
        HttpUrl.Builder urlBuilder = HttpHelper.resolve(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Added after any query already in url, so a key present in both is sent twice.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(new Request.Builder().url(urlBuilder.build()).get().build());
    }
}
