/*
 * Runnable that passes the server's message, code and elapsed time to the task's
 * callBack.onServerError, on whatever thread runs it. callBack is read when the task runs, not
 * when it is built.
 */
package com.obvadex.mediation.network;

/**
 * Gives a reply whose result is not 1 to the task's callBack.
 */
public class HttpServerErrorTask implements Runnable {
    private final HttpPostTask task;
    private final String message;
    private final int code;
    private final int costTime;

    public HttpServerErrorTask(HttpPostTask task, String message, int code, int costTime) {
        this.task = task;
        this.message = message;
        this.code = code;
        this.costTime = costTime;
    }

    @Override
    public void run() {
        task.callBack.onServerError(message, code, costTime);
    }
}
