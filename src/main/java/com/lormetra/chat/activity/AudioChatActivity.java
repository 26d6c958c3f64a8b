/*
 * Voice call screen whose click handler drives a simple state change. Hanging up finishes the
 * screen, and answering swaps the incoming-call buttons for the in-call action row and starts the
 * timer. Mute and speaker only flip their selected state, and report opens ReportActivity for the
 * other user.
 */
package com.lormetra.chat.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetra.chat.R;
import com.lormetra.chat.base.BaseActivity;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 语音通话页（extra actor_id：对方用户 id）
 */
public class AudioChatActivity extends BaseActivity {
    ImageView headIv;
    TextView nameTv;
    TextView mSignTv;
    TextView mMiddleHangUpTv;
    TextView mLeftHangUpTv;
    TextView mAnswerTv;
    LinearLayout mMiddleActionLl;
    Chronometer timeCh;
    TextView muteTv;
    TextView speakerTv;
    TextView mFocusTv;
    TextView mCallingDesTv;
    SVGAImageView mGifSv;
    LinearLayout mGiftLl;
    ImageView mGiftHeadIv;
    TextView mGiftDesTv;
    ImageView mGiftIv;
    TextView mGiftNumberTv;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_audio_chat_layout);
    }

    @Override
    protected void onContentAdded() {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.middle_hang_up_tv || id == R.id.left_hang_up_tv) {
            finish();
        } else if (id == R.id.answer_tv) {
            //接听后进入通话状态
            mAnswerTv.setVisibility(View.GONE);
            // Both incoming-call buttons go, leaving only the middle row's controls.
            mLeftHangUpTv.setVisibility(View.GONE);
            mMiddleActionLl.setVisibility(View.VISIBLE);
            // Resetting the base to now makes the Chronometer count from 00:00 at the moment of
            // answering.
            timeCh.setBase(SystemClock.elapsedRealtime());
            timeCh.start();
        } else if (id == R.id.mute_tv || id == R.id.speaker_tv) {
            view.setSelected(!view.isSelected());
        } else if (id == R.id.report_tv) {
            Intent intent = new Intent(this, ReportActivity.class);
            // The other user's id is forwarded under the same key; it is 0 when the extra is
            // absent.
            intent.putExtra("actor_id", getIntent().getIntExtra("actor_id", 0));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the Chronometer no longer schedules tick updates.
        if (timeCh != null) {
            timeCh.stop();
        }
        super.onDestroy();
    }
}
