package com.lormetra.chat.bean;

/**
 * 禁言、踢人、设置管理员接口的返回对象（不读取任何字段）
 */
public class BanSpeakTimeBean {
}
