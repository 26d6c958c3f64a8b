/*
 * Rebuilds the logged-in user from preferences on each call. Nothing is cached, so every caller
 * gets a new object that reflects the latest write.
 */
package app.shared.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lormetra.chat.bean.ChatUserInfo;

/**
 * 登录用户信息：登录页写入 SharedPreferences "user_info"（t_id、t_sex），未登录时 t_id 为 0
 */
public class UserUtils {
    public static final String PREFS_NAME = "user_info";

    public static ChatUserInfo loadUserInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ChatUserInfo userInfo = new ChatUserInfo();
        // Missing keys read as 0, which is the not-logged-in id.
        userInfo.t_id = preferences.getInt("t_id", 0);
        userInfo.t_sex = preferences.getInt("t_sex", 0);
        return userInfo;
    }
}
