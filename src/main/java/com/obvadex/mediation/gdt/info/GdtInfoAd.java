/*
 * Requests self-rendered native ads from the GDT SDK for one slot and hands each loaded ad to the
 * host as an ObvaDexAdNativeData through transferInterface. excute unpacks the argument array into
 * public fields, sizes the request from the impression tracker list, builds a NativeUnifiedAD with
 * a load listener, calls loadData and reports the attempt. The load listener wraps each returned
 * ad, reports success and sends one error for each ad short of the request. Each wrapper's
 * bindView later registers an SDK event listener that fires trackers and reports, picking trackers
 * by the ad's index in the returned list. The fields are shared between excute and these callbacks
 * and are all set before loadData is called.
 */
package com.obvadex.mediation.gdt.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvadex.b.ObvaDexDispatcher;
import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.interfaces.DonewAdTransferInferface;
import com.obvadex.mediation.core.base.AdAdapterBase;
import com.obvadex.mediation.network.AdErrorHelper;
import com.obvadex.mediation.network.AdFlowLogger;
import com.obvadex.mediation.core.tracker.TrackerDispatchService;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Wraps one GDT self-rendered native feed request. Each loaded ad reaches the host as a
 * ObvaDexAdNativeData through transferInterface.
 */
public class GdtInfoAd extends AdAdapterBase {

    public static final String TAG = "ShowGDTInforMation";
    /**
     * Holds the whole argument array; the fields below are unpacked from it in excute.
     */
    public Object[] callbackParams;
    public Context context;

    public ObvaDexAD obvaDexAd;

    public NewAdInfo.DataBean adInfo;
    public DonewAdTransferInferface transferInterface;
    public NativeUnifiedAD nativeUnifiedAd;

    /**
     * Set in onADLoaded to impCount minus the number of returned ads; it is negative when the SDK
     * returns more than was asked, and then no error callbacks are sent.
     */
    public int remainingAds;

    /**
     * Number of ads passed to loadData, never below 1.
     */
    public int impCount;
    public int adIndex;
    public String reqId;
    public String positionId;

