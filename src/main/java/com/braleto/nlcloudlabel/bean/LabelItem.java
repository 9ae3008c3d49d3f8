/*
 * Record of a cloud label template as parsed from JSON: server id, name, the file key of its label
 * file, the thumbnail's key, the last-use date as text, and its width and height. When a shared QR
 * code is opened, MainActivity parses the code into this type and reads only the file key and the
 * name.
 */
package com.braleto.nlcloudlabel.bean;

/**
 * A label (template) kept in the cloud. avatar is the thumbnail's file key and fileKey the label file's key.
 */
public class LabelItem {
    /**
     * Not carried over when a shared label is opened, so the opened copy has no link to this id.
     */
    private long id;
    private String name;
    private String fileKey;
    private String avatar;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String lastUsageDate;
    private int width;
    private int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getLastUsageDate() {
        return lastUsageDate;
    }

    public void setLastUsageDate(String lastUsageDate) {
        this.lastUsageDate = lastUsageDate;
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
}
