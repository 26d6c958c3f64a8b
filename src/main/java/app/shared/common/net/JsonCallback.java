/*
 * Parses the whole response body with one shared Gson, using the type argument of the concrete
 * subclass. By default, failures are only logged.
 */
package app.shared.common.net;

import app.network.http.client.callback.Callback;
import app.shared.common.util.MessageUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 把应答内容按子类的泛型参数（如 BaseResponse&lt;PageBean&lt;SystemMessageBean&gt;&gt;）解析成对象；
 * 内容无法解析时走 onError
 */
public abstract class JsonCallback<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T parseResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // Needs a direct subclass with a concrete type argument, typically an anonymous class. A
        // raw subclass gives a plain Class here, so the cast throws and RequestCall reports it
        // through onError.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = GSON.fromJson(body, type);
        // Gson yields null for an empty body, so an empty reply goes to onError rather than
        // onResponse.
        if (result == null) {
            throw new IllegalStateException("empty response");
        }
        return result;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        MessageUtils.print("请求失败: " + e);
    }
}
