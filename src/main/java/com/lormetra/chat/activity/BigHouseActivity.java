/*
 * Live room screen built on BaseActivity. Its click handler only closes the screen, from either
 * close button, or opens UserDialogFragment when the audience count is tapped. The room's group_id
 * extra, a long, is forwarded unchanged to that dialog.
 */
package com.lormetra.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormetra.chat.R;
import com.lormetra.chat.base.BaseActivity;
import com.lormetra.chat.dialog.UserDialogFragment;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播间（extra group_id：房间的群 id）
 */
public class BigHouseActivity extends BaseActivity {
    /**
     * Fields cover the two video panes, the pre-live setup, the host info bar and top users,
     * messages and gifts. They also cover the Pk views with their timers, left and right gift
     * counts and progress bars, and the link views.
     */
    TXCloudVideoView mBigCloudView;
    TXCloudVideoView mSmallRightCloudView;
    TextView mLiveEndTv;
    FrameLayout mStartLiveFl;
    FrameLayout mLivingLayoutFl;
    EditText mCodeEt;
    ImageView mCoverIv;
    FrameLayout mBeautyLayout;
    LinearLayout mStartBottomLl;
    ImageView mHeadIv;
    TextView mNickTv;
    TextView mIdCardTv;
    TextView mTotalNumberTv;
    RecyclerView mTopUserRv;
    ImageView mCameraIv;
    RecyclerView mMessageRv;
    LinearLayout mGiftContainerLl;
    LinearLayout mTopInfoLl;
    SVGAImageView mGifSv;
    ImageView mPkIv;
    ImageView mExitPkIv;
    FrameLayout mPkLoadingFl;
    ImageView mPkLoadingIv;
    FrameLayout mCountTimeFl;
    LinearLayout mPkTimeLl;
    TextView mPkTimeTv;
    LinearLayout mPunishTimeLl;
    TextView mPunishTimeTv;
    RelativeLayout mGiftNumberRl;
    TextView mLeftGiftNumberTv;
    TextView mRightGiftNumberTv;
    ProgressBar mLeftGiftPb;
    ProgressBar mRightGiftPb;
    ImageView mLeftResultIv;
    ImageView mRightResultIv;
    FrameLayout mLinkInfoFl;
    ImageView mLinkUserHeadIv;
    ImageView mExitLinkIv;
    ImageView mLinkIv;
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_big_house_layout);
    }

    @Override
    protected void onContentAdded() {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv || id == R.id.live_close_iv) {
            finish();
        } else if (id == R.id.total_number_tv) {
            //房间用户列表
            Bundle arguments = new Bundle();
            // A missing extra yields 0, which is still forwarded as the group id.
            arguments.putLong("group_id", getIntent().getLongExtra("group_id", 0));
            UserDialogFragment userDialogFragment = new UserDialogFragment();
            // Passing the id through arguments keeps it available if the fragment is recreated.
            userDialogFragment.setArguments(arguments);
            // "user_list" is the tag under which the fragment manager records this dialog.
            userDialogFragment.show(getSupportFragmentManager(), "user_list");
        }
    }
}
