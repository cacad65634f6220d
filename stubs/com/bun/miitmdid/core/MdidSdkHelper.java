/*
 * Stand-in for the MSA device-identifier SDK, which can't be had here: it answers at once with
 * this device's OAID, a random UUID made once per process.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();

    public static void InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(true, () -> OAID);
    }
}
