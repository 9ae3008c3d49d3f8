package com.braleto.nlcloudlabel.bean;

import com.braleto.nlcloudlabel.helper.LabelFileHelper;

/**
 * A downloadable font: its name, the key of its file and of its preview image.
 */
public class FontItem {
    private String name;
    private String fileKey;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Whether the font file has been downloaded.
     */
    public boolean isSelected() {
        return LabelFileHelper.getInstance().isFileExist(fileKey);
    }
}
