/*
 * Starts the ad SDKs and the OAID lookup in a fixed order: OPT when DnGlobal enables it, then ZK,
 * then OAID when its library class is present. The time each step takes is logged. OPT and ZK each
 * have their own try blocks, so a failure in either is logged and the next step still runs.
 * Results are left in shared singletons: DnGlobal.initOptSuccess for OPT, and
 * ObvaDexGlobal.haveOAID and OAID for the identifier.
 */
package com.obvadex.mediation.network;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.b.DnGlobal;
import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.mediation.core.util.LogMessageBuilder;
import com.obvadex.sdkutils.SharedHelper;
import com.obvadex.zkad.managers.ZKSDK;

/**
 * 广告SDK初始化
 */
public class SdkInitializer {

    public static final String JUDGE_SDK_TAG = "JudgeSdkMethod";

    /**
     * 初始化广告SDK
     */
    public static void initSdks(Context context) {
        //初始化OPT
        try {
            long optStartTime = System.currentTimeMillis();
            try {
                // initOptSuccess is set true only after ADSDK.init returns. If init throws, the
                // flag keeps whatever value it held before.
                if (DnGlobal.getInstance().openIntOpt) {
                    ADSDK.init(context);
                    DnGlobal.getInstance().initOptSuccess = true;
                    ObvaDexLogUtil.d(true, "opt:init method ");
                } else {
                    DnGlobal.getInstance().initOptSuccess = false;
                    ObvaDexLogUtil.d(true, "opt not open init");
                }

                long optEndTime = System.currentTimeMillis();
                ObvaDexLogUtil.d(true, "opt:time " + (optEndTime - optStartTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            ObvaDexLogUtil.w(LogMessageBuilder.start(t, "init opt fail cause by exception:")
                    .append(AdErrorHelper.getStackTrace(t)).toString());
        }

        //初始化Zk
        try {
            long zkStartTime = System.currentTimeMillis();
            try {
                ZKSDK.init(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long zkEndTime = System.currentTimeMillis();
            ObvaDexLogUtil.d("Zk:time " + (zkEndTime - zkStartTime));
        } catch (Throwable t) {
            ObvaDexLogUtil.w(LogMessageBuilder.start(t, "try cathc zk sdk no fund:")
                    .append(t.getMessage()).toString());
        }

        //获取OAID
        long oaidStartTime = System.currentTimeMillis();
        try {
            // OAID code runs only when its library class can be found.
            if (ClassChecker.isClassAvailable("com.bun.miitmdid.core.JLibrary")) {
                ObvaDexLogUtil.d("oaid true");
                ObvaDexGlobal.getInstance().haveOAID = true;
                // A cached phoneOAID value is copied into ObvaDexGlobal; only an empty cache calls
                // OaidHelper.requestOaid.
                if (TextUtils.isEmpty(SharedHelper.get(context, "phoneOAID", ""))) {
                    OaidHelper.requestOaid(context);
                } else {
                    ObvaDexGlobal.getInstance().OAID = SharedHelper.get(context, "phoneOAID", "");
                }
            } else {
                ObvaDexLogUtil.d("oaid false");
                ObvaDexGlobal.getInstance().haveOAID = false;
            }
        } catch (Exception e) {
            ObvaDexLogUtil.w("try cathc oaid sdk no fund:");
        }
        long oaidEndTime = System.currentTimeMillis();
        ObvaDexLogUtil.d(LogMessageBuilder.start("OAID:time ")
                .append(oaidEndTime - oaidStartTime).toString());
    }

}
