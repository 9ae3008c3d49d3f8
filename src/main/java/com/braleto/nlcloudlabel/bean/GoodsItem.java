package com.braleto.nlcloudlabel.bean;

/**
 * A goods entry of the mall: picture key, name, its spec's name and the page that sells it.
 */
public class GoodsItem {
    private String avatar;
    private String name;
    private String standardName;
    private String url;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
