/*
 * Holds the state both builders share: the target url, which must be set before build(), and the
 * params in insertion order. Each setter returns the builder for chaining.
 */
package app.network.http.client.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构建器：地址与参数，build() 生成可执行的 RequestCall
 */
public abstract class RequestBuilder {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addParam(String key, String value) {
        // A repeated key replaces the earlier value but keeps its first position.
        params.put(key, value);
        return this;
    }

    public abstract RequestCall build();
}
