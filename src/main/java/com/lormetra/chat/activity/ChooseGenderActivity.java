package com.lormetra.chat.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 选择性别页：页面内容不在本项目中
 */
public class ChooseGenderActivity extends AppCompatActivity {
}
