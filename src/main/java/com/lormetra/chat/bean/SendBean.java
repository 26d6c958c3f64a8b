/*
 * Plain holder with no behavior; totalGold is an int sum.
 */
package com.lormetra.chat.bean;

/**
 * 房间用户列表的一行：用户、头像、昵称与送出的礼物总额
 */
public class SendBean {
    public int t_id;
    public String t_nickName;
    public String t_handImg;
    public int totalGold;
}
