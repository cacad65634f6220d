package com.obvadex.mediation.network;

/**
 * Gives a successful reply to the task's callBack with the arguments it was made with.
 */
public class HttpSuccessArgsTask implements Runnable {
    private final HttpPostTask task;
    private final String response;
    private final int costTime;
    private final Object[] args;

    public HttpSuccessArgsTask(HttpPostTask task, String response, int costTime, Object[] args) {
        this.task = task;
        this.response = response;
        this.costTime = costTime;
        this.args = args;
    }

    @Override
    public void run() {
        task.callBack.onSuccess(response, costTime, args);
    }
}
