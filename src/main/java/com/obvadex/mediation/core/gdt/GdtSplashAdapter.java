/*
 * Runs one GDT splash slot for the mediation layer. excute unpacks a positional argument array and
 * picks the slot config at the given position. It then builds a SplashAD for that slot's app and
 * position ids and starts fetching into the host view. The anonymous SDK listener reads the public
 * fields set in excute to forward dismiss, click and exposure to the caller's SplashListener, fire
 * the first click or impression tracker and report lifecycle events tagged with reqId. Both SDK
 * no-fill and any exception during setup go back through transferInterface.onErrorSplash together
 * with the list and position.
 */
package com.obvadex.mediation.core.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.b.ObvaDexDispatcher;
import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.interfaces.DonewAdTransferInferface;
import com.obvadex.mediation.core.base.AdAdapterBase;
import com.obvadex.mediation.core.util.LogMessageBuilder;
import com.obvadex.mediation.core.tracker.TrackerDispatchService;
import com.obvadex.mediation.network.AdErrorHelper;
import com.obvadex.mediation.network.AdFlowLogger;
import com.obvadex.mediation.network.AdReportHelper;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtSplashAdapter extends AdAdapterBase {
    /**
     * Slot config taken from dataList at position; its union info supplies the GDT app and
     * position ids, and its tracker lists feed the click and impression dispatch.
     */
    public NewAdInfo.DataBean dataBean;
    public static final String showTag = "ShowGDTSplash";
    public Activity activity;
    public Object[] params;
    public ObvaDexAD adData;
    public List<NewAdInfo.DataBean> dataList;
    public ObvaDexAdNative.SplashListener splashListener;
    public int position;
    public SplashAD splashAD;
    public DonewAdTransferInferface transferInterface;
    public String reqId;

    @Override
    public void excute(String type, Object obj) {
        ObvaDexLogUtil.d("excute " + showTag);
        try {
            // The params layout is fixed: activity, ObvaDexAD, data list, listener, position,
            // transfer interface, reqId. A short array or wrong type throws here, and the catch
            // below reports it as error 100016.
            params = (Object[]) obj;
            activity = (Activity) params[0];
            adData = (ObvaDexAD) params[1];
            dataList = (List<NewAdInfo.DataBean>) params[2];
            splashListener = (ObvaDexAdNative.SplashListener) params[3];
            position = (int) params[4];
            transferInterface = (DonewAdTransferInferface) params[5];
            reqId = (String) params[6];

            // A position outside the list throws here, and the outer catch reports it as 100016
            // with dataBean still unset.
            dataBean = dataList.get(position);

            // extendExtra is forwarded to the listener only when it is non-null and not the empty
            // string, and this happens before the SDK is touched.
            if (adData.getExtendExtra() != null && !"".equals(adData.getExtendExtra())) {
                splashListener.extendExtra(adData.getExtendExtra());
            }

            if (adData.getSkipView() != null) {
                ObvaDexLogUtil.d(true, "自定义Skip不为null");
            }
            // The skip view from adData is passed through as is, and the final argument 3000 is
            // handed to the SDK constructor.
            splashAD = new SplashAD(activity, adData.getSkipView(), dataBean.getUnionInfo().getAppId(), dataBean.getUnionInfo().getPositionId(), new SplashADListener() {
                @Override
                public void onADDismissed() {
                    ObvaDexLogUtil.d("GDT splash onADDismissed");
                    splashListener.onADDismissed();
                }

                @Override
                public void onNoAD(AdError adError) {
                    ObvaDexLogUtil.d(LogMessageBuilder.start("GDT splash  onNoAD:")
                            .append(" errMsg:").append(adError.getErrorMsg())
                            .append("errcode").append(adError.getErrorCode())
                            .toString());
                    // The SDK's own error code and message go to the transfer interface, while the
                    // event report below always uses the fixed code 100017.
                    transferInterface.onErrorSplash(dataList, position, adError.getErrorCode(), adError.getErrorMsg(), reqId, adData.getPositionid());
                    reportEvent(activity, "rade", adData, dataBean, "100017", adError.getErrorMsg() + "", reqId);
                    AdFlowLogger.log(LogMessageBuilder.start("GDT 开屏")
                            .append("NoAD:").append(adData.getPositionid()).append("_BI代码_")
                            .append("radfe").append(" 失败信息：").append(adError.getErrorMsg())
                            .append("__").toString());
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    ObvaDexLogUtil.d("GDT splash onADTick: " + millisUntilFinished);
                }

                // Left empty: the caller's onPresent, the impression tracker and the exposure
                // report all run from onADExposure instead.
                @Override
                public void onADPresent() {

                }

                @Override
                public void onADClicked() {
                    ObvaDexLogUtil.d("GDT splash onClick");
                    splashListener.onClicked();
                    try {
                        if (dataBean != null) {
                            // Only the first click tracker is dispatched, and only when it is
                            // non-empty. A null tracker list throws here, and the catch below
                            // swallows it so that the click report still runs.
                            if (dataBean.getClick_trackers().size() > 0 && !TextUtils.isEmpty(dataBean.getClick_trackers().get(0))) {
                                ObvaDexDispatcher.dispatcher(TrackerDispatchService.class, dataBean.getClick_trackers().get(0));
                            }
                        } else {
                            ObvaDexLogUtil.d(true, "GDT Splash onADClicked bean null");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    /*
                     * 上报点击
                     */
                    reportEvent(activity, "ckads", adData, dataBean, "", "", reqId);

                    AdFlowLogger.log(LogMessageBuilder.start("GDT 开屏:")
                            .append(adData.getPositionid()).append(":")
                            .append("ckads").append(" 发生了点击事件_")
                            .toString());
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    ObvaDexLogUtil.d("GDT onADLoaded: "
                            + expireTimestamp);
                    /*
                     * 请求成功
                     */
                    reportEvent(activity, "rads", adData, dataBean, "", "", reqId);

                    AdFlowLogger.log(LogMessageBuilder.start("GDT 开屏:")
                            .append(adData.getPositionid()).append(":")
                            .append("rads").append(" 请求成功_")
                            .toString());
                }

                @Override
                public void onADExposure() {
                    ObvaDexLogUtil.d("GDT splash onADExposure: ");
                    // The listener is told of presentation before tracker dispatch, so a tracker
                    // failure cannot suppress it.
                    splashListener.onPresent();
                    try {
                        if (dataBean != null) {
                            ObvaDexLogUtil.d("GDT splash onADPresent: ");
                            // As with clicks, only the first impression URL is sent, and an empty
                            // list skips dispatch.
                            if (dataBean.getImp_trackers().size() > 0 && !TextUtils.isEmpty(dataBean.getImp_trackers().get(0))) {
                                ObvaDexDispatcher.dispatcher(TrackerDispatchService.class, dataBean.getImp_trackers().get(0));
                            }
                        } else {
                            ObvaDexLogUtil.d(true, "GDT Splash onADPresent bean null");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    reportEvent(activity, "exads", adData, dataBean, "", "", reqId);
                    AdFlowLogger.log(LogMessageBuilder.start("GDT 开屏:")
                            .append(adData.getPositionid()).append(":")
                            .append("exads").append(" 曝光成功_")
                            .toString());
                    // Runs after the exads report, and like it, runs even when dataBean was null
                    // or tracker dispatch failed.
                    AdReportHelper.reportExposure(activity, adData);
                }
            }, 3000);

            // Fetch and display are one call into adData's container view. The radac "start fetch"
            // report below runs only after this returns without throwing.
            splashAD.fetchAndShowIn(adData.getView());
            /*
             * 开始拉取广告
             */
            reportEvent(activity, "radac", adData, dataBean, "", "", reqId);

            AdFlowLogger.log("GDT 开屏:" + adData.getPositionid() + ":"
                    + "radac 开始拉取广告" + "__");

        } catch (Throwable t) {
            t.printStackTrace();
            // Setup failures are reported with the fixed code 100016, whichever step threw,
            // whether a cast, a list lookup or the SDK constructor.
            transferInterface.onErrorSplash(dataList, position, 100016, "obtain splashAD happen exception", reqId, adData.getPositionid());
            // Reporting is wrapped in its own try so a failure while logging or reporting does not
            // escape excute.
            try {
                ObvaDexLogUtil.d(true, "GDT Splash Exception:" + AdErrorHelper.getStackTrace(t));

                // dataBean may still be null here when the failure came before the list lookup,
                // and it is passed on as is.
                reportEvent(activity, "rade", adData, dataBean, "100016", "obtain splashAD happen exception", reqId);

                AdErrorHelper.reportError(activity, adData.getPositionid(), t);

                AdFlowLogger.log("GDT 开屏发生了异常:" + adData.getPositionid() + ": 异常信息为:"
                        + AdErrorHelper.getStackTrace(t) + "__");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
