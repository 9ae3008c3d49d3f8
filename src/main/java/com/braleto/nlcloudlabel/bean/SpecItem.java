package com.braleto.nlcloudlabel.bean;

/**
 * A label size range in millimetres, both ends included, sent as sizeStart and sizeEnd.
 */
public class SpecItem {
    private final int sizeStart;
    private final int sizeEnd;

    public SpecItem(int sizeStart, int sizeEnd) {
        this.sizeStart = sizeStart;
        this.sizeEnd = sizeEnd;
    }

    public int getSizeStart() {
        return sizeStart;
    }

    public int getSizeEnd() {
        return sizeEnd;
    }

    /**
     * The tab text, for example 31-40mm.
     */
    @Override
    public String toString() {
        return sizeStart + "-" + sizeEnd + "mm";
    }
}
