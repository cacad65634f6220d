/*
 * Drives the library as an app would, inside a Robolectric test. It starts a local ad-server stub
 * and points stage reports at it, then runs SDK start-up. It fetches and parses an ad reply on a
 * worker thread, then passes group 0 of that reply to the splash adapter and the first ad of group
 * 1 to the native-ad adapter. The native ad that comes back is bound to views and clicked. The
 * adInfo and nativeAds fields are filled by callbacks and read by later steps, so the steps must
 * run in this order.
 */
package com.obvadex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.b.DnGlobal;
import com.obvadex.b.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.interfaces.DonewAdTransferInferface;
import com.obvadex.interfaces.IhttpCallBack;
import com.obvadex.mediation.core.gdt.GdtSplashAdapter;
import com.obvadex.mediation.gdt.info.GdtInfoAd;
import com.obvadex.mediation.network.AdInfoParser;
import com.obvadex.mediation.network.HttpPostTask;
import com.obvadex.mediation.network.SdkInitializer;
import com.obvadex.stub.AdServerStub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * What an app does with the library, from start-up to a shown splash and a bound native ad.
 * Run it with: mvn -B test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Template for one ad in the reply. The format arguments fill, in order, reqid, aid, title,
     * the network positionId, one impression tracker and one click tracker; ad_from, appId and the
     * empty icon and image lists are fixed. For example, "req-n", "a-n", "Feed", "gdt-feed" give
     * an ad titled Feed whose unionInfo positionId is gdt-feed.
     */
    private static final String AD = "{\"reqid\":\"%s\",\"ad_from\":5,\"aid\":\"%s\",\"title\":\"%s\","
            + "\"unionInfo\":{\"appId\":\"gdt-app\",\"positionId\":\"%s\"},\"icon_url\":[],\"image_urls\":[],"
            + "\"imp_trackers\":[\"%s\"],\"click_trackers\":[\"%s\"]}";

    /**
     * Filled by the transfer's onScuccess. The feed step reads element 0 right after dispatching,
     * so it throws IndexOutOfBoundsException if no ad has arrived by then.
     */
    private final List<ObvaDexAdNativeData> nativeAds = new ArrayList<>();
    /**
     * Set only by the ad request's onSuccess. If the request fails it stays null, and the splash
     * step then throws on adInfo.getData().
     */
    private NewAdInfo adInfo;

    private static void say(String text) {
        System.out.println(">>> " + text);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AdServerStub server = new AdServerStub("");
        // The reply holds two groups of one ad each, group 0 for the splash and group 1 for the
        // feed, and every tracker points back at the stub.
        server.reply = "{\"result\":1,\"message\":\"ok\",\"data\":[["
                + String.format(AD, "req-s", "a-s", "Splash", "gdt-splash", server.url("/imp/s"), server.url("/click/s")) + "],["
                + String.format(AD, "req-n", "a-n", "Feed", "gdt-feed", server.url("/imp/n"), server.url("/click/n")) + "]]}";
        // reportEvent POSTs every stage to this global URL, so the stub collects the reports.
        ObvaDexGlobal.getInstance().reportUrl = server.url("/report");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DnGlobal.getInstance().openIntOpt = true;
        SdkInitializer.initSdks(activity);
        say("initOptSuccess " + DnGlobal.getInstance().initOptSuccess + ", OAID " + ObvaDexGlobal.getInstance().OAID);

        // The request runs on its own thread and join waits for that thread. Its callback,
        // however, is delivered through the main-looper handler, so adInfo stays null until the
        // main looper is idled below.
        Thread request = new Thread(new HttpPostTask(server.url("/ad"), "{\"positionid\":\"home\"}", null, new IhttpCallBack() {
            @Override
            public void onSuccess(String response, int costTime, Object[] params) {
                adInfo = AdInfoParser.parseAdInfo(response);
                say("ad reply in " + costTime + " ms, groups: " + adInfo.getData().size());
            }

            @Override
            public void onServerError(String message, int code, int costTime) {
                say("server error " + code + " " + message);
            }

            @Override
            public void onException(int code, int costTime) {
                say("request failed " + code);
            }
        }, null));
        request.start();
        request.join();
        shadowOf(Looper.getMainLooper()).idle();

        DonewAdTransferInferface transfer = new DonewAdTransferInferface() {
            @Override
            public void onError(String msg) {
                say("native error " + msg);
            }

            @Override
            public void onScuccess(ObvaDexAdNativeData ad) {
                say("native ad: " + ad.getTitle() + " / " + ad.getDese() + " / " + ad.getImgUrl());
                nativeAds.add(ad);
            }

            @Override
            public void onErrorSplash(List<NewAdInfo.DataBean> dataBeans, int position, int code, String msg, String reqId, String positionId) {
                say("splash error " + code + " " + msg);
            }
        };

        ObvaDexAD splashSlot = new ObvaDexAD();
        splashSlot.setPositionid("splash-home");
        splashSlot.setView(new FrameLayout(activity));
        activity.setContentView(splashSlot.getView());
        // Arguments are, in order: activity, slot, the whole list of group 0, listener, index 0
        // into that list, transfer and a request id. If the adapter adds no view to the slot's
        // container, getChildAt(0) below returns null and the click throws.
        ObvaDexDispatcher.dispatcher(GdtSplashAdapter.class, new Object[]{activity, splashSlot, adInfo.getData().get(0),
                new ObvaDexAdNative.SplashListener() {
                    @Override
                    public void extendExtra(String extendExtra) {
                        say("splash extra " + extendExtra);
                    }

                    @Override
                    public void onADDismissed() {
                        say("splash dismissed");
                    }

                    @Override
                    public void onClicked() {
                        say("splash clicked");
                    }

                    @Override
                    public void onPresent() {
                        say("splash shown, views in its container: " + splashSlot.getView().getChildCount());
                    }
                }, 0, transfer, "req-splash"});
        splashSlot.getView().getChildAt(0).performClick();
        // Advancing main-looper time by five seconds lets the splash's timed dismissal run, as its
        // own test expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ObvaDexAD feedSlot = new ObvaDexAD();
        feedSlot.setPositionid("feed-home");
        ObvaDexDispatcher.dispatcher(GdtInfoAd.class, new Object[]{activity, feedSlot, adInfo.getData().get(1).get(0), transfer, 0, null, "req-feed"});
        FrameLayout page = new FrameLayout(activity);
        FrameLayout feed = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(nativeAds.get(0).getTitle());
        feed.addView(title);
        page.addView(feed);
        activity.setContentView(page);
        // The feed container goes to bindView with the title as its only clickable view.
        // onADExposed prints the class of page's first child, showing what holds that place after
        // binding.
        nativeAds.get(0).bindView(activity, feed, null, Collections.<View>singletonList(title), new NativeAdListener() {
            @Override
            public void onADExposed() {
                say("native ad exposed, now in " + page.getChildAt(0).getClass().getSimpleName());
            }

            @Override
            public void onADClicked() {
                say("native ad clicked");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();

        // Report and tracker requests go out on threads nobody joins, so this pause gives them
        // time to reach the stub before its requests are listed.
        Thread.sleep(1000);
        for (String received : server.requests()) {
            say("server received: " + received);
        }
        server.stop();
    }
}
