/*
 * Fires one tracker URL as an HTTP GET on a new thread and logs the status code; the caller
 * neither waits for nor hears the outcome.
 */
package com.obvadex.mediation.core.tracker;

import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.mediation.core.base.AdAdapterBase;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET to the tracker URL it is given, on a background thread.
 */
public class TrackerDispatchService extends AdAdapterBase {

    @Override
    public void excute(String className, final Object params) {
        new Thread(() -> {
            try {
                // params must be the URL as a String. A wrong type, a bad URL or a network failure
                // all end in the catch and are only logged.
                HttpURLConnection connection = (HttpURLConnection) new URL((String) params).openConnection();
                ObvaDexLogUtil.d(true, "tracker " + params + " code:" + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                ObvaDexLogUtil.e("tracker " + params + " fail:" + e.getMessage());
            }
        }).start();
    }
}
