/*
 * Serializable holder of parsed sheet data: title lists the column names in order, and list holds
 * one map per data row, keyed by those names.
 */
package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Excel 数据：第一行为列名，其后每行一条 列名→值。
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
