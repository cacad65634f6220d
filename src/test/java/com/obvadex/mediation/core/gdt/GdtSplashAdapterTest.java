/*
 * Checks the splash adapter, called through ObvaDexDispatcher, against a local stub server that
 * also receives stage reports and tracker hits. Each test dispatches a one-ad list and records, in
 * order, what the splash listener and the transfer's onErrorSplash hear. It then asserts on that
 * record, on the slot's container and on the requests the stub has seen. One test follows a shown
 * ad through exposure, click and timed dismissal; the other covers a bad position and an ad with
 * no network position id.
 */
package com.obvadex.mediation.core.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obvadex.b.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.interfaces.DonewAdTransferInferface;
import com.obvadex.stub.AdServerStub;
import com.qq.e.ads.splash.SplashAD;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtSplashAdapterTest {

    private AdServerStub server;
    private Activity activity;
    private final ObvaDexAD slot = new ObvaDexAD();
    /**
     * Shared record of callbacks in arrival order. The assertions index into it, so an extra or
     * missing callback shifts every later check.
     */
    private final List<String> heard = new ArrayList<>();

    private final ObvaDexAdNative.SplashListener listener = new ObvaDexAdNative.SplashListener() {
        @Override
        public void extendExtra(String extendExtra) {
            heard.add("extra " + extendExtra);
        }

        @Override
        public void onADDismissed() {
            heard.add("dismissed");
        }

        @Override
        public void onClicked() {
            heard.add("clicked");
        }

        @Override
        public void onPresent() {
            heard.add("present");
        }
    };

    /**
     * Only onErrorSplash is recorded; the other two callbacks do nothing here.
     */
    private final DonewAdTransferInferface transfer = new DonewAdTransferInferface() {
        @Override
        public void onError(String msg) {
        }

        @Override
        public void onScuccess(ObvaDexAdNativeData adNativeData) {
        }

        @Override
        public void onErrorSplash(List<NewAdInfo.DataBean> dataBeans, int position, int code, String msg, String reqId, String positionId) {
            heard.add("errorSplash " + position + " " + code + " " + reqId + " " + positionId);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServerStub("{\"result\":1}");
        // reportEvent posts to this global URL, so it is reset to point at each test's new stub.
        ObvaDexGlobal.getInstance().reportUrl = server.url("/report");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        slot.setPositionid("splash-slot");
        slot.setExtendExtra("extra-text");
        slot.setView(new FrameLayout(activity));
        activity.setContentView(slot.getView());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an ad with server reqid server-req, the given network position id, and two impression
     * and two click trackers on the stub.
     */
    private NewAdInfo.DataBean ad(String posId) {
        NewAdInfo.DataBean ad = new NewAdInfo.DataBean();
        ad.setReqid("server-req");
        NewAdInfo.DataBean.UnionInfoBean union = new NewAdInfo.DataBean.UnionInfoBean();
        union.setAppId("gdt-app");
        union.setPositionId(posId);
        ad.setUnionInfo(union);
        ad.setImp_trackers(Arrays.asList(server.url("/imp1"), server.url("/imp2")));
        ad.setClick_trackers(Arrays.asList(server.url("/click1"), server.url("/click2")));
        return ad;
    }

    private void dispatch(List<NewAdInfo.DataBean> ads, int position) {
        // The array order is activity, slot, ad list, listener, position in the list, transfer and
        // request id, the same order the example uses.
        ObvaDexDispatcher.dispatcher(GdtSplashAdapter.class,
                new Object[]{activity, slot, ads, listener, position, transfer, "req-1"});
    }

    @Test
    public void showsTheSplashAndReportsEachStage() throws Exception {
        dispatch(Collections.singletonList(ad("gdt-pos")), 0);

        assertEquals(1, slot.getView().getChildCount());
        assertEquals(Arrays.asList("extra extra-text", "present"), heard);
        assertNotNull(server.await("GET /imp1"));
        // Each of these stage reports must carry the dispatch's reqId req-1 and the ad's reqid
        // server-req.
        for (String event : new String[]{"radac", "rads", "exads"}) {
            assertNotNull(event, server.await("POST /report", "\"event\":\"" + event + "\"", "\"reqId\":\"req-1\"", "server-req"));
        }

        slot.getView().getChildAt(0).performClick();
        assertEquals("clicked", heard.get(2));
        assertNotNull(server.await("GET /click1"));
        assertNotNull(server.await("\"event\":\"ckads\""));

        // Advances main-looper time by five seconds, after which the listener is expected to
        // record the dismissal as its fourth entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("dismissed", heard.get(3));
    }

    @Test
    public void failuresGoToTheTransferInterface() throws Exception {
        // Position 1 in a one-ad list. The expected errorSplash carries that index, code 100016,
        // the dispatch's reqId and the slot's position id, and a rade report must carry the same
        // code.
        dispatch(Collections.singletonList(ad("gdt-pos")), 1);
        assertEquals("errorSplash 1 100016 req-1 splash-slot", heard.get(0));
        assertNotNull(server.await("\"event\":\"rade\"", "\"code\":\"100016\""));

        // An empty network position id is expected to give SplashAD.NO_AD_CODE to the transfer but
        // code 100017 in the rade report; the check reads the record at index 2.
        dispatch(Collections.singletonList(ad("")), 0);
        assertEquals("errorSplash 0 " + SplashAD.NO_AD_CODE + " req-1 splash-slot", heard.get(2));
        assertNotNull(server.await("\"event\":\"rade\"", "\"code\":\"100017\""));
    }
}
