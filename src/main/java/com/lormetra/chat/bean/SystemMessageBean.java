/*
 * t_create_time feeds DateUtils.getTimeText, which expects seconds.
 */
package com.lormetra.chat.bean;

/**
 * 系统消息：内容与发送时间（秒）
 */
public class SystemMessageBean {
    public String t_message_content;
    public long t_create_time;
}
