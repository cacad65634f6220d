/*
 * Feeds JSON text to AdInfoParser.parseAdInfo and checks the NewAdInfo it builds. In that object,
 * data is a list of groups and each group is a list of DataBean. The tests cover image, video and
 * near-empty items, and they show what happens when a single item is malformed and when a whole
 * group is malformed.
 */
package com.obvadex.mediation.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obvadex.bean.NewAdInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInfoParserTest {

    /**
     * Image ad with every list filled and a unionInfo, but no video object.
     */
    private static final String IMAGE_AD = "{\"reqid\":\"r1\",\"ad_from\":5,\"aid\":\"a1\",\"creative_type\":1,"
            + "\"title\":\"Shoes\",\"app_ver\":\"2.1\",\"unionInfo\":{\"appId\":\"app\",\"positionId\":\"pos\",\"renderType\":1},"
            + "\"icon_url\":[\"i\"],\"image_urls\":[\"m1\",\"m2\"],\"imp_trackers\":[\"t1\"],\"click_trackers\":[\"c1\"]}";
    /**
     * Video ad with all four URL lists present but empty.
     */
    private static final String VIDEO_AD = "{\"reqid\":\"r2\",\"creative_type\":2,\"app_ver\":\"3.0\","
            + "\"video\":{\"id\":\"v\",\"url\":\"u\",\"duration\":15,\"width\":640,\"height\":360},"
            + "\"icon_url\":[],\"image_urls\":[],\"imp_trackers\":[],\"click_trackers\":[]}";

    @Test
    public void parsesGroupsOfImageAndVideoAds() {
        // Three groups of one item each; the third holds only a reqid.
        NewAdInfo info = AdInfoParser.parseAdInfo("{\"result\":1,\"message\":\"ok\",\"data\":[[" + IMAGE_AD + "],[" + VIDEO_AD + "],[{\"reqid\":\"r3\"}]]}");

        assertEquals(1, info.getResult());
        assertEquals("ok", info.getMessage());
        NewAdInfo.DataBean image = info.getData().get(0).get(0);
        assertEquals("r1", image.getReqid());
        assertEquals(5, image.getAd_from());
        assertEquals("Shoes", image.getTitle());
        assertEquals("2.1", image.getApp_ver());
        assertEquals("pos", image.getUnionInfo().getPositionId());
        assertEquals(Arrays.asList("m1", "m2"), image.getImage_urls());
        assertEquals(Arrays.asList("t1"), image.getImp_trackers());
        assertEquals(Arrays.asList("c1"), image.getClick_trackers());
        // The image ad has no "video" key, so getVideo is null.
        assertNull(image.getVideo());
        NewAdInfo.DataBean video = info.getData().get(1).get(0);
        assertEquals("3.0", video.getApp_ver());
        assertEquals("u", video.getVideo().getUrl());
        assertEquals(15, video.getVideo().getDuration());
        assertEquals(360, video.getVideo().getHeight());
        // The four list fields are missing from the bare item, yet each getter returns an empty
        // list rather than null, so the sizes sum to 0.
        NewAdInfo.DataBean bare = info.getData().get(2).get(0);
        assertEquals(0, bare.getIcon_url().size() + bare.getImage_urls().size()
                + bare.getImp_trackers().size() + bare.getClick_trackers().size());
    }

    @Test
    public void badItemIsDroppedAndBadGroupLeavesDataUnset() {
        // icon_url holds a number where strings belong, which makes this item invalid.
        String badItem = "{\"reqid\":\"bad\",\"icon_url\":[1]}";
        List<List<NewAdInfo.DataBean>> data = AdInfoParser.parseAdInfo(
                "{\"result\":1,\"data\":[[" + badItem + "," + VIDEO_AD + "],[" + badItem + "]]}").getData();
        // The invalid item is dropped but its group survives: group 0 keeps only the video ad
        // "r2", and group 1 becomes empty rather than disappearing.
        assertEquals(2, data.size());
        assertEquals(1, data.get(0).size());
        assertEquals("r2", data.get(0).get(0).getReqid());
        assertEquals(0, data.get(1).size());

        // Here the second group is the string "x" rather than an array: message is still read, but
        // data is left null.
        NewAdInfo info = AdInfoParser.parseAdInfo("{\"result\":1,\"message\":\"m\",\"data\":[[" + IMAGE_AD + "],\"x\"]}");
        assertEquals("m", info.getMessage());
        assertNull(info.getData());
    }
}
