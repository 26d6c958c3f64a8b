package com.lormetra.chat.bean;

/**
 * 登录用户：t_id 为 0 表示未登录；t_sex 为 2 表示尚未选择性别
 */
public class ChatUserInfo {
    public int t_id;
    public int t_sex;
}
