/*
 * Room user list that reads from the total-send endpoint and shows each row's gold total.
 */
package com.lormetra.chat.fragment;

/**
 * 总流水：房间用户按送出礼物总额排序
 */
public class TotalSendFragment extends RoomUserFragment {

    @Override
    protected String getListUrl() {
        return "https://app.voicechat.example/app/getRoomTotalSendList.html";
    }

    @Override
    protected boolean showGold() {
        return true;
    }
}
