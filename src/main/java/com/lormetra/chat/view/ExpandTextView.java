/*
 * Shows text that folds to COLLAPSED_LINES lines when it is longer. setExpandText lifts the line
 * limit and flags a check, and the next onMeasure that has a layout counts the wrapped lines and
 * tells the listener whether a toggle is needed. setChanged then switches between the folded and
 * full text without calling the listener.
 */
package com.lormetra.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开的文字：超过 COLLAPSED_LINES 行时折叠，通过 ExpandStateListener 告知是否需要展开按钮
 */
public class ExpandTextView extends TextView {
    private static final int COLLAPSED_LINES = 4;
    private boolean mExpanded;
    /**
     * Set only by setExpandText and cleared after one count, so each new text is checked exactly
     * once.
     */
    private boolean mNeedCheck;
    private ExpandStateListener mListener;

    public interface ExpandStateListener {
        void onNoNeedExpand();

        void onExpanded();

        void onCollapsed();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置文字，测量后回调是否需要折叠
     */
    public void setExpandText(String text, boolean expanded, ExpandStateListener listener) {
        mExpanded = expanded;
        mListener = listener;
        mNeedCheck = true;
        // The limit is lifted before setting the text so that getLineCount counts every wrapped
        // line, not just the folded ones.
        setMaxLines(Integer.MAX_VALUE);
        setText(text);
        requestLayout();
    }

    /**
     * 展开或收起
     */
    public void setChanged(boolean expanded) {
        mExpanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before the first text layout there is nothing to count; the flag stays set, so the check
        // waits for a later pass. The listener must not be null once the check runs.
        if (!mNeedCheck || getLayout() == null) {
            return;
        }
        mNeedCheck = false;
        // Six wrapped lines, for example, exceed 4, so the text is folded unless the caller asked
        // for it expanded.
        if (getLineCount() <= COLLAPSED_LINES) {
            mListener.onNoNeedExpand();
        } else if (mExpanded) {
            mListener.onExpanded();
        } else {
            setMaxLines(COLLAPSED_LINES);
            // Measures again so the view's size matches the new 4-line limit instead of the full
            // text just measured.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            mListener.onCollapsed();
        }
    }
}
