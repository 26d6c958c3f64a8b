/*
 * Exercises the room's member dialogs on a room opened for group 3001: the member list with its
 * total and online tabs, the member card a list row opens, and the card's mute, manager and kick
 * buttons. Mute and role changes are read back from TIMGroupManager's in-memory store, which is
 * keyed by group id and IM member id and answers on the calling thread. Kicks and profiles go to
 * the backend, and each outcome is checked through its toast. The role passed to openCard decides
 * which manage controls the card offers.
 */
package com.lormetra.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormetra.chat.AppTestSupport;
import com.lormetra.chat.R;
import com.lormetra.chat.activity.BigHouseActivity;
import com.lormetra.chat.activity.ReportActivity;
import com.tencent.imsdk.TIMGroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoomDialogsTest extends AppTestSupport {

    /**
     * The group_id extra 3001 is the id the card later carries in its arguments and the IM store
     * is checked under.
     */
    private static BigHouseActivity openRoom() {
        Intent intent = new Intent().putExtra("group_id", 3001L);
        return Robolectric.buildActivity(BigHouseActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the member card as an owner (2) or manager (1) of anchor 2001's room would. */
    private static UserInfoDialogFragment openCard(BigHouseActivity room, int actorId, long groupId, int userRole) {
        // Builds the arguments a list row would pass, with kick_manager_id set to the room's
        // anchor, so a test can open a card for any member, group and role without going through
        // the list.
        Bundle args = new Bundle();
        args.putInt("actor_id", actorId);
        args.putLong("group_id", groupId);
        args.putInt("kick_manager_id", 2001);
        args.putInt("user_role", userRole);
        UserInfoDialogFragment card = new UserInfoDialogFragment();
        card.setArguments(args);
        card.show(room.getSupportFragmentManager(), "card");
        // Runs the show transaction at once, so getView is ready as soon as this returns.
        room.getSupportFragmentManager().executePendingTransactions();
        return card;
    }

    @Test
    public void listRowOpensTheFilledCard() {
        login(2001, 0);
        BigHouseActivity room = openRoom();
        room.findViewById(R.id.total_number_tv).performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        UserDialogFragment list = (UserDialogFragment) room.getSupportFragmentManager().findFragmentByTag("user_list");
        assertTrue(waitFor(() -> list.getView().findViewById(R.id.content_rv) != null));
        RecyclerView rows = list.getView().findViewById(R.id.content_rv);
        // The total tab lists three members, and the first row is expected to carry 1314 gold, the
        // largest gift total.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 3));
        // The adapter can report its items before RecyclerView has laid out and bound any rows, so
        // this waits for the holder before reading it.
        assertTrue(waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null));
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("青青", text(first, R.id.nick_tv));
        assertEquals("1314", text(first, R.id.gold_tv));
        first.performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        // Tapping a row closes the list and opens the card under the tag "tag", carrying the row's
        // user id 1003 and the room's group id.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("user_list"));

        UserInfoDialogFragment card = (UserInfoDialogFragment) room.getSupportFragmentManager().findFragmentByTag("tag");
        assertEquals(1003, card.getArguments().getInt("actor_id"));
        assertEquals(3001L, card.getArguments().getLong("group_id"));
        View view = card.getView();
        assertTrue(waitFor(() -> text(view, R.id.nick_tv).equals("青青")));
        assertEquals("25", text(view, R.id.age_tv));
        assertEquals("教师", text(view, R.id.job_tv));
        assertEquals("聊号：1003", text(view, R.id.id_card_tv));
        assertEquals("杭州", text(view, R.id.location_tv));
        assertEquals("你好呀", text(view, R.id.sign_tv));
        assertEquals("3", text(view, R.id.fan_tv));
        assertEquals("送出礼物", text(view, R.id.gift_des_tv));
        assertEquals("1314", text(view, R.id.gift_tv));
        assertEquals(View.GONE, view.findViewById(R.id.manage_ll).getVisibility());
        view.findViewById(R.id.report_tv).performClick();
        // Robolectric records started activities rather than launching them, so the report intent
        // is read back and checked for the card's user id.
        Intent report = shadowOf(room).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1003, report.getIntExtra("actor_id", 0));
    }

    @Test
    public void tabsFollowTapsAndSwipes() {
        // No login happens here: only the tab and pager wiring is checked, not the content of any
        // answer.
        BigHouseActivity room = openRoom();
        room.findViewById(R.id.total_number_tv).performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        View view = room.getSupportFragmentManager().findFragmentByTag("user_list").getView();
        ViewPager pager = view.findViewById(R.id.content_vp);
        assertEquals(View.VISIBLE, view.findViewById(R.id.total_v).getVisibility());
        // Tapping the online tab selects page 1 and moves both the underline and the large label
        // to that tab.
        view.findViewById(R.id.online_fl).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, view.findViewById(R.id.online_v).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.online_big_tv).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.total_v).getVisibility());
        // Setting the page directly on the pager must also move the indicators back, so they
        // follow page changes and not only taps.
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.total_v).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.online_big_tv).getVisibility());
    }

    @Test
    public void muteReachesTheImMember() {
        login(2001, 0);
        BigHouseActivity room = openRoom();
        // Owner role 2 on user 1002's card; waiting for the nickname makes sure the profile answer
        // has arrived before any button is tapped.
        UserInfoDialogFragment card = openCard(room, 1002, 3001, 2);
        View view = card.getView();
        assertTrue(waitFor(() -> text(view, R.id.nick_tv).equals("阿杰")));
        assertEquals(View.VISIBLE, view.findViewById(R.id.promote_manager_tv).getVisibility());
        view.findViewById(R.id.mute_text_tv).performClick();
        // The tap closes the card. The check accepts any of three states, because the dismissal
        // may be under way, already done, or may only have hidden the dialog.
        assertTrue(card.isRemoving() || card.getDialog() == null || !card.getDialog().isShowing());
        // getSilence gives null until a call sets it, so this waits until the mute reaches the IM
        // store as 600 seconds for member 11002 in group 3001.
        assertTrue(waitFor(() -> Integer.valueOf(600).equals(TIMGroupManager.getInstance().getSilence("3001", "11002"))));
        assertEquals("禁言成功，时长600秒", ShadowToast.getTextOfLatestToast());

        // the backend now holds the member muted: the next card offers unmute, which sets 0
        UserInfoDialogFragment again = openCard(room, 1002, 3001, 2);
        assertTrue(waitFor(() -> text(again.getView(), R.id.mute_text_tv).equals("解除禁言")));
        again.getView().findViewById(R.id.mute_text_tv).performClick();
        // Unmute writes a silence of 0 rather than removing the entry, so the wait compares with 0
        // and not with null.
        assertTrue(waitFor(() -> Integer.valueOf(0).equals(TIMGroupManager.getInstance().getSilence("3001", "11002"))));
        assertEquals("解除禁言成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoteAndDemoteSetTheImRole() {
        login(2001, 0);
        BigHouseActivity room = openRoom();
        UserInfoDialogFragment card = openCard(room, 1001, 3001, 2);
        assertTrue(waitFor(() -> text(card.getView(), R.id.nick_tv).equals("小雨")));
        card.getView().findViewById(R.id.promote_manager_tv).performClick();
        // After promotion the IM store holds role type 300 under group 3001 and member 11001; the
        // later demotion writes 200 under the same key.
        assertTrue(waitFor(() -> Integer.valueOf(300).equals(TIMGroupManager.getInstance().getRoleType("3001", "11001"))));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        UserInfoDialogFragment again = openCard(room, 1001, 3001, 2);
        // The fresh card reads the new manager state from its profile answer, so the same button
        // now offers to cancel the manager role.
        assertTrue(waitFor(() -> text(again.getView(), R.id.promote_manager_tv).equals("取消管理员")));
        again.getView().findViewById(R.id.promote_manager_tv).performClick();
        assertTrue(waitFor(() -> Integer.valueOf(200).equals(TIMGroupManager.getInstance().getRoleType("3001", "11001"))));
    }

    @Test
    public void rolesDecideTheManageRow() {
        BigHouseActivity room = openRoom();
        // Manager role 1 gets the manage row but not the promote button, and audience role 0 gets
        // no manage row at all.
        View manager = openCard(room, 1003, 3001, 1).getView();
        assertEquals(View.VISIBLE, manager.findViewById(R.id.manage_ll).getVisibility());
        assertEquals(View.GONE, manager.findViewById(R.id.promote_manager_tv).getVisibility());
        View audience = openCard(room, 1003, 3001, 0).getView();
        assertEquals(View.GONE, audience.findViewById(R.id.manage_ll).getVisibility());
        // without a role no anchorId goes with the profile request, so the manager state stays unknown
        assertTrue(waitFor(() -> text(audience, R.id.nick_tv).equals("青青")));
        // The promote label is still filled in from the profile on the manager's card even though
        // it is hidden, so a card opened with a role does learn the manager state.
        assertTrue(waitFor(() -> text(manager, R.id.promote_manager_tv).equals("取消管理员")));
        assertEquals("设为管理员", text(audience, R.id.promote_manager_tv));
    }

    @Test
    public void guardsSendNothingAndFailuresToast() {
        login(2001, 0);
        BigHouseActivity room = openRoom();
        // a card closed before its profile answers is left as it is when the answer comes
        openCard(room, 1003, 3001, 2).dismissAllowingStateLoss();
        room.getSupportFragmentManager().executePendingTransactions();
        settle(500);
        // each card is tapped once its profile is in, as in the other tests
        UserInfoDialogFragment noGroup = openCard(room, 1003, 0, 2);
        assertTrue(waitFor(() -> text(noGroup.getView(), R.id.nick_tv).equals("青青")));
        // Group id 0 gives the IM group key "0". The IM manager refuses only empty ids and would
        // store a silence under "0", so a null here, together with no toast, shows that the card
        // sent nothing.
        noGroup.getView().findViewById(R.id.mute_text_tv).performClick();
        settle(500);
        assertNull(TIMGroupManager.getInstance().getSilence("0", "11003"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // user 2001 is no member of the room: the backend refuses the kick
        UserInfoDialogFragment card = openCard(room, 2001, 3001, 2);
        assertTrue(waitFor(() -> text(card.getView(), R.id.nick_tv).equals("主播小美")));
        // The card is for user 2001, the room's own anchor. The backend refuses to kick this user,
        // and only the failure toast follows.
        card.getView().findViewById(R.id.kick_out_tv).performClick();
        assertTrue(waitFor(() -> "踢出失败".equals(ShadowToast.getTextOfLatestToast())));
        UserInfoDialogFragment member = openCard(room, 1003, 3001, 2);
        assertTrue(waitFor(() -> text(member.getView(), R.id.nick_tv).equals("青青")));
        // Kicking 1003, who is a member of the room, succeeds, and the room screen itself stays
        // open afterwards.
        member.getView().findViewById(R.id.kick_out_tv).performClick();
        assertTrue(waitFor(() -> "踢出成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(room.isFinishing());
    }
}
