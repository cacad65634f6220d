/*
 * Turns the JSON text of an ad response into a NewAdInfo: the top-level result code and message,
 * plus a list of groups, each a list of DataBean ads read from the nested arrays under data. Each
 * ad gets its scalar fields, an optional UnionInfoBean, a VideoInfo when its creative type is 2,
 * and string lists for icons, images and trackers. Missing keys fall back to the org.json opt
 * defaults (0 for ints, empty text for strings). JSON errors are printed rather than thrown, and
 * the object built up to that point is returned.
 */
package com.obvadex.mediation.network;

import com.obvadex.b.ObvaDexLogUtil;
import com.obvadex.bean.NewAdInfo;
import com.obvadex.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoParser {

    /**
     * Used as the log tag when each image URL is logged while parsing.
     */
    public static final String TAG = "ServerDataGsonParseUtils";

    /**
     * 获取返回广告信息
     */
    public static NewAdInfo parseAdInfo(String response) {
        // Created before parsing so that when the JSON cannot be read, the caller still gets this
        // object with whatever fields were set before the failure.
        NewAdInfo newAdInfo = new NewAdInfo();
        // The outer list keeps the order of the inner arrays under data, one group per inner
        // array.
        List<List<NewAdInfo.DataBean>> list = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(response);
            // optInt yields 0 when result is missing or not numeric, so a response without it
            // reads as result 0.
            int result = root.optInt("result");
            newAdInfo.setResult(result);
            String message = root.optString("message");
            newAdInfo.setMessage(message);
            // optJSONArray returns null for a missing or non-array data; in that case the loop is
            // skipped and an empty list is stored.
            JSONArray dataArray = root.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    // getJSONArray throws when an element of data is not an array. That
                    // JSONException jumps to the outer catch and skips setData, so groups parsed
                    // before it are not stored either.
                    JSONArray groupArray = dataArray.getJSONArray(i);
                    List<NewAdInfo.DataBean> group = new ArrayList<>();
                    if (groupArray != null) {
                        for (int j = 0; j < groupArray.length(); j++) {
                            NewAdInfo.DataBean dataBean = new NewAdInfo.DataBean();
                            // This call is outside the inner try. An entry that is not an object
                            // throws JSONException to the outer catch and ends the whole parse.
                            JSONObject data = groupArray.getJSONObject(j);
                            // Exceptions from here on drop only this one ad: the catch below skips
                            // group.add, and the loop moves on to the next entry.
                            try {
                                String reqid = data.optString("reqid");
                                dataBean.setReqid(reqid);
                                int action = data.optInt("action");
                                dataBean.setAction(action);
                                int ad_from = data.optInt("ad_from");
                                dataBean.setAd_from(ad_from);
                                String aid = data.optString("aid");
                                if (aid != null) {
                                    dataBean.setAid(aid);
                                } else {
                                    dataBean.setAid("");
                                }
                                // Kept in a local because it also selects the video branch further
                                // down.
                                int creative_type = data.optInt("creative_type");
                                dataBean.setCreative_type(creative_type);
                                int h = data.optInt("h");
                                dataBean.setH(h);
                                int w = data.optInt("w");
                                dataBean.setW(w);
                                String target_url = data.optString("target_url");
                                dataBean.setTarget_url(target_url);
                                String deeplink_url = data.optString("deeplink_url");
                                dataBean.setDeeplink_url(deeplink_url);
                                String dlUrl = data.optString("dlUrl");
                                dataBean.setDlUrl(dlUrl);
                                int information = data.optInt("information");
                                dataBean.setInformation(information);
                                String positionId = data.optString("positionId");
                                dataBean.setPositionId(positionId);
                                int refresh_interval = data.optInt("refresh_interval");
                                dataBean.setRefresh_interval(refresh_interval);
                                String title = data.optString("title");
                                dataBean.setTitle(title);
                                String description = data.optString("description");
                                dataBean.setDescription(description);
                                String download_file_name = data.optString("download_file_name");
                                dataBean.setDownload_file_name(download_file_name);
                                int app_bundle = data.optInt("app_bundle");
                                dataBean.setApp_bundle(app_bundle);
                                int download_tip = data.optInt("download_tip");
                                dataBean.setDownload_tip(download_tip);
                                int file_size = data.optInt("file_size");
                                dataBean.setFile_size(file_size);
                                String app_ver = data.optString("app_ver");
                                dataBean.setApp_ver(app_ver);

                                /*联盟广告信息*/
                                JSONObject unionInfoObject = data.optJSONObject("unionInfo");
                                // unionInfo is optional; when it is absent, setUnionInfo is not
                                // called for this bean.
                                if (unionInfoObject != null) {
                                    NewAdInfo.DataBean.UnionInfoBean unionInfoBean = new NewAdInfo.DataBean.UnionInfoBean();
                                    // This catch keeps a failure inside this block from dropping
                                    // the whole ad, and the bean is attached either way.
                                    try {
                                        String appId = unionInfoObject.optString("appId");
                                        unionInfoBean.setAppId(appId);
                                        String positionIdUnion = unionInfoObject.optString("positionId");
                                        unionInfoBean.setPositionId(positionIdUnion);
                                        int renderType = unionInfoObject.optInt("renderType");
                                        unionInfoBean.setRenderType(renderType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dataBean.setUnionInfo(unionInfoBean);
                                }

                                // Only creative_type 2 reads a video object. For example,
                                // creative_type 1 or a missing value (read as 0) takes the else
                                // branch, and the bean gets no VideoInfo.
                                if (creative_type == 2) {
                                    ObvaDexLogUtil.d(true, "视频广告");
                                    JSONObject videoObject = null;
                                    try {
                                        // Unlike optJSONObject, getJSONObject throws when video is
                                        // missing or not an object. The catch leaves videoObject
                                        // null, so the ad is still kept, only without video.
                                        videoObject = data.getJSONObject("video");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (videoObject != null) {
                                        ObvaDexLogUtil.d(true, "videoObject 不为null");
                                        VideoInfo videoInfoBean = new VideoInfo();
                                        try {
                                            String id = videoObject.optString("id");
                                            videoInfoBean.setId(id);
                                            String url = videoObject.optString("url");
                                            videoInfoBean.setUrl(url);
                                            int duration = videoObject.optInt("duration");
                                            videoInfoBean.setDuration(duration);
                                            String thumbnail = videoObject.optString("thumbnail");
                                            videoInfoBean.setThumbnail(thumbnail);
                                            int size = videoObject.optInt("size");
                                            videoInfoBean.setSize(size);
                                            int width = videoObject.optInt("width");
                                            videoInfoBean.setWidth(width);
                                            int height = videoObject.optInt("height");
                                            videoInfoBean.setHeight(height);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        ObvaDexLogUtil.d(true, "videoInfoBean:" + videoInfoBean.toString());
                                        dataBean.setVideo(videoInfoBean);
                                    } else {
                                        ObvaDexLogUtil.d(true, "videoObject 为null");
                                    }
                                } else {
                                    ObvaDexLogUtil.d(true, "广告是图文广告!");
                                }

                                JSONArray iconUrlArray = data.optJSONArray("icon_url");
                                // A fresh list is set even when the key is missing or the array is
                                // empty, so readers see an empty list rather than no list.
                                List<String> iconUrlList = new ArrayList<>();
                                if (iconUrlArray != null && iconUrlArray.length() > 0) {
                                    for (int k = 0; k < iconUrlArray.length(); k++) {
                                        // Each element is cast to String. A number or object in
                                        // the array throws ClassCastException, which the per-ad
                                        // catch handles by dropping the whole ad rather than just
                                        // that URL.
                                        iconUrlList.add((String) iconUrlArray.get(k));
                                    }
                                }
                                dataBean.setIcon_url(iconUrlList);

                                JSONArray imageUrlArray = data.optJSONArray("image_urls");
                                List<String> imageUrlList = new ArrayList<>();
                                if (imageUrlArray != null && imageUrlArray.length() > 0) {
                                    for (int k = 0; k < imageUrlArray.length(); k++) {
                                        // Each image URL is logged at error level under TAG before
                                        // it is added.
                                        ObvaDexLogUtil.e(TAG, "imageUrlArray: " + imageUrlArray.get(k));
                                        imageUrlList.add((String) imageUrlArray.get(k));
                                    }
                                }
                                dataBean.setImage_urls(imageUrlList);
                                String video_tracker = data.optString("video_tracker");
                                if (video_tracker == null && "".equals(video_tracker)) {
                                    dataBean.setVideo_tracker("");
                                } else {
                                    dataBean.setVideo_tracker(video_tracker);
                                }

                                // Impression and click trackers follow the same rule as icons: an
                                // empty list when absent, and the whole ad dropped on a non-string
                                // element.
                                JSONArray impTrackersArray = data.optJSONArray("imp_trackers");
                                List<String> impTrackersList = new ArrayList<>();
                                if (impTrackersArray != null && impTrackersArray.length() > 0) {
                                    for (int k = 0; k < impTrackersArray.length(); k++) {
                                        impTrackersList.add((String) impTrackersArray.get(k));
                                    }
                                }
                                dataBean.setImp_trackers(impTrackersList);

                                JSONArray clickTrackersArray = data.optJSONArray("click_trackers");
                                List<String> clickTrackersList = new ArrayList<>();
                                if (clickTrackersArray != null && clickTrackersArray.length() > 0) {
                                    for (int k = 0; k < clickTrackersArray.length(); k++) {
                                        clickTrackersList.add((String) clickTrackersArray.get(k));
                                    }
                                }
                                dataBean.setClick_trackers(clickTrackersList);
                                // Reached only when no exception escaped from reading the fields
                                // above, so a partly read bean never enters the group.
                                group.add(dataBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Each group is added even when every entry in it failed, so a group's index
                    // matches its position in data.
                    list.add(group);
                }
            }
            // Runs only when no JSONException escaped from the loops above.
            newAdInfo.setData(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newAdInfo;
    }
}
