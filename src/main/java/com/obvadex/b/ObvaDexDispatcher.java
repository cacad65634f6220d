package com.obvadex.b;

import com.obvadex.mediation.core.base.AdAdapterBase;
import com.obvadex.mediation.network.AdErrorHelper;

/**
 * Starts an adapter: makes it with its no-arg constructor and runs it on the caller's thread.
 */
public class ObvaDexDispatcher {

    public static void dispatcher(Class<? extends AdAdapterBase> adapterClass, Object params) {
        try {
            adapterClass.newInstance().excute(adapterClass.getName(), params);
        } catch (InstantiationException | IllegalAccessException e) {
            ObvaDexLogUtil.e("dispatcher " + adapterClass.getName() + " fail:" + AdErrorHelper.getStackTrace(e));
        }
    }
}