    /**
     * params must be an Object[] holding context, ObvaDexAD, DataBean, transfer interface and an
     * int index at slots 0 to 4, and the String reqId at slot 6. Slot 5 is not read. A wrong type
     * or a short array is thrown inside the try and ends in the catch below.
     */
    @Override
    public void excute(String className, Object params) {
        ObvaDexLogUtil.d("excute: " + TAG);
        try {
            callbackParams = (Object[]) params;
            context = (Context) callbackParams[0];
            obvaDexAd = (ObvaDexAD) callbackParams[1];
            adInfo = (NewAdInfo.DataBean) callbackParams[2];
            transferInterface = (DonewAdTransferInferface) callbackParams[3];
            // Unboxes an Integer, so a null at slot 4 throws a NullPointerException that the catch
            // handles.
            adIndex = (int) callbackParams[4];
            reqId = (String) callbackParams[6];
            // The request count follows the number of impression trackers. With an empty list,
            // one ad is requested.
            if (adInfo.getImp_trackers().size() > 0) {
                // For example, three impression trackers give impCount 3, so loadData asks for
                // three ads.
                impCount = adInfo.getImp_trackers().size();
            } else {
                impCount = 1;
            }

            positionId = adInfo.getUnionInfo().getPositionId();
            // The listener reads this instance's fields through the enclosing object when a
            // callback fires, not when it is built.
            nativeUnifiedAd = new NativeUnifiedAD(context, adInfo.getUnionInfo().getAppId(), positionId,
                    new NativeADUnifiedListener() {
                        @Override
                        public void onNoAD(AdError adError) {

                            ObvaDexLogUtil.e("GDT Info adError:" + adError.getErrorMsg() + "  addCode:" + adError.getErrorCode());

                            // A no-ad result sends a single onError whatever impCount was, and
                            // reports no rade event, unlike onADError below.
                            transferInterface.onError(adError.getErrorMsg() + "");
                            AdFlowLogger.log("GDT 信息流自渲染返回错误:" + obvaDexAd.getPositionid() + "_BI代码_radfe 失败信息：" + adError.getErrorMsg() + "__");
                        }

                        @Override
                        public void onADLoaded(final List<NativeUnifiedADData> list) {
                            ObvaDexLogUtil.d(true, "GDT list:" + list.size());

                            // For example, impCount 3 and a list of 2 ads give remainingAds 1.
                            remainingAds = impCount - list.size();
                            //获取到广告列表
                            for (int index = 0; index < list.size(); index++) {
                                final NativeUnifiedADData nativeAd = list.get(index);
                                // The ad's index in the returned list; the nth ad fires the nth
                                // entry of the impression and click tracker lists.
                                final int position = index;
                                ObvaDexAdNativeData ad = new ObvaDexAdNativeData() {
                                    @Override
                                    public View bindView(final Context context, ViewGroup viewGroup, FrameLayout frameLayout,
                                                         List<View> views, final NativeAdListener listener) {
                                        // Wraps the host's view in a NativeAdContainer so the SDK
                                        // can track exposure and clicks on it, then binds the ad
                                        // to that container.
                                        final NativeAdContainer container = new NativeAdContainer(context);
                                        // 用 NativeAdContainer 替换自定义View在父布局中的位置，再把自定义View放进容器
                                        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
                                        // The container is added to the parent with a copy of the
                                        // host view's layout params, then the host view is placed
                                        // inside the container.
                                        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(params);
                                        ViewGroup parent = (ViewGroup) viewGroup.getParent();
                                        // viewGroup must already have a parent; getParent returns
                                        // null otherwise, and removeView then throws out of
                                        // bindView.
                                        parent.removeView(viewGroup);
                                        parent.addView(container, containerParams);
                                        container.addView(viewGroup);             // 添加到容器
                                        // A zero-size FrameLayout.LayoutParams is passed as the
                                        // layout argument of bindAdToView.
                                        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(0, 0);

                                        // 绑定数据，注册视图以处理点击等交互
                                        nativeAd.bindAdToView(context, container, params1, views);
                                        // Each event callback forwards to the host's
                                        // NativeAdListener first, then fires this ad's tracker and
                                        // reports the event.
                                        nativeAd.setNativeAdEventListener(new NativeADEventListener() {
                                            @Override
                                            public void onADExposed() {
                                                ObvaDexLogUtil.d("GDT Info onADExposed!");
                                                listener.onADExposed();
                                                try {
                                                    // An index past the end of the tracker list throws
                                                    // inside the try and is only printed, so the exads
                                                    // report below still runs.
                                                    if (adInfo != null && (adInfo.getImp_trackers().size() > 0) && !TextUtils.isEmpty(adInfo.getImp_trackers().get(position))) {
                                                        ObvaDexDispatcher.dispatcher(TrackerDispatchService.class, adInfo.getImp_trackers().get(position));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                reportEvent(context, "exads", obvaDexAd, adInfo, "", "", reqId);
                                                AdFlowLogger.log("GDT 信息流自渲染:" + obvaDexAd.getPositionid() + ":" + "exads" + " 曝光成功_");

                                            }

                                            @Override
                                            public void onADStatusChanged() {

                                            }

                                            @Override
                                            public void onADClicked() {
                                                ObvaDexLogUtil.d("GDT Info onADClicked");

                                                listener.onADClicked();
                                                try {
                                                    // Same rule as the exposure path: a missing click
                                                    // tracker for this index is caught and printed, and
                                                    // the ckads report still runs.
                                                    if (adInfo != null && (adInfo.getClick_trackers().size() > 0) && !TextUtils.isEmpty(adInfo.getClick_trackers().get(position))) {
                                                        ObvaDexDispatcher.dispatcher(TrackerDispatchService.class, adInfo.getClick_trackers().get(position));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                reportEvent(context, "ckads", obvaDexAd, adInfo, "", "", reqId);
                                                AdFlowLogger.log("GDT 信息流自渲染:" + obvaDexAd.getPositionid() + ":" + "ckads" + " 发生了点击_");
                                            }

                                            @Override
                                            public void onADError(AdError adError) {
                                                ObvaDexLogUtil.e("GDT Info adError:" + adError.getErrorMsg() + "  addCode:" + adError.getErrorCode());
                                                // Reports rade with the fixed code 100017 and the
                                                // SDK message; the host listener is not called on
                                                // this path.
                                                reportEvent(context, "rade", obvaDexAd, adInfo, "100017", adError.getErrorMsg() + "", reqId);
                                                AdFlowLogger.log("GDT 信息流自渲染返回错误:" + obvaDexAd.getPositionid() + "_BI代码_" + "radfe" + " 失败信息：" + adError.getErrorMsg() + "__");
                                            }
                                        });
                                        // Returns null; the container reaches the screen through
                                        // the parent's view tree, not through the return value.
                                        return null;
                                    }

                                    @Override
                                    public String getTitle() {
                                        return nativeAd.getTitle();
                                    }

                                    @Override
                                    public String getIconUrl() {

                                        // Returns the same fixed address for every ad rather than
                                        // a value taken from nativeAd.
                                        return "http://ad-static.example/ad-material/images/zkp1JsToJU37lxHCBCzosOHT7USjRolu2Qgx5D7n.png";
                                    }

                                    // No-ops here; exposure and clicks are reported by the SDK
                                    // event listener set in bindView.
                                    @Override
                                    public void onADExposed(View view) {
                                    }

                                    @Override
                                    public void onADClicked(View view) {
                                    }

                                    @Override
                                    public String getDese() {
                                        return nativeAd.getDesc();
                                    }

                                    @Override
                                    public String getImgUrl() {
                                        return nativeAd.getImgUrl();
                                    }

                                    @Override
                                    public int getAdFrom() {
                                        // A fixed source value, the same for every ad from this
                                        // adapter.
                                        return 5;
                                    }

                                    @Override
                                    public boolean isAPP() {
                                        return nativeAd.isAppAd();
                                    }

                                    @Override
                                    public List<String> getImgList() {
                                        return nativeAd.getImgList();
                                    }

                                    @Override
                                    public void resume() {
                                        nativeAd.resume();
                                    }
                                };
                                // Each ad is delivered as soon as it is wrapped, before the rads
                                // report below.
                                transferInterface.onScuccess(ad);

                                ObvaDexLogUtil.d("GDT Info onADLoaded： success");
                            }
                            reportEvent(context, "rads", obvaDexAd, adInfo, "", "", reqId);
                            AdFlowLogger.log("GDT 自渲染信息流:" + obvaDexAd.getPositionid() + ":" + "rads" + " 请求成功_");
                            // 返回的广告少于请求数量时，为每条缺少的广告回调错误
                            if (remainingAds > 0) {
                                for (int i = 0; i < remainingAds; i++) {
                                    transferInterface.onError("No Ad");
                                }
                            }

                        }
                    });
            // loadData only starts the request; ads and errors arrive later through the listener
            // above, and radac is reported right after the request is issued.
            nativeUnifiedAd.loadData(impCount);

            reportEvent(context, "radac", obvaDexAd, adInfo, "", "", reqId);
            AdFlowLogger.log("GDT 自渲染信息流:" + obvaDexAd.getPositionid() + ":" + "radac" + " 开始拉取广告__");
        } catch (Throwable e) {

            ObvaDexLogUtil.e("GDT Info Exception: " + e.getMessage());
            // Any throwable from unpacking or building the request, such as a short array, a wrong
            // cast or a null tracker list, ends here; it is sent once as onError and reported as
            // rade with code 100016.
            transferInterface.onError("obtain informationAD happen exception");
            reportEvent(context, "rade", obvaDexAd, adInfo, "100016", "obtain informationAD happen exception", reqId);
            AdErrorHelper.reportError(context, obvaDexAd.getPositionid(), e);
            AdFlowLogger.log("GDT 信息流自渲染发生了异常:" + obvaDexAd.getPositionid() + ": 异常信息为:" + AdErrorHelper.getStackTrace(e) + "__");
        }
    }

}
