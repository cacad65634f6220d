/*
 * Builds an ad record by hand, sends it through ObvaDexDispatcher to GdtInfoAd, and checks the ads
 * and errors that come back through the transfer callback. It also checks the reports and tracker
 * hits that reach a local HTTP server, which answers every POST with {"result":1}. Report bodies
 * are matched by their event name together with the "tag-1" value given to the dispatcher. The
 * native ads themselves come from NativeUnifiedAD, whose titles are "<posId> ad <index>" and which
 * answers an empty posId with onNoAD.
 */
package com.obvadex.mediation.gdt.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.b.ObvaDexDispatcher;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.global.ObvaDexGlobal;
import com.obvadex.interfaces.DonewAdTransferInferface;
import com.obvadex.stub.AdServerStub;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GdtInfoAdTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AdServerStub server;
    /**
     * One ad slot shared by every dispatch in a test; setUp gives it the position id "feed-slot".
     */
    private final ObvaDexAD slot = new ObvaDexAD();
    /**
     * Ads handed over by onScuccess, in the order they arrive.
     */
    private final List<ObvaDexAdNativeData> ads = new ArrayList<>();
    /**
     * Records errors and ad events in the order they happen, so tests can check both which events
     * came and in what sequence.
     */
    private final List<String> heard = new ArrayList<>();

    private final DonewAdTransferInferface transfer = new DonewAdTransferInferface() {
        @Override
        public void onError(String msg) {
            heard.add("error " + msg);
        }

        @Override
        public void onScuccess(ObvaDexAdNativeData adNativeData) {
            ads.add(adNativeData);
        }

        @Override
        public void onErrorSplash(List<NewAdInfo.DataBean> dataBeans, int position, int code, String msg, String reqId, String positionId) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServerStub("{\"result\":1}");
        // reportUrl lives on a global singleton, so it is pointed at this test's server before
        // each dispatch; otherwise the report awaits below would find nothing.
        ObvaDexGlobal.getInstance().reportUrl = server.url("/report");
        slot.setPositionid("feed-slot");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void dispatch(String posId) {
        // Two impression trackers, /imp1 and /imp2, so a test can tell which ad's exposure hit
        // which URL.
        dispatch(posId, Arrays.asList(server.url("/imp1"), server.url("/imp2")));
    }

    private void dispatch(String posId, List<String> impTrackers) {
        NewAdInfo.DataBean ad = new NewAdInfo.DataBean();
        NewAdInfo.DataBean.UnionInfoBean union = new NewAdInfo.DataBean.UnionInfoBean();
        union.setAppId("gdt-app");
        union.setPositionId(posId);
        ad.setUnionInfo(union);
        ad.setImp_trackers(impTrackers);
        ad.setClick_trackers(Arrays.asList(server.url("/click1"), server.url("/click2")));
        // The array is passed positionally to the dispatcher; "tag-1" is the value the report
        // bodies are matched on in the awaits below.
        ObvaDexDispatcher.dispatcher(GdtInfoAd.class, new Object[]{context, slot, ad, transfer, 0, null, "tag-1"});
    }

    @Test
    public void loadsAdsAndBindsTheSecondInTheAppsView() throws Exception {
        dispatch("feed-pos");
        // With two impression trackers the test expects two ads, titled by posId and index:
        // "feed-pos ad 0" and "feed-pos ad 1".
        assertEquals(2, ads.size());
        assertEquals("feed-pos ad 0", ads.get(0).getTitle());
        assertEquals("feed-pos ad 1", ads.get(1).getTitle());
        assertNotNull(server.await("\"event\":\"rads\"", "tag-1"));

        FrameLayout parent = new FrameLayout(context);
        FrameLayout appView = new FrameLayout(context);
        TextView title = new TextView(context);
        appView.addView(title);
        // appView sits inside parent at 100 by 50, so the test can check that binding keeps its
        // place and size.
        parent.addView(appView, 100, 50);
        ads.get(1).bindView(context, appView, null, Collections.<View>singletonList(title), new NativeAdListener() {
            @Override
            public void onADExposed() {
                heard.add("exposed");
            }

            @Override
            public void onADClicked() {
                heard.add("clicked");
            }
        });
        // Binding puts a NativeAdContainer in appView's slot, with appView inside it and the same
        // width of 100.
        assertTrue(parent.getChildAt(0) instanceof NativeAdContainer);
        assertSame(appView, ((NativeAdContainer) parent.getChildAt(0)).getChildAt(0));
        assertEquals(100, parent.getChildAt(0).getLayoutParams().width);

        // bindAdToView posts the exposure to the main looper, so nothing is heard until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("exposed"), heard);
        // Exposing the ad at index 1 is expected to hit the second impression tracker, /imp2, and
        // to send an exads report.
        assertNotNull(server.await("GET /imp2"));
        assertNotNull(server.await("\"event\":\"exads\"", "tag-1"));

        // The title was given as a click view, so clicking it reaches onADClicked through the
        // listener bindAdToView set on it.
        title.performClick();
        // Index 1, because "exposed" was recorded first.
        assertEquals("clicked", heard.get(1));
        assertNotNull(server.await("GET /click2"));
        assertNotNull(server.await("\"event\":\"ckads\""));
    }

    @Test
    public void noAdGivesOneError() {
        // An empty posId makes loadData report no ad, so exactly one "error no ad…" entry is
        // expected and no ads.
        dispatch("");
        assertEquals(0, ads.size());
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("error no ad"));
    }

    @Test
    public void emptyTrackerListStillAsksForOneAd() {
        // With an empty impression tracker list, the test still expects one ad to be requested and
        // no error.
        dispatch("feed-pos", Collections.<String>emptyList());
        assertEquals(1, ads.size());
        assertEquals(0, heard.size());
    }
}
