package com.obvadex.interfaces;

/**
 * The outcome of one HttpPostTask, heard on the global handler's thread.
 */
public interface IhttpCallBack {
    void onSuccess(String response, int costTime, Object[] params);

    void onServerError(String message, int code, int costTime);

    void onException(int code, int costTime);
}
