package com.obvadex.mediation.core.base;

import android.content.Context;

import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.interfaces.IhttpCallBack;
import com.obvadex.mediation.network.HttpPostTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An adapter that ObvaDexDispatcher starts, and the report of each stage of its ad.
 */
public abstract class AdAdapterBase {

    /**
     * Logs how a report went.
     */
    private static final IhttpCallBack REPORT_CALLBACK = new IhttpCallBack() {
        @Override
        public void onSuccess(String response, int costTime, Object[] params) {
            ObvaDexLogUtil.d(true, "report success, costTime:" + costTime);
        }

        @Override
        public void onServerError(String message, int code, int costTime) {
            ObvaDexLogUtil.w("report server error:" + code + " " + message);
        }

        @Override
        public void onException(int code, int costTime) {
            ObvaDexLogUtil.w("report exception:" + code);
        }
    };

    public abstract void excute(String className, Object params);

    /**
     * POSTs one stage (rads, radac, rade, exads, ckads) of an ad to the report server on a
     * background thread. The DataBean's ids are left out when it is null.
     */
    public static void reportEvent(Context context, String event, ObvaDexAD adData, NewAdInfo.DataBean dataBean,
                                   String code, String msg, String reqId) {
        try {
            JSONObject body = new JSONObject();
            body.put("event", event);
            body.put("positionid", adData.getPositionid());
            if (dataBean != null) {
                body.put("reqid", dataBean.getReqid());
                body.put("aid", dataBean.getAid());
                body.put("ad_from", dataBean.getAd_from());
            }
            body.put("code", code);
            body.put("msg", msg);
            body.put("reqId", reqId);
            new Thread(new HttpPostTask(ObvaDexGlobal.getInstance().reportUrl, body.toString(), null, REPORT_CALLBACK, event)).start();
        } catch (JSONException e) {
            ObvaDexLogUtil.e("report " + event + " fail:" + e.getMessage());
        }
    }
}
