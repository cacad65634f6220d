/*
 * Starts the OAID SDK and, when its listener reports an OAID, stores it in ObvaDexGlobal and in
 * SharedPreferences under phoneOAID. requestOaid does not wait for the listener, so the value
 * appears only after the listener fires.
 */
package com.obvadex.mediation.network;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.sdkutils.SharedHelper;

/**
 * Asks the OAID SDK for the device's OAID, and keeps it under "phoneOAID" for the next start.
 */
public class OaidHelper {

    public static void requestOaid(final Context context) {
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // A null supplier or an empty OAID only logs a warning and leaves any earlier
                // global or stored value in place.
                if (supplier == null || TextUtils.isEmpty(supplier.getOAID())) {
                    ObvaDexLogUtil.w("oaid not supported");
                    return;
                }
                ObvaDexGlobal.getInstance().OAID = supplier.getOAID();
                SharedHelper.put(context, "phoneOAID", supplier.getOAID());
            }
        });
    }
}
