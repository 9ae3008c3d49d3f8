/*
 * Enumerates label element kinds, pairing each with a display name, a drawable resource and the
 * attribute class used to edit it; the last three kinds have none. A static lookup turns a
 * constant's name into that class.
 */
package com.braleto.nlcloudlabel.bean;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.label.attr.CodeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.DateTimeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.GraphicsAttr;
import com.braleto.nlcloudlabel.widget.label.attr.ImageAttr;
import com.braleto.nlcloudlabel.widget.label.attr.LineAttr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

public enum LabelTypeEnum {

    //对应widget包下面的几个属性类
    Text("文本", R.drawable.ic_label_text, TextAttr.class),
    BarCode("条码", R.drawable.ic_label_bar_code, CodeAttr.class),
    QRCode("二维码", R.drawable.ic_label_qr_code, CodeAttr.class),
    Line("线条", R.drawable.ic_label_line, LineAttr.class),
    Graphics("图形", R.drawable.ic_label_figure, GraphicsAttr.class),
    DateTime("日期时间", R.drawable.ic_label_datetime, DateTimeAttr.class),
    Image("图片", R.drawable.ic_label_image, ImageAttr.class),
    Icon("图标", R.drawable.ic_label_icon, ImageAttr.class),

    //没有属性类的
    Scan("识别", R.drawable.ic_label_scan,null),
    Excel("Excel", R.drawable.ic_label_excel,null),
    ProductScan("商品扫描", R.drawable.ic_label_scan,null);


    public String name;
    public int resId;

    /**
     * Null for Scan, Excel and ProductScan; CodeAttr and ImageAttr are each shared by two kinds.
     */
    public Class attrClass;

    LabelTypeEnum(String name, int resId,Class attrClass) {
        this.name = name;
        this.resId = resId;
        this.attrClass=attrClass;
    }

    /**
     * Compares with the constant name from toString, e.g. "QRCode", not the display name field; an
     * unmatched or null name returns null, just as a kind with no attribute class does.
     */
    public static Class getAttrClassByName(String name) {
        for (LabelTypeEnum item : LabelTypeEnum.values()) {
            if (item.toString().equals(name)) {
                return item.attrClass;
            }
        }
        return null;
    }
}
