/*
 * Runs one prepared request asynchronously. Each outcome becomes one pair of main-thread calls:
 * onResponse then onAfter on success, or onError then onAfter on any network, status or parsing
 * failure.
 */
package app.network.http.client.builder;

import android.os.Handler;
import android.os.Looper;

import app.network.http.client.HttpHelper;
import app.network.http.client.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 执行请求：onBefore 在调用线程，解析在后台线程，onResponse / onError 与 onAfter 回到主线程
 */
public class RequestCall {
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whatever thread OkHttp
     * calls back on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        // Every callback method for this call receives the same id, 0.
        final int id = 0;
        callback.onBefore(request, id);
        HttpHelper.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                postError(callback, call, e, id);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A status outside 200 to 299, such as 404, becomes an IOException so it
                    // reaches onError instead of being parsed.
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, code: " + response.code());
                    }
                    final T result = callback.parseResponse(response, id);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    postError(callback, call, e, id);
                } finally {
                    // Closing in finally releases the connection whether parsing succeeded, threw,
                    // or never started.
                    response.close();
                }
            }
        });
    }

    private static <T> void postError(final Callback<T> callback, final Call call, final Exception e, final int id) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
