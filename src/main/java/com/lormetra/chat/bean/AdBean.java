/*
 * Two-field data holder with no behavior of its own.
 */
package com.lormetra.chat.bean;

/**
 * 开屏广告：图片地址与点击后打开的页面
 */
public class AdBean {
    public String t_ad_table_url;
    public String t_ad_table_target;
}
