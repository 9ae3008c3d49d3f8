/*
 * Serializable paper size plus paper id, where the id alone decides the paper type label.
 */
package com.braleto.nlcloudlabel.bean;

import java.io.Serializable;

public class PaperInfo implements Serializable {
    public int width;
    public int height;
    public long paperId;  //纸张id

    /**
     * Leaves width, height and id at 0, which getPaperType reports as white.
     */
    public PaperInfo() {

    }

    public PaperInfo(int width, int height, long paperId) {
        this.width = width;
        this.height = height;
        this.paperId = paperId;
    }

    /**
     * Id 0 gives white ("白色"); every other id, negative ones included, gives colour ("彩色").
     */
    public String getPaperType() {
        if (paperId == 0) {
            return "白色";
        }
        else {
            return "彩色";
        }
    }

    @Override
    public String toString() {
        return "PaperInfo{" +
                "width=" + width +
                ", height=" + height +
                ", paperId=" + paperId +
                '}';
    }
}
