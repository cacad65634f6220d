package com.obvadex.global;

import android.os.Handler;
import android.os.Looper;

/**
 * State shared by the whole library.
 */
public class ObvaDexGlobal {

    private static final ObvaDexGlobal INSTANCE = new ObvaDexGlobal();

    /**
     * Runs the HTTP callbacks on the main thread.
     */
    public Handler globalHandler = new Handler(Looper.getMainLooper());
    public boolean haveOAID;
    public String OAID;
    /**
     * Where stage reports are POSTed; the app sets it.
     */
    public String reportUrl = "";

    public static ObvaDexGlobal getInstance() {
        return INSTANCE;
    }
}
