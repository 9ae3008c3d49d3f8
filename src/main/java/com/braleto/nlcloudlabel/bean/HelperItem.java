package com.braleto.nlcloudlabel.bean;

/**
 * A help entry: cover image key, title and the file key of its video.
 */
public class HelperItem {
    private String image;
    private String title;
    private String videoKey;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
