/*
 * Binds BigHouseActivity to its layout. The constructor finds each view under source, casts it to
 * the declared widget class and stores it in a field of the activity. These include two
 * TXCloudVideoView surfaces, recycler views, progress bars and an SVGAImageView. Twenty-three
 * views get a debounced listener that forwards to the activity's single onClick(View): eight of
 * them also have fields, and fifteen are click-only. unbind runs once: it nulls the thirty-nine
 * activity fields, then detaches and drops each of the twenty-three listener views.
 */
package com.lormetra.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lormetra.chat.R;

public class BigHouseActivity_ViewBinding<T extends BigHouseActivity> implements Unbinder {
    protected T target;

    /**
     * One field per view with a listener, kept only so unbind can detach it. Display-only views
     * have no field here.
     */
    private View livingLayoutView;
    private View headView;
    private View totalNumberView;
    private View cameraView;
    private View pkView;
    private View exitPkView;
    private View exitLinkView;
    private View linkView;
    private View closeView;
    private View beautyView;
    private View cameraSwitchView;
    private View startLiveView;
    private View liveCloseView;
    private View qqView;
    private View weChatView;
    private View weCircleView;
    private View qzoneView;
    private View shareView;
    private View inputView;
    private View dealOneView;
    private View connectView;
    private View giftView;
    private View setBeautyView;

