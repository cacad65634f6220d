/*
 * Runnable that passes a failed request's code and elapsed time to the task's
 * callBack.onException, on whatever thread runs it.
 */
package com.obvadex.mediation.network;

/**
 * Tells the task's callBack that the request failed.
 */
public class HttpExceptionTask implements Runnable {
    private final HttpPostTask task;
    private final int code;
    private final int costTime;

    public HttpExceptionTask(HttpPostTask task, int code, int costTime) {
        this.task = task;
        this.code = code;
        this.costTime = costTime;
    }

    @Override
    public void run() {
        task.callBack.onException(code, costTime);
    }
}
