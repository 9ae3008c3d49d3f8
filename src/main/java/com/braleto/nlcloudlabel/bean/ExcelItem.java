/*
 * Serializable record of one sheet file stored in the cloud: server id, display name, the file key
 * used to fetch its content, and the creation date as the server's text.
 */
package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;

/**
 * 云端的一个 Excel 文件。
 */
public class ExcelItem implements Serializable {
    /**
     * Stays 0 when the parsed data has no id.
     */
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
