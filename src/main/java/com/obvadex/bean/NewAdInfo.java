/*
 * Holds the parsed ad reply: a result code, a message and the ads in nested lists, one inner list
 * per group. Each DataBean is one ad with its ids, display text, creative details, the network ids
 * in UnionInfoBean and lists of tracker URLs. Field names follow the reply's JSON keys as the
 * example's template writes them, such as ad_from and imp_trackers. Getters return the stored
 * objects and setters keep the reference given, so lists are shared, not copied, and any field
 * never set stays null or 0.
 */
package com.obvadex.bean;

import java.util.List;

/**
 * The ad server's reply: its result, message and the ads, in the server's groups.
 */
public class NewAdInfo {
    /**
     * The example's reply sets 1 here, with message ok.
     */
    private int result;
    private String message;
    /**
     * The outer index picks a group and the inner index an ad. The example passes group 0 whole to
     * the splash adapter and only get(1).get(0) to the native-ad adapter. It is null until set, so
     * getData().size() throws before then.
     */
    private List<List<DataBean>> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live list, so a change made by one caller shows up for every other holder of
     * this NewAdInfo.
     */
    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    /**
     * One ad.
     */
    public static class DataBean {
        /**
         * The server's request id. reportEvent sends it as reqid, beside the separate reqId that
         * the caller passes in.
         */
        private String reqid;
        private int action;
        /**
         * Sent with each stage report, next to reqid and aid.
         */
        private int ad_from;
        private String aid;
        private int creative_type;
        private int h;
        private int w;
        private String target_url;
        private String deeplink_url;
        private String dlUrl;
        private int information;
        /**
         * Separate from unionInfo's positionId. The example's ads set only the latter, so this
         * field stays null for them.
         */
        private String positionId;
        private int refresh_interval;
        private String title;
        private String description;
        private String download_file_name;
        private int app_bundle;
        private int download_tip;
        private int file_size;
        private String app_ver;
        /**
         * The splash test expects an ad whose unionInfo positionId is empty to fail with the
         * network's no-ad code.
         */
        private UnionInfoBean unionInfo;
        /**
         * Stays null for ads without a video; none of the example's ads carry one.
         */
        private VideoInfo video;
        /**
         * The example's ads send an empty list here and another for image_urls.
         */
        private List<String> icon_url;
        private List<String> image_urls;
        private String video_tracker;
        /**
         * URLs that the splash test expects to be fetched by GET once the ad is shown; the test
         * checks only the first.
         */
        private List<String> imp_trackers;
        /**
         * URLs that the splash test expects to be fetched by GET on a click; the test checks only
         * the first.
         */
        private List<String> click_trackers;

        public String getReqid() {
            return reqid;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getAd_from() {
            return ad_from;
        }

        public void setAd_from(int ad_from) {
            this.ad_from = ad_from;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getCreative_type() {
            return creative_type;
        }

        public void setCreative_type(int creative_type) {
            this.creative_type = creative_type;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getDeeplink_url() {
            return deeplink_url;
        }

        public void setDeeplink_url(String deeplink_url) {
            this.deeplink_url = deeplink_url;
        }

        public String getDlUrl() {
            return dlUrl;
        }

        public void setDlUrl(String dlUrl) {
            this.dlUrl = dlUrl;
        }

        public int getInformation() {
            return information;
        }

        public void setInformation(int information) {
            this.information = information;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public int getRefresh_interval() {
            return refresh_interval;
        }

        public void setRefresh_interval(int refresh_interval) {
            this.refresh_interval = refresh_interval;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownload_file_name() {
            return download_file_name;
        }

        public void setDownload_file_name(String download_file_name) {
            this.download_file_name = download_file_name;
        }

        public int getApp_bundle() {
            return app_bundle;
        }

        public void setApp_bundle(int app_bundle) {
            this.app_bundle = app_bundle;
        }

        public int getDownload_tip() {
            return download_tip;
        }

        public void setDownload_tip(int download_tip) {
            this.download_tip = download_tip;
        }

        public int getFile_size() {
            return file_size;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public String getApp_ver() {
            return app_ver;
        }

        public void setApp_ver(String app_ver) {
            this.app_ver = app_ver;
        }

        public UnionInfoBean getUnionInfo() {
            return unionInfo;
        }

        public void setUnionInfo(UnionInfoBean unionInfo) {
            this.unionInfo = unionInfo;
        }

        public VideoInfo getVideo() {
            return video;
        }

        public void setVideo(VideoInfo video) {
            this.video = video;
        }

        public List<String> getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(List<String> icon_url) {
            this.icon_url = icon_url;
        }

        public List<String> getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(List<String> image_urls) {
            this.image_urls = image_urls;
        }

        public String getVideo_tracker() {
            return video_tracker;
        }

        public void setVideo_tracker(String video_tracker) {
            this.video_tracker = video_tracker;
        }

        public List<String> getImp_trackers() {
            return imp_trackers;
        }

        public void setImp_trackers(List<String> imp_trackers) {
            this.imp_trackers = imp_trackers;
        }

        public List<String> getClick_trackers() {
            return click_trackers;
        }

        public void setClick_trackers(List<String> click_trackers) {
            this.click_trackers = click_trackers;
        }

        /**
         * The ad network's own ids for this ad.
         */
        public static class UnionInfoBean {
            /**
             * The network's app id; the example and the test both use gdt-app.
             */
            private String appId;
            private String positionId;
            /**
             * Never set by the example or the test, so it keeps the int default 0.
             */
            private int renderType;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public int getRenderType() {
                return renderType;
            }

            public void setRenderType(int renderType) {
                this.renderType = renderType;
            }
        }
    }
}
