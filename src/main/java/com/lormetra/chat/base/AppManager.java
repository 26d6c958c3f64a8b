/*
 * Application subclass that exposes itself through a static field and reads the logged-in user
 * from preferences on demand.
 */
package com.lormetra.chat.base;

import android.app.Application;

import app.shared.common.helper.UserUtils;

import com.lormetra.chat.bean.ChatUserInfo;

public class AppManager extends Application {
    private static AppManager instance;

    public static AppManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    /**
     * 当前登录用户
     */
    public ChatUserInfo getUserInfo() {
        return UserUtils.loadUserInfo(this);
    }
}
