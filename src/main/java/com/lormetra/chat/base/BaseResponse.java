package com.lormetra.chat.base;

/**
 * 接口返回：m_istatus 为 1 表示成功，m_object 为数据
 */
public class BaseResponse<T> {
    public int m_istatus;
    public T m_object;
}
