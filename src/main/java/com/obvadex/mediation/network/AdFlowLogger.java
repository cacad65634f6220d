package com.obvadex.mediation.network;

import android.util.Log;

/**
 * The ad-flow log: one line for each stage an ad goes through.
 */
public class AdFlowLogger {

    public static final String TAG = "AdFlow";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
