/*
 * Tests ActiveAdapter feed rows against the backend started by AppTestSupport. bind puts a single
 * post into a fresh feed and returns its row view. post and file build the post and its attached
 * files, and the tests click row views and then read views, toasts, dialogs and started intents.
 * Waits are needed because praise requests, image loads and text measuring all finish after the
 * click or bind.
 */
package app.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetra.chat.AppTestSupport;
import com.lormetra.chat.R;
import com.lormetra.chat.activity.ActiveCommentActivity;
import com.lormetra.chat.activity.ActorUserInfoActivity;
import com.lormetra.chat.activity.ReportActivity;
import com.lormetra.chat.bean.ActiveBean;
import com.lormetra.chat.bean.ActiveFileBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActiveAdapterTest extends AppTestSupport {
    /**
     * One plain host activity per test; every bind replaces its content view with a new feed.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Shows the post in a feed, as the README's example does, and returns its row. */
    private View bind(ActiveBean<ActiveFileBean> bean) {
        // A new feed and adapter on each call, so binding the same bean twice shows only what the
        // bean itself holds, not leftover state from the earlier row.
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        ActiveAdapter adapter = new ActiveAdapter(activity);
        feed.setAdapter(adapter);
        activity.setContentView(feed);
        adapter.setItems(Collections.singletonList(bean));
        // The row exists only after the RecyclerView has laid out on the main looper, which
        // waitFor runs.
        assertTrue(waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null));
        return feed.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * The author is always user 1003 with 4 comments; the files start empty, and file() fills them
     * in.
     */
    private static ActiveBean<ActiveFileBean> post(int dynamicId, int files) {
        ActiveBean<ActiveFileBean> bean = new ActiveBean<>();
        bean.dynamicId = dynamicId;
        bean.t_id = 1003;
        bean.t_nickName = "青青";
        bean.t_age = 25;
        bean.t_sex = 1;
        bean.t_address = "杭州";
        bean.commentCount = 4;
        bean.dynamicFiles = new ArrayList<>();
        for (int i = 0; i < files; i++) {
            bean.dynamicFiles.add(new ActiveFileBean());
        }
        return bean;
    }

    private ActiveFileBean file(ActiveBean<ActiveFileBean> bean, int index, boolean locked) {
        ActiveFileBean file = bean.dynamicFiles.get(index);
        // index % 2 + 1 alternates the two sample photos: index 0 gets photo_1, 1 gets photo_2, 2
        // gets photo_1 again. A locked file costs 10 gold, an open one 0.
        file.t_file_url = backend.getUrl() + "/img/photo_" + (index % 2 + 1) + ".png";
        file.t_gold = locked ? 10 : 0;
        return file;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the position label, such as "2/2", of the preview dialog opened last.
     */
    private static String previewIndex() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.index_tv)).getText().toString();
    }

    @Test
    public void heartPraisesThePostOnTheBackend() {
        // Viewer 1001 is not the post's author 1003.
        login(1001, 0);
        ActiveBean<ActiveFileBean> bean = post(2, 0);
        View row = bind(bean);
        assertEquals("青青", text(row, R.id.nick_tv));
        assertTrue(row.findViewById(R.id.age_tv).isSelected());
        assertEquals(View.GONE, row.findViewById(R.id.time_tv).getVisibility());
        assertEquals("杭州", text(row, R.id.position_tv));
        assertEquals("4", text(row, R.id.comment_tv));
        assertEquals(View.GONE, row.findViewById(R.id.chat_her_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.focus_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.image_fl).getVisibility());

        row.findViewById(R.id.heart_ll).performClick();
        // The heart turns selected only after the backend answers the praise request.
        assertTrue(waitFor(() -> row.findViewById(R.id.heart_iv).isSelected()));
        assertEquals("1", text(row, R.id.heart_tv));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A second tap on an already praised heart must send no toast and leave the count at 1;
        // settle gives any request 500 ms to finish first.
        row.findViewById(R.id.heart_ll).performClick();
        settle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row, R.id.heart_tv));

        // the praise stays with the post when its row is bound again
        View again = bind(bean);
        assertTrue(again.findViewById(R.id.heart_iv).isSelected());
        assertEquals("1", text(again, R.id.heart_tv));
    }

    @Test
    public void aRepeatedPraiseLeavesTheHeartOpen() {
        // Here the viewer is the author 1003 on post 1. The backend is expected to refuse this
        // praise, so after 800 ms the heart stays open and the count stays at 0.
        login(1003, 0);
        View row = bind(post(1, 0));
        row.findViewById(R.id.heart_ll).performClick();
        settle(800);
        assertFalse(row.findViewById(R.id.heart_iv).isSelected());
        assertEquals("0", text(row, R.id.heart_tv));
    }

    @Test
    public void eachFileCountHasItsLayoutAndOpensThePreview() {
        // One locked file uses the single-image layout with its lock shown, and tapping it opens
        // the preview at "1/1".
        ActiveBean<ActiveFileBean> one = post(3, 1);
        file(one, 0, true);
        View row = bind(one);
        assertEquals(View.VISIBLE, row.findViewById(R.id.one_lock_fl).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.two_image_ll).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.three_rv).getVisibility());
        row.findViewById(R.id.one_image_fl).performClick();
        assertEquals("1/1", previewIndex());

        ActiveBean<ActiveFileBean> two = post(4, 2);
        file(two, 0, false);
        ActiveFileBean video = file(two, 1, true);
        // t_file_type 1 makes the second file a video; its picture must come from t_cover_img_url,
        // and only this locked file shows a lock.
        video.t_file_type = 1;
        video.t_cover_img_url = video.t_file_url;
        video.t_file_url = backend.getUrl() + "/video/2.mp4";
        row = bind(two);
        ImageView cover = row.findViewById(R.id.two_image_two_iv);
        assertTrue(waitFor(() -> cover.getDrawable() != null));
        assertEquals(View.VISIBLE, row.findViewById(R.id.two_image_ll).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.one_image_fl).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.two_lock_one_iv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.two_lock_two_iv).getVisibility());
        row.findViewById(R.id.two_image_two_fl).performClick();
        assertEquals("2/2", previewIndex());

        // Three files switch to the grid layout; only the third cell is locked, and tapping it
        // opens the preview at "3/3".
        ActiveBean<ActiveFileBean> three = post(5, 3);
        for (int i = 0; i < 3; i++) {
            file(three, i, i == 2);
        }
        RecyclerView grid = bind(three).findViewById(R.id.three_rv);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertTrue(waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null));
        View cell = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lock_iv).getVisibility());
        cell.performClick();
        assertEquals("3/3", previewIndex());
    }

    @Test
    public void longTextFoldsAndShortTextDoesNot() {
        ActiveBean<ActiveFileBean> bean = post(6, 0);
        // Six lines are more than the fold limit; the see-more link appears only after the text
        // has been measured, so the test waits for it.
        bean.t_content = "第一行\n第二行\n第三行\n第四行\n第五行\n第六行";
        View row = bind(bean);
        assertTrue(waitFor(() -> row.findViewById(R.id.see_more_tv).getVisibility() == View.VISIBLE));
        assertEquals("查看全文", text(row, R.id.see_more_tv));
        row.findViewById(R.id.see_more_tv).performClick();
        assertEquals("收起", text(row, R.id.see_more_tv));
        row.findViewById(R.id.see_more_tv).performClick();
        assertEquals("查看全文", text(row, R.id.see_more_tv));

        bean.t_content = "短短一句";
        View shortRow = bind(bean);
        // The short text needs a measuring pass before the link's GONE state can be trusted.
        settle(300);
        assertEquals(View.GONE, shortRow.findViewById(R.id.see_more_tv).getVisibility());
    }

    @Test
    public void commentHeadAndMoreOpenTheirScreens() {
        // The comment screen gets active_id from dynamicId 7, actor_id from author 1003 and
        // comment_number 4.
        View row = bind(post(7, 0));
        row.findViewById(R.id.comment_ll).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(7, comment.getIntExtra("active_id", 0));
        assertEquals(1003, comment.getIntExtra("actor_id", 0));
        assertEquals(4, comment.getIntExtra("comment_number", 0));

        row.findViewById(R.id.head_iv).performClick();
        Intent head = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActorUserInfoActivity.class.getName(), head.getComponent().getClassName());
        assertEquals(1003, head.getIntExtra("actor_id", 0));

        // The report item starts ReportActivity with the author's id and closes the sheet, and
        // cancel on a newly opened sheet closes it too.
        row.findViewById(R.id.more_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.report_tv).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1003, report.getIntExtra("actor_id", 0));
        assertFalse(sheet.isShowing());
        row.findViewById(R.id.more_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
