/*
 * Declares the profile screen and offers start(), which passes the id as the actor_id extra. Pass
 * an Activity, because the intent sets no new-task flag.
 */
package com.lormetra.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 主播资料页（extra actor_id）：页面内容不在本项目中
 */
public class ActorUserInfoActivity extends AppCompatActivity {

    public static void start(Context context, int actorId) {
        Intent starter = new Intent(context, ActorUserInfoActivity.class);
        starter.putExtra("actor_id", actorId);
        context.startActivity(starter);
    }
}
