/*
 * Stand-in for the OPT ad SDK (ADSDK), which can't be had here: it only logs that it started.
 */
package com.obvadex.ad.sdk.api;

import android.content.Context;
import android.util.Log;

public class ADSDK {
    public static void init(Context context) {
        Log.i("ADSDK", "started for " + context.getPackageName());
    }
}
