/*
 * Blocking agreement prompt tied to the activity that created it. Either button closes it and
 * finishes that activity. Agreeing also records the choice and opens the login screen.
 */
package com.lormetra.chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.lormetra.chat.R;
import com.lormetra.chat.activity.ScrollLoginActivity;

/**
 * 用户协议对话框：同意后记下 agree 并进入登录页，不同意则退出
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Activity activity;

    public AgreementDialog(Context context) {
        super(context);
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_layout);
        // Neither back nor an outside tap closes it, so one of the two buttons must be used.
        setCancelable(false);
        findViewById(R.id.agree_tv).setOnClickListener(this);
        findViewById(R.id.refuse_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.agree_tv) {
            // apply() updates memory at once and writes to disk in the background.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("agree", true).apply();
            activity.startActivity(new Intent(activity.getApplicationContext(), ScrollLoginActivity.class));
        }
        // Runs for both buttons, so refusing just closes the host screen.
        activity.finish();
    }
}
