package com.braleto.nlcloudlabel.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * A picked image of the feedback form; a null file is the add tile (type 0), else an image (type 1).
 */
public class ImageItem implements MultiItemEntity {
    private final File file;

    public ImageItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getItemType() {
        return file == null ? 0 : 1;
    }
}
