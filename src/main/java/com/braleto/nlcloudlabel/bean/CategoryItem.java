package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;

/**
 * A category, sub-category or spec of a list. A null id stands for 全部 (no filter); parentId is
 * the category a mall sub-category belongs to.
 */
public class CategoryItem implements Serializable {
    private String id;
    private String name;
    private String parentId;

    public CategoryItem() {
    }

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
