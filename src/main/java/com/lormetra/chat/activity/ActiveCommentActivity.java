package com.lormetra.chat.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 动态评论页（extra active_id、actor_id、comment_number）：页面内容不在本项目中
 */
public class ActiveCommentActivity extends AppCompatActivity {
}
