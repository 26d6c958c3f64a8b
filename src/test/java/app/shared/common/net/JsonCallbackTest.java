/*
 * Checks that JsonCallback sends a body it cannot turn into a BaseResponse to onError rather than
 * onResponse, and still calls onAfter. onAfter is the signal waited on, and only then are the
 * other two flags read.
 */
package app.shared.common.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.http.client.HttpHelper;

import com.lormetra.chat.AppTestSupport;
import com.lormetra.chat.base.BaseResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest extends AppTestSupport {

    @Test
    public void anUnreadableBodyReachesOnErrorNotOnResponse() {
        AtomicBoolean error = new AtomicBoolean();
        AtomicBoolean response = new AtomicBoolean();
        AtomicBoolean after = new AtomicBoolean();
        // The reply for this page is expected not to parse as BaseResponse.
        HttpHelper.get().url("http://api.example/page/ad.html").build().execute(new JsonCallback<BaseResponse>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error.set(true);
            }

            @Override
            public void onAfter(int id) {
                after.set(true);
            }

            @Override
            public void onResponse(BaseResponse baseResponse, int id) {
                response.set(true);
            }
        });
        // Callbacks arrive asynchronously, so the test polls for up to 10 s until onAfter has run.
        assertTrue(waitFor(after::get));
        assertTrue(error.get());
        assertFalse(response.get());
    }
}
