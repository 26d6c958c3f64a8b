/*
 * Minimal AppCompat screen that inflates the test layout and runs Butter Knife binding on it, with
 * no state or logic of its own.
 */
package com.lormetra.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lormetra.chat.R;

public class TestActivity   extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        ButterKnife.bind(this);
    }
}
