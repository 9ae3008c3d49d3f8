/*
 * Alignment and spacing choices offered in the controller's gravity row, each carrying the
 * drawable shown for it. LabelController builds the row from values(), so declaration order is
 * display order.
 */
package com.braleto.nlcloudlabel.widget.label;

import com.braleto.nlcloudlabel.R;

public enum LabelGravityEnum {
    HORIZONTAL_LEFT_ALIGNMENT(R.drawable.ic_label_gravity_1),//1: 水平左对齐、0：垂直居中对齐;
    HORIZONTAL_CENTER_ALIGNMENT(R.drawable.ic_label_gravity_2), //2:水平居中对齐 、0：垂直居中对齐;
    HORIZONTAL_RIGHT_ALIGNMENT(R.drawable.ic_label_gravity_3),//3:水平右对齐 、0：垂直居中对齐;
    VERTICAL_TOP_ALIGNMENT(R.drawable.ic_label_gravity_4),//4:顶端对齐 、0：水平垂直居中对齐;
    VERTICAL_CENTER_ALIGNMENT(R.drawable.ic_label_gravity_5),//5:垂直居中对齐 、0：水平垂直居中对齐;
    VERTICAL_BOTTOM_ALIGNMENT(R.drawable.ic_label_gravity_6),//6:底端对齐 、0：水平垂直居中对齐;
    HORIZONTAL_EQUIDISTANT(R.drawable.ic_label_gravity_7), //7:水平等间距
    VERTICAL_EQUIDISTANT(R.drawable.ic_label_gravity_8), //8:垂直等间距
    ;

    private int icon;

    LabelGravityEnum(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Enum constants are single shared instances, so a new icon set here shows for every later use
     * of that constant.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
