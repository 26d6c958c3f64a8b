/*
 * Builds a POST whose body is the URL-encoded form of the collected params, sent to the resolved
 * address.
 */
package app.network.http.client.builder;

import app.network.http.client.HttpHelper;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 表单请求
 */
public class FormRequestBuilder extends RequestBuilder {

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        // Fields go out in the order the keys were first added, since params is a LinkedHashMap.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return new RequestCall(new Request.Builder().url(HttpHelper.resolve(url)).post(body.build()).build());
    }
}
