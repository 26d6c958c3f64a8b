package com.lormetra.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.network.http.client.HttpHelper;
import app.shared.common.helper.UserUtils;
import backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on the sample data and points the app at it; waits let background
 * threads work in real time while the main looper runs.
 */
public abstract class AppTestSupport {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start("stubs/data/sample.json");
        System.setProperty(HttpHelper.SERVER_PROPERTY, backend.getUrl());
    }

    @After
    public void stopBackend() {
        // runs what clicks posted, such as ButterKnife's re-enabling of its shared click debounce
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(HttpHelper.SERVER_PROPERTY);
        backend.stop();
    }

    /** Logs a user in the way the login screen does. */
    protected static void login(int id, int sex) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(UserUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("t_id", id).putInt("t_sex", sex).commit();
    }

    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Lets pending requests finish and the main looper run. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
