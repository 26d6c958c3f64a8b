package com.lormetra.chat.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 登录页：页面内容不在本项目中
 */
public class ScrollLoginActivity extends AppCompatActivity {
}
