package com.braleto.nlcloudlabel.bean;

/**
 * An icon of the cloud library; the key names its SVG file.
 */
public class IconItem {
    private String iconKey;

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }
}
