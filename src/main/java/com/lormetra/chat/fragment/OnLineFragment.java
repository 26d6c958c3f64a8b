/*
 * Room user list that reads from the online-user endpoint and hides each row's gold total.
 */
package com.lormetra.chat.fragment;

/**
 * 在线：房间当前在线的用户
 */
public class OnLineFragment extends RoomUserFragment {

    @Override
    protected String getListUrl() {
        return "https://app.voicechat.example/app/getRoomOnlineUserList.html";
    }

    @Override
    protected boolean showGold() {
        return false;
    }
}
