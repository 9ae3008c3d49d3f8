package com.braleto.nlcloudlabel.bean;

/**
 * A home banner: its picture's file key, and the page it opens with that page's title.
 */
public class BannerItem {
    private String pictureKey;
    private String url;
    private String detail;

    public String getPictureKey() {
        return pictureKey;
    }

    public void setPictureKey(String pictureKey) {
        this.pictureKey = pictureKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
