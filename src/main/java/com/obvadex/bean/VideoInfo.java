/*
 * Plain holder for one ad's video: its id, URL and thumbnail, plus an int duration, size, width
 * and height that are each 0 until set.
 */
package com.obvadex.bean;

/**
 * The video of a video ad (creative_type 2).
 */
public class VideoInfo {
    private String id;
    private String url;
    private int duration;
    private String thumbnail;
    private int size;
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // Strings go in single quotes and ints go bare, and a null string prints as null. For
        // example, id null, url v.mp4 and duration 15 give VideoInfo{id='null', url='v.mp4',
        // duration=15, ...}.
        return "VideoInfo{id='" + id + "', url='" + url + "', duration=" + duration + ", thumbnail='" + thumbnail
                + "', size=" + size + ", width=" + width + ", height=" + height + "}";
    }
}
