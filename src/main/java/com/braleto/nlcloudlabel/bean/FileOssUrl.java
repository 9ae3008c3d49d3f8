package com.braleto.nlcloudlabel.bean;

/**
 * An upload slot from the server: the file key to keep and the URL to PUT the bytes to.
 */
public class FileOssUrl {
    private String key;
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
