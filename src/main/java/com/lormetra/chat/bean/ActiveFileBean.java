package com.lormetra.chat.bean;

/**
 * 动态文件：t_file_type 1 为视频（显示封面和时长），其他为图片；t_gold 大于 0 且 isConsume 为 0 时未购买
 */
public class ActiveFileBean {
    public int t_file_type;
    public String t_cover_img_url;
    public String t_file_url;
    public int t_gold;
    public int isConsume;
    public String t_video_time;
}
