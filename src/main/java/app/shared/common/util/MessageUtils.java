/*
 * Sends debug messages to Logcat under the fixed tag "chat".
 */
package app.shared.common.util;

import android.util.Log;

/**
 * 日志输出
 */
public class MessageUtils {
    private static final String TAG = "chat";

    public static void print(String message) {
        Log.d(TAG, message);
    }
}
