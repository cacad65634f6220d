package com.obvadex.b;

/**
 * Switches the app sets before SdkInitializer.initSdks, and what that run found.
 */
public class DnGlobal {

    private static final DnGlobal INSTANCE = new DnGlobal();

    public boolean openIntOpt;
    public boolean initOptSuccess;

    public static DnGlobal getInstance() {
        return INSTANCE;
    }
}
