/*
 * Drives the system-message screen against the backend: a logged-in user's messages come in pages
 * of ten, newest first. Load-more appends the next page and stops after a short page, and
 * pull-to-refresh starts again from page one. A failed answer shows the system-error toast and
 * leaves the list empty.
 */
package com.lormetra.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lormetra.chat.AppTestSupport;
import com.lormetra.chat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest extends AppTestSupport {

    /**
     * Reads the content text of the row bound at adapter position 0, so it may only be called once
     * the list has items and has bound that row.
     */
    private static String firstRowText(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return ((TextView) holder.itemView.findViewById(R.id.content_tv)).getText().toString();
    }

    @Test
    public void pagesTheUsersMessagesNewestFirst() {
        login(1001, 0);
        SystemMessageActivity activity = Robolectric.setupActivity(SystemMessageActivity.class);
        assertEquals("系统消息", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.content_rv);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
        // User 1001 has 13 messages in all, so the first page holds 10 and row 0, the newest, is
        // the one ending in 13.
        assertEquals("系统消息 13", firstRowText(list));

        refresh.autoLoadMore();
        // Page 2 adds the remaining 3 rows, and waiting for RefreshState.None makes sure this
        // load-more has ended before the next one is asked for.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 13));
        assertTrue(waitFor(() -> refresh.getState() == RefreshState.None));
        // a page under 10 ends loading
        refresh.autoLoadMore();
        // Nothing is expected to change, so there is no condition to wait on; settling gives any
        // late request time to land before the count is checked.
        settle(1500);
        assertEquals(13, list.getAdapter().getItemCount());

        // a refresh shows page 1 again, and a full page lets load-more fetch again
        refresh.autoRefresh();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertTrue(waitFor(() -> refresh.getState() == RefreshState.None));
        refresh.autoLoadMore();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 13));
    }

    @Test
    public void aFailedAnswerShowsTheErrorAndEndsTheRefresh() {
        login(9999, 0);
        SystemMessageActivity activity = Robolectric.setupActivity(SystemMessageActivity.class);
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.system_error), ShadowToast.getTextOfLatestToast());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Clearing the toast from the first load lets the next wait see only the toast raised by
        // the manual refresh.
        ShadowToast.reset();
        refresh.autoRefresh();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(waitFor(() -> refresh.getState() == RefreshState.None));
        // The failed answers add no rows, so the adapter stays empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.content_rv)).getAdapter().getItemCount());
    }
}
