/*
 * Shows a bottom-anchored dialog whose ViewPager holds two list pages: a total-send list at index
 * 0 and an online list at index 1. Both pages receive the same arguments bundle. Tapping a header
 * frame and swiping the pager both end in switchSelect, which swaps each header between its small
 * and big text and shows the underline view of the selected tab. Tapping a user in either list
 * opens UserInfoDialogFragment for that user's t_id in the stored groupId, then closes this
 * dialog.
 */
package com.lormetra.chat.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lormetra.chat.R;
import com.lormetra.chat.bean.SendBean;
import com.lormetra.chat.fragment.OnLineFragment;
import com.lormetra.chat.fragment.TotalSendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间用户列表对话框（总流水与在线两个页面）
 */
public class UserDialogFragment extends DialogFragment implements View.OnClickListener{

    TextView onlineTextView;//在线
    TextView onlineBigTextView;
    View onlineView;

    TextView totalTextView;//总流水
    TextView totalBigTextView;
    View totalView;

    ViewPager contentViewPager;
    /**
     * Read once in initView and stays 0 when the dialog has no arguments. It is passed on to every
     * user card opened from either page.
     */
    private long groupId;


    private void initView(View view){
        FrameLayout totalLayout = view.findViewById(R.id.total_fl);
        totalTextView = view.findViewById(R.id.total_tv);
        totalBigTextView = view.findViewById(R.id.total_big_tv);
        totalView = view.findViewById(R.id.total_v);

        FrameLayout onlineLayout = view.findViewById(R.id.online_fl);
        onlineTextView = view.findViewById(R.id.online_tv);
        onlineBigTextView = view.findViewById(R.id.online_big_tv);
        onlineView = view.findViewById(R.id.online_v);

        contentViewPager = view.findViewById(R.id.content_vp);

        totalLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);

        // If arguments is null, groupId keeps 0 and both pages get null as their arguments.
        Bundle arguments = getArguments();//两个子页面共用同一份参数
        if(arguments != null){
            groupId = arguments.getLong("group_id");
        }
        TotalSendFragment totalSendFragment = new TotalSendFragment();
        totalSendFragment.setArguments(arguments);
        OnLineFragment onLineFragment = new OnLineFragment();
        onLineFragment.setArguments(arguments);

        // Builds a fresh bundle holding only actor_id and group_id. The user card's reads of
        // user_role and kick_manager_id therefore give 0, and its initView never makes the manage
        // row visible.
        totalSendFragment.setOnItemClickListener(new TotalSendFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SendBean sendBean) {
                Bundle args = new Bundle();
                args.putInt("actor_id", sendBean.t_id);
                args.putLong("group_id", groupId);
                UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                userInfoDialogFragment.setArguments(args);
                // The card is shown only while a fragment manager is available, but dismiss runs
                // either way, so this dialog always closes on a tap.
                if (getFragmentManager() != null) {
                    userInfoDialogFragment.show(getFragmentManager(), "tag");
                }
                dismiss();
            }
        });

        // Same hand-off as the total-send page, so both lists lead to an identical user card.
        onLineFragment.setOnItemClickListener(new OnLineFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SendBean sendBean) {
                Bundle args = new Bundle();
                args.putInt("actor_id", sendBean.t_id);
                args.putLong("group_id", groupId);
                UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                userInfoDialogFragment.setArguments(args);
                if (getFragmentManager() != null) {
                    userInfoDialogFragment.show(getFragmentManager(), "tag");
                }
                dismiss();
            }
        });

        // The list order must match switchSelect and onClick, which treat position 0 as total and
        // 1 as online.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(0,totalSendFragment);
        fragments.add(1,onLineFragment);

        // Pages go through the child fragment manager, so they belong to this dialog rather than
        // the host activity.
        contentViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes isScroll true because the pager is already on this page, so switchSelect
                // only updates the headers and does not move the pager again.
                switchSelect(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With only two pages, a limit of 2 keeps both pages held by the pager while either is
        // shown.
        contentViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Accepts only position 0 or 1; other values change nothing. A tab counts as selected when its
     * underline view is visible, so repeating a tap on the current tab returns early. When
     * isScroll is false (a header tap), the pager is moved first and the headers are updated
     * after.
     */
    private void switchSelect(int position, boolean isScroll){
        if(position == 0){
            if(totalView.getVisibility() == View.VISIBLE){
                return;
            }
            if(!isScroll) {
                contentViewPager.setCurrentItem(0);
            }
            totalTextView.setVisibility(View.GONE);
            totalBigTextView.setVisibility(View.VISIBLE);
            totalView.setVisibility(View.VISIBLE);

            onlineTextView.setVisibility(View.VISIBLE);
            onlineBigTextView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
        }else if(position == 1){
            if(onlineView.getVisibility() == View.VISIBLE){
                return;
            }
            if(!isScroll) {
                contentViewPager.setCurrentItem(1);
            }
            onlineTextView.setVisibility(View.GONE);
            onlineBigTextView.setVisibility(View.VISIBLE);
            onlineView.setVisibility(View.VISIBLE);

            totalTextView.setVisibility(View.VISIBLE);
            totalBigTextView.setVisibility(View.GONE);
            totalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Maps the two header frames to page indexes; clicks from any other view are ignored.
        if(id == R.id.total_fl) {
            switchSelect(0, false);
        }else if(id == R.id.online_fl) {
            switchSelect(1, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_online_user_layout, container, false);
        // initView must run on the freshly inflated view, since it looks up every widget from it.
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if(window != null){
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            if(getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.BOTTOM;
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(wl);
                }
            }
        }
    }
}
