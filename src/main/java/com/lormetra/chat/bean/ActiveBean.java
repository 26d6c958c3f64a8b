/*
 * Data for one post: author details, text, time, praise and comment counts, and files whose
 * element type T the caller chooses.
 */
package com.lormetra.chat.bean;

import java.util.List;

/**
 * 动态
 */
public class ActiveBean<T> {
    public int t_id;
    public String t_handImg;
    public String t_nickName;
    public int t_age;
    public int t_sex;
    public long t_create_time;
    public String t_address;
    public int praiseCount;
    public int isPraise;
    public int commentCount;
    public int dynamicId;
    public String t_content;
    public List<T> dynamicFiles;
}
