/*
 * Calls SdkInitializer.initSdks with the global flags set first, then checks the OPT start flag
 * and the device OAID. The OAID is checked both on ObvaDexGlobal and in shared preferences under
 * "phoneOAID". In the identifier helper shown here, the OAID is answered at once with a UUID made
 * once per process.
 */
package com.obvadex.mediation.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvadex.b.DnGlobal;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.sdkutils.SharedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initStartsOptAndSavesTheOaid() {
        // openIntOpt on and no OAID yet, so initSdks must start OPT and fetch a fresh OAID.
        DnGlobal.getInstance().openIntOpt = true;
        ObvaDexGlobal.getInstance().OAID = null;
        SdkInitializer.initSdks(context);

        assertTrue(DnGlobal.getInstance().initOptSuccess);
        assertTrue(ObvaDexGlobal.getInstance().haveOAID);
        assertNotNull(ObvaDexGlobal.getInstance().OAID);
        // The fetched OAID is also saved in shared preferences under "phoneOAID".
        assertEquals(ObvaDexGlobal.getInstance().OAID, SharedHelper.get(context, "phoneOAID", ""));
    }

    @Test
    public void savedOaidIsReusedAndOptOffClearsItsSuccess() {
        // An OAID already saved under "phoneOAID" is expected to be used as is, instead of the one
        // the helper would give.
        SharedHelper.put(context, "phoneOAID", "saved-oaid");
        DnGlobal.getInstance().openIntOpt = false;
        // initOptSuccess starts true, so the false checked below proves that initSdks clears it
        // when openIntOpt is off.
        DnGlobal.getInstance().initOptSuccess = true;
        SdkInitializer.initSdks(context);

        assertEquals("saved-oaid", ObvaDexGlobal.getInstance().OAID);
        assertFalse(DnGlobal.getInstance().initOptSuccess);
    }
}
