/*
 * One user's profile in a room. It holds the follower count, a role flag that decides whether
 * totalMoney means gifts received or sent, and the admin and mute flags.
 */
package com.lormetra.chat.bean;

/**
 * 用户资料卡
 */
public class BigUserBean {
    public String t_handImg;
    public String t_nickName;
    public int t_age;
    public String t_vocation;
    public String t_idcard;
    public String t_city;
    public String t_autograph;
    public int followCount;
    /**
     * 1 主播（收到礼物），其他为用户（送出礼物）
     */
    public int t_role;
    public int totalMoney;
    /**
     * 是否为该房间管理员，1 是
     */
    public int isAadmin;
    /**
     * 是否在该房间被禁言，1 是
     */
    public int isJinYan;
}
