package com.braleto.nlcloudlabel.bean;

/**
 * One feedback sent by the user; picList holds up to three image file keys, comma-separated.
 */
public class FeedbackItem {
    private String updatedDate;
    private String content;
    private String picList;

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }
}
