package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The data of a sheet: the column titles of its first row and one map (title to value) per later
 * row.
 */
public class ExcelInfo implements Serializable {
    private List<String> title;
    private List<Map<String, String>> list;

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
