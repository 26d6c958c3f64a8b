/*
 * Base for callbacks driven by RequestCall. Subclasses must implement the conversion of the raw
 * response and the use of its result; onBefore, onAfter and onError do nothing unless overridden.
 */
package app.network.http.client.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调：parseResponse 在后台线程把应答转成 T，其余方法在主线程
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract T parseResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
    }

    public abstract void onResponse(T response, int id);
}
