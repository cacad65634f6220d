package com.obvadex.b;

import android.util.Log;

/**
 * The library's log, written through android.util.Log.
 */
public class ObvaDexLogUtil {

    public static final String TAG = "ObvaDex";

    /**
     * Logs only when show is true.
     */
    public static void d(boolean show, String msg) {
        if (show) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
