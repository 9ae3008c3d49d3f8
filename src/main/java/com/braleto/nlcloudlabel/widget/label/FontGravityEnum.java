/*
 * Text alignment choices, each carrying the index used by the gravity picker.
 */
package com.braleto.nlcloudlabel.widget.label;

/**
 * 文字对齐方式
 */
public enum FontGravityEnum {

    ALIGN_LEFT(0),
    CENTER(1),
    ALIGN_RIGHT(2),
    TILE(3);

    private int code;

    FontGravityEnum(int code) {
        this.code = code;
    }

}
