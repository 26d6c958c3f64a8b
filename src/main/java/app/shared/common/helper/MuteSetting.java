/*
 * Reads the value fresh from preferences on every call, so a newly stored mute_time takes effect
 * at once.
 */
package app.shared.common.helper;

import android.content.Context;

/**
 * 禁言时长设置（秒），保存在 SharedPreferences "setting" 的 mute_time，默认 10 分钟
 */
public class MuteSetting {
    private static final int DEFAULT_MUTE_TIME = 10 * 60;

    public static int getMuteTime(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("mute_time", DEFAULT_MUTE_TIME);
    }
}
