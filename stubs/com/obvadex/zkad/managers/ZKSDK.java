/*
 * Stand-in for the ZK ad SDK (ZKSDK), which can't be had here: it only logs that it started.
 */
package com.obvadex.zkad.managers;

import android.content.Context;
import android.util.Log;

public class ZKSDK {
    public static void init(Context context) {
        Log.i("ZKSDK", "started for " + context.getPackageName());
    }
}
