/*
 * Connects ApplyVerifyOneActivity to its layout. The constructor finds four views under source,
 * stores the two image views in the activity's fields, and sends clicks on all four to the
 * activity's single onClick(View). unbind undoes this once: it nulls those fields and detaches
 * every listener.
 */
package com.lormetra.chat.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetra.chat.R;

public class ApplyVerifyOneActivity_ViewBinding<T extends ApplyVerifyOneActivity> implements Unbinder {
    protected T target;

    /**
     * Each view with a listener is also kept here, even when the activity has no field for it, so
     * unbind can reach it again.
     */
    private View headImgView;
    private View selfView;
    private View submitNowView;
    private View agreeView;

    public ApplyVerifyOneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, using this description in the
        // message, so a layout without any of these ids fails at construction rather than at the
        // first click.
        view = Utils.findRequiredView(source, R.id.head_img_iv, "field 'mHeadImgIv' and method 'onClick'");
        target.mHeadImgIv = Utils.castView(view, R.id.head_img_iv, "field 'mHeadImgIv'", ImageView.class);
        headImgView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
        // posts, so a quick double tap reaches onClick only once. Because all four views share
        // onClick, it has to tell them apart by clickedView's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_iv, "field 'mSelfIv' and method 'onClick'");
        target.mSelfIv = Utils.castView(view, R.id.self_iv, "field 'mSelfIv'", ImageView.class);
        selfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_now_tv, "method 'onClick'");
        submitNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
        agreeView = view;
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
        // this.target is cleared only on the last line, so a second unbind throws here instead of
        // touching listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadImgIv = null;
        target.mSelfIv = null;

        // Removing the listener drops the view's reference to the anonymous listener, which
        // captures the activity.
        headImgView.setOnClickListener(null);
        headImgView = null;
        selfView.setOnClickListener(null);
        selfView = null;
        submitNowView.setOnClickListener(null);
        submitNowView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;

        this.target = null;
    }
}
