package com.obvadex.mediation.network;

import android.content.Context;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mediation.core.base.AdAdapterBase;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exceptions as text, and their report.
 */
public class AdErrorHelper {

    public static String getStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Reports the exception with its stack trace, as the adapters report their stages.
     */
    public static void reportError(Context context, String positionId, Throwable t) {
        ObvaDexAD adData = new ObvaDexAD();
        adData.setPositionid(positionId);
        AdAdapterBase.reportEvent(context, "error", adData, null, "", getStackTrace(t), "");
    }
}
