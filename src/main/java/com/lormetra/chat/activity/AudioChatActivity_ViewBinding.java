/*
 * Wires AudioChatActivity to its layout. The constructor finds every required view under source,
 * casts it and assigns it to a field of the activity. Nine of these views, six with fields and
 * three without, get a debounced listener that forwards clicks to the activity's one
 * onClick(View). The private fields keep those nine views so unbind can detach their listeners
 * after nulling all eighteen activity fields. A binding may be unbound only once.
 */
package com.lormetra.chat.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lormetra.chat.R;

public class AudioChatActivity_ViewBinding<T extends AudioChatActivity> implements Unbinder {
    protected T target;

    /**
     * These fields hold only views with listeners, so unbind can clear them. Views that are only
     * displayed are released just through the activity's fields.
     */
    private View middleHangUpView;
    private View leftHangUpView;
    private View answerView;
    private View muteView;
    private View speakerView;
    private View focusView;
    private View reportView;
    private View chargeView;
    private View giftView;

    public AudioChatActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it in one step. A missing id or a view
        // of a different class throws at construction, naming the field in the message.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.mSignTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'mSignTv'", TextView.class);
        // A view that needs both a field and a click handler is found once. The same instance is
        // then cast for the field, kept for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.middle_hang_up_tv, "field 'mMiddleHangUpTv' and method 'onClick'");
        target.mMiddleHangUpTv = Utils.castView(view, R.id.middle_hang_up_tv, "field 'mMiddleHangUpTv'", TextView.class);
        middleHangUpView = view;
        // The debounce drops extra clicks until the main thread runs its posted reset. Because
        // every view here routes to the same onClick, the activity tells hang-up, answer, mute and
        // the rest apart by clickedView's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_hang_up_tv, "field 'mLeftHangUpTv' and method 'onClick'");
        target.mLeftHangUpTv = Utils.castView(view, R.id.left_hang_up_tv, "field 'mLeftHangUpTv'", TextView.class);
        leftHangUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.answer_tv, "field 'mAnswerTv' and method 'onClick'");
        target.mAnswerTv = Utils.castView(view, R.id.answer_tv, "field 'mAnswerTv'", TextView.class);
        answerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The layout, chronometer and gift views from here on are display-only: they are assigned
        // but get no listener.
        target.mMiddleActionLl = Utils.findRequiredViewAsType(source, R.id.middle_action_ll, "field 'mMiddleActionLl'", LinearLayout.class);
        // timeCh must be a Chronometer in the layout; any other widget class makes the cast throw.
        target.timeCh = Utils.findRequiredViewAsType(source, R.id.time_ch, "field 'timeCh'", Chronometer.class);
        view = Utils.findRequiredView(source, R.id.mute_tv, "field 'muteTv' and method 'onClick'");
        target.muteTv = Utils.castView(view, R.id.mute_tv, "field 'muteTv'", TextView.class);
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.speaker_tv, "field 'speakerTv' and method 'onClick'");
        target.speakerTv = Utils.castView(view, R.id.speaker_tv, "field 'speakerTv'", TextView.class);
        speakerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.focus_tv, "field 'mFocusTv' and method 'onClick'");
        target.mFocusTv = Utils.castView(view, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mCallingDesTv = Utils.findRequiredViewAsType(source, R.id.calling_des_tv, "field 'mCallingDesTv'", TextView.class);
        // mGifSv must be an SVGAImageView from the svgaplayer library, so the layout has to
        // declare that exact class or a subclass.
        target.mGifSv = Utils.findRequiredViewAsType(source, R.id.gif_sv, "field 'mGifSv'", SVGAImageView.class);
        target.mGiftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'mGiftLl'", LinearLayout.class);
        target.mGiftHeadIv = Utils.findRequiredViewAsType(source, R.id.gift_head_iv, "field 'mGiftHeadIv'", ImageView.class);
        target.mGiftDesTv = Utils.findRequiredViewAsType(source, R.id.gift_des_tv, "field 'mGiftDesTv'", TextView.class);
        target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'mGiftIv'", ImageView.class);
        target.mGiftNumberTv = Utils.findRequiredViewAsType(source, R.id.gift_number_tv, "field 'mGiftNumberTv'", TextView.class);
        // report_tv, charge_tv and gift_tv take only clicks. The activity has no field for them,
        // so the private field is the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.report_tv, "method 'onClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.charge_tv, "method 'onClick'");
        chargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_tv, "method 'onClick'");
        giftView = view;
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
        // The field is nulled at the end of unbind, so a repeated call fails here with
        // IllegalStateException rather than calling setOnClickListener on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields stops it from holding views after unbind. Code in the
        // activity that reads these fields later will see null.
        target.headIv = null;
        target.nameTv = null;
        target.mSignTv = null;
        target.mMiddleHangUpTv = null;
        target.mLeftHangUpTv = null;
        target.mAnswerTv = null;
        target.mMiddleActionLl = null;
        target.timeCh = null;
        target.muteTv = null;
        target.speakerTv = null;
        target.mFocusTv = null;
        target.mCallingDesTv = null;
        target.mGifSv = null;
        target.mGiftLl = null;
        target.mGiftHeadIv = null;
        target.mGiftDesTv = null;
        target.mGiftIv = null;
        target.mGiftNumberTv = null;

        // Each view loses its listener before its field is cleared. Otherwise the view would keep
        // the anonymous listener, and through it the activity.
        middleHangUpView.setOnClickListener(null);
        middleHangUpView = null;
        leftHangUpView.setOnClickListener(null);
        leftHangUpView = null;
        answerView.setOnClickListener(null);
        answerView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        chargeView.setOnClickListener(null);
        chargeView = null;
        giftView.setOnClickListener(null);
        giftView = null;

        // Clearing target last marks the binding as used, which the check at the top relies on.
        this.target = null;
    }
}
