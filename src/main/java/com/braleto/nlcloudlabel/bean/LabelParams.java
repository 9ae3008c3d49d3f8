/*
 * Plain holder for a label's two file keys, one for its thumbnail and one for its configuration
 * file, accessed through unchecked getters and setters.
 */
package com.braleto.nlcloudlabel.bean;

public class LabelParams {
    private String thumbnailFileKey;  // 标签缩略图
    private String labelFileKey;  // 标签配置文件

    public String getThumbnailFileKey() {
        return thumbnailFileKey;
    }

    public void setThumbnailFileKey(String thumbnailFileKey) {
        this.thumbnailFileKey = thumbnailFileKey;
    }

    public String getLabelFileKey() {
        return labelFileKey;
    }

    public void setLabelFileKey(String labelFileKey) {
        this.labelFileKey = labelFileKey;
    }
}