    /**
     * target is final because each anonymous listener captures it. Every assignment below writes
     * straight into the activity's fields, so those fields must be visible from this package.
     */
    public BigHouseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, naming the field. For example, if
        // big_cloud_view is not a TXCloudVideoView, construction fails before any later line runs.
        target.mBigCloudView = Utils.findRequiredViewAsType(source, R.id.big_cloud_view, "field 'mBigCloudView'", TXCloudVideoView.class);
        target.mSmallRightCloudView = Utils.findRequiredViewAsType(source, R.id.small_right_cloud_view, "field 'mSmallRightCloudView'", TXCloudVideoView.class);
        target.mLiveEndTv = Utils.findRequiredViewAsType(source, R.id.live_end_tv, "field 'mLiveEndTv'", TextView.class);
        target.mStartLiveFl = Utils.findRequiredViewAsType(source, R.id.start_live_fl, "field 'mStartLiveFl'", FrameLayout.class);
        // mLivingLayoutFl is both a field and a click target. One lookup supplies the cast field,
        // the saved reference and the listener.
        view = Utils.findRequiredView(source, R.id.living_layout_fl, "field 'mLivingLayoutFl' and method 'onClick'");
        target.mLivingLayoutFl = Utils.castView(view, R.id.living_layout_fl, "field 'mLivingLayoutFl'", FrameLayout.class);
        livingLayoutView = view;
        // DebouncingOnClickListener ignores clicks until the main thread runs the reset it posts.
        // A fast double tap on this or any other bound view therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mCodeEt and the views up to the next click binding are only assigned. They get no
        // listener and are cleared only through the activity's fields.
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mBeautyLayout = Utils.findRequiredViewAsType(source, R.id.beauty_control_view, "field 'mBeautyLayout'", FrameLayout.class);
        target.mStartBottomLl = Utils.findRequiredViewAsType(source, R.id.start_bottom_ll, "field 'mStartBottomLl'", LinearLayout.class);
        // head_iv routes to the same onClick as every other bound view, so the activity's handler
        // has to branch on clickedView's id.
        view = Utils.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'onClick'");
        target.mHeadIv = Utils.castView(view, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
        target.mIdCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'mIdCardTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.total_number_tv, "field 'mTotalNumberTv' and method 'onClick'");
        target.mTotalNumberTv = Utils.castView(view, R.id.total_number_tv, "field 'mTotalNumberTv'", TextView.class);
        totalNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mTopUserRv and mMessageRv must be support-library RecyclerViews. A platform or other
        // RecyclerView class in the layout fails the cast.
        target.mTopUserRv = Utils.findRequiredViewAsType(source, R.id.top_user_rv, "field 'mTopUserRv'", RecyclerView.class);
        // camera_iv and camera_tv are two different ids. This one keeps a field in the activity,
        // while camera_tv further down is click-only and is held in cameraSwitchView.
        view = Utils.findRequiredView(source, R.id.camera_iv, "field 'mCameraIv' and method 'onClick'");
        target.mCameraIv = Utils.castView(view, R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'mMessageRv'", RecyclerView.class);
        target.mGiftContainerLl = Utils.findRequiredViewAsType(source, R.id.gift_container_ll, "field 'mGiftContainerLl'", LinearLayout.class);
        target.mTopInfoLl = Utils.findRequiredViewAsType(source, R.id.top_info_ll, "field 'mTopInfoLl'", LinearLayout.class);
        target.mGifSv = Utils.findRequiredViewAsType(source, R.id.gif_sv, "field 'mGifSv'", SVGAImageView.class);
        // pk_iv and exit_pk_iv are both fields and click targets. The pk_, punish_, count_time and
        // gift number views that follow are display-only.
        view = Utils.findRequiredView(source, R.id.pk_iv, "field 'mPkIv' and method 'onClick'");
        target.mPkIv = Utils.castView(view, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
        pkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_pk_iv, "field 'mExitPkIv' and method 'onClick'");
        target.mExitPkIv = Utils.castView(view, R.id.exit_pk_iv, "field 'mExitPkIv'", ImageView.class);
        exitPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPkLoadingFl = Utils.findRequiredViewAsType(source, R.id.pk_loading_fl, "field 'mPkLoadingFl'", FrameLayout.class);
        target.mPkLoadingIv = Utils.findRequiredViewAsType(source, R.id.pk_loading_iv, "field 'mPkLoadingIv'", ImageView.class);
        target.mCountTimeFl = Utils.findRequiredViewAsType(source, R.id.count_time_fl, "field 'mCountTimeFl'", FrameLayout.class);
        target.mPkTimeLl = Utils.findRequiredViewAsType(source, R.id.pk_time_ll, "field 'mPkTimeLl'", LinearLayout.class);
        target.mPkTimeTv = Utils.findRequiredViewAsType(source, R.id.pk_time_tv, "field 'mPkTimeTv'", TextView.class);
        target.mPunishTimeLl = Utils.findRequiredViewAsType(source, R.id.punish_time_ll, "field 'mPunishTimeLl'", LinearLayout.class);
        target.mPunishTimeTv = Utils.findRequiredViewAsType(source, R.id.punish_time_tv, "field 'mPunishTimeTv'", TextView.class);
        // The left and right gift counters come in pairs, each with a TextView, a ProgressBar and
        // a result ImageView. Each pair is bound by its own id, so the layout needs all six.
        target.mGiftNumberRl = Utils.findRequiredViewAsType(source, R.id.gift_number_rl, "field 'mGiftNumberRl'", RelativeLayout.class);
        target.mLeftGiftNumberTv = Utils.findRequiredViewAsType(source, R.id.left_gift_number_tv, "field 'mLeftGiftNumberTv'", TextView.class);
        target.mRightGiftNumberTv = Utils.findRequiredViewAsType(source, R.id.right_gift_number_tv, "field 'mRightGiftNumberTv'", TextView.class);
        target.mLeftGiftPb = Utils.findRequiredViewAsType(source, R.id.left_gift_pb, "field 'mLeftGiftPb'", ProgressBar.class);
        target.mRightGiftPb = Utils.findRequiredViewAsType(source, R.id.right_gift_pb, "field 'mRightGiftPb'", ProgressBar.class);
        target.mLeftResultIv = Utils.findRequiredViewAsType(source, R.id.left_result_iv, "field 'mLeftResultIv'", ImageView.class);
        target.mRightResultIv = Utils.findRequiredViewAsType(source, R.id.right_result_iv, "field 'mRightResultIv'", ImageView.class);
        target.mLinkInfoFl = Utils.findRequiredViewAsType(source, R.id.link_info_fl, "field 'mLinkInfoFl'", FrameLayout.class);
        target.mLinkUserHeadIv = Utils.findRequiredViewAsType(source, R.id.link_user_head_iv, "field 'mLinkUserHeadIv'", ImageView.class);
        // exit_link_iv and link_iv are the last views that are both field and click target. From
        // close_iv on, the views only forward clicks.
        view = Utils.findRequiredView(source, R.id.exit_link_iv, "field 'mExitLinkIv' and method 'onClick'");
        target.mExitLinkIv = Utils.castView(view, R.id.exit_link_iv, "field 'mExitLinkIv'", ImageView.class);
        exitLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.link_iv, "field 'mLinkIv' and method 'onClick'");
        target.mLinkIv = Utils.castView(view, R.id.link_iv, "field 'mLinkIv'", ImageView.class);
        linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Click-only views have no field in the activity. The reference saved here is the only one
        // that lets unbind remove the listener.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.beauty_tv, "method 'onClick'");
        beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The field name differs from the id: cameraSwitchView holds camera_tv, not camera_iv.
        view = Utils.findRequiredView(source, R.id.camera_tv, "method 'onClick'");
        cameraSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_live_tv, "method 'onClick'");
        startLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_close_iv, "method 'onClick'");
        liveCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // qq_iv, we_chat_iv, we_circle_iv, qzone_iv and share_iv each get their own listener. They
        // all reach the same onClick, so adding a view here means adding a matching id branch
        // there.
        view = Utils.findRequiredView(source, R.id.qq_iv, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.we_chat_iv, "method 'onClick'");
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.we_circle_iv, "method 'onClick'");
        weCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.qzone_iv, "method 'onClick'");
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_tv, "method 'onClick'");
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.deal_one_tv, "method 'onClick'");
        dealOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_tv, "method 'onClick'");
        connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // gift_iv is bound only for clicks. It is stored in giftView and never assigned to any
        // activity field.
        view = Utils.findRequiredView(source, R.id.gift_iv, "method 'onClick'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // set_beauty_iv is the last lookup, so a missing set_beauty_iv fails only after every
        // earlier view has been assigned and given its listener.
        view = Utils.findRequiredView(source, R.id.set_beauty_iv, "method 'onClick'");
        setBeautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target becomes null only at the end of unbind, so a second call throws here before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All thirty-nine fields assigned by the constructor are nulled, including the eight that
        // also had listeners. The click-only views never had activity fields.
        target.mBigCloudView = null;
        target.mSmallRightCloudView = null;
        target.mLiveEndTv = null;
        target.mStartLiveFl = null;
        target.mLivingLayoutFl = null;
        target.mCodeEt = null;
        target.mCoverIv = null;
        target.mBeautyLayout = null;
        target.mStartBottomLl = null;
        target.mHeadIv = null;
        target.mNickTv = null;
        target.mIdCardTv = null;
        target.mTotalNumberTv = null;
        target.mTopUserRv = null;
        target.mCameraIv = null;
        target.mMessageRv = null;
        target.mGiftContainerLl = null;
        target.mTopInfoLl = null;
        target.mGifSv = null;
        target.mPkIv = null;
        target.mExitPkIv = null;
        target.mPkLoadingFl = null;
        target.mPkLoadingIv = null;
        target.mCountTimeFl = null;
        target.mPkTimeLl = null;
        target.mPkTimeTv = null;
        target.mPunishTimeLl = null;
        target.mPunishTimeTv = null;
        target.mGiftNumberRl = null;
        target.mLeftGiftNumberTv = null;
        target.mRightGiftNumberTv = null;
        target.mLeftGiftPb = null;
        target.mRightGiftPb = null;
        target.mLeftResultIv = null;
        target.mRightResultIv = null;
        target.mLinkInfoFl = null;
        target.mLinkUserHeadIv = null;
        target.mExitLinkIv = null;
        target.mLinkIv = null;

        // Each of the twenty-three listener views is detached before its reference is dropped.
        // Otherwise the view would keep the listener, which captures the activity.
        livingLayoutView.setOnClickListener(null);
        livingLayoutView = null;
        headView.setOnClickListener(null);
        headView = null;
        totalNumberView.setOnClickListener(null);
        totalNumberView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        pkView.setOnClickListener(null);
        pkView = null;
        exitPkView.setOnClickListener(null);
        exitPkView = null;
        exitLinkView.setOnClickListener(null);
        exitLinkView = null;
        linkView.setOnClickListener(null);
        linkView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
        cameraSwitchView.setOnClickListener(null);
        cameraSwitchView = null;
        startLiveView.setOnClickListener(null);
        startLiveView = null;
        liveCloseView.setOnClickListener(null);
        liveCloseView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        weCircleView.setOnClickListener(null);
        weCircleView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        inputView.setOnClickListener(null);
        inputView = null;
        dealOneView.setOnClickListener(null);
        dealOneView = null;
        connectView.setOnClickListener(null);
        connectView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        setBeautyView.setOnClickListener(null);
        setBeautyView = null;

        // Clearing the field last is what makes the null check at the top reject any later unbind.
        this.target = null;
    }
}
