package com.obvadex.mediation.network;

/**
 * Gives a successful reply to the task's callBack with the task's own params.
 */
public class HttpSuccessTask implements Runnable {
    private final HttpPostTask task;
    private final String response;
    private final int costTime;

    public HttpSuccessTask(HttpPostTask task, String response, int costTime) {
        this.task = task;
        this.response = response;
        this.costTime = costTime;
    }

    @Override
    public void run() {
        task.callBack.onSuccess(response, costTime, task.params);
    }
}
