/*
 * Sends an exposure stage report for a slot through AdAdapterBase.reportEvent, with no ad data and
 * an empty code, message and request id.
 */
package com.obvadex.mediation.network;

import android.content.Context;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.core.base.AdAdapterBase;

/**
 * Reports an ad slot's exposure.
 */
public class AdReportHelper {

    public static void reportExposure(Context context, ObvaDexAD adData) {
        AdAdapterBase.reportEvent(context, "exposure", adData, null, "", "", "");
    }
}
