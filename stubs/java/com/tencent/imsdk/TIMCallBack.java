package com.tencent.imsdk;

/**
 * Stand-in for the IM SDK's callback (the IM service can't be had here).
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
