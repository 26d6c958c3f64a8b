/*
 * Wraps one page of results, with the items in data.
 */
package com.lormetra.chat.bean;

import java.util.List;

/**
 * 分页数据
 */
public class PageBean<T> {
    public List<T> data;
}
