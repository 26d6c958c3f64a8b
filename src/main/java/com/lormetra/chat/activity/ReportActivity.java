package com.lormetra.chat.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 举报页（extra actor_id）：页面内容不在本项目中
 */
public class ReportActivity extends AppCompatActivity {
}
