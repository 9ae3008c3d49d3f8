package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;

/**
 * A sheet file kept in the cloud.
 */
public class ExcelItem implements Serializable {
    private long id;
    private String name;
    private String fileKey;
    private String createdDate;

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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
