/*
 * Serializable model of one label template: canvas size, name, row count, background, paper
 * direction, Excel binding and the attribute list of its labels. bindWidth and bindHeight change
 * the size and notify onPropertiesChangeCallback only when the value really changes.
 */
package com.braleto.nlcloudlabel.widget.label;

import com.alibaba.fastjson.annotation.JSONField;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;

import java.io.Serializable;
import java.util.List;

public class LabelCanvas implements Serializable {
    public long id;
    @JSONField
    public int position;//标记在列表中的位置
    public String name;//模板名称
    public int rowNumber;//排数
    public String background;//背景图片
    public int printDirection;//出纸方向,0：左出纸，1：右出纸
    public int width;//画布宽度
    public int height;//画布高度
    public List<Attr> labels;
    public String excelName;  //excel文件名
    public ExcelInfo excelItems;//excel变量
    public int supportScan;// 模板是否支持扫描绑定,0-不支持,1-支持
    //不需要序列化得属性
    @JSONField
    public transient OnPropertiesChangeCallback onPropertiesChangeCallback;//属性修改回调
    /**
     * Like the callback, it is transient, so Java serialization of a canvas leaves it out.
     */
    public transient byte[] thumbnail;


    public LabelCanvas() {
    }

    /**
     * printDirection is left at 0, which its field comment gives as left-side paper exit.
     */
    public LabelCanvas(String name, int rowNumber, String background, int width, int height) {
        this.name = name;
        this.rowNumber = rowNumber;
        this.background = background;
        this.width = width;
        this.height = height;
    }

    public LabelCanvas(String name, int rowNumber, String background, int width, int height, int printDirection) {
        this.name = name;
        this.rowNumber = rowNumber;
        this.background = background;
        this.width = width;
        this.height = height;
        this.printDirection = printDirection;
    }

    /**
     * An equal width returns before the callback, so repeated binds of the same value fire
     * nothing. A changed value needs onPropertiesChangeCallback to be set, since it is called
     * without a null check.
     */
    public void bindWidth(int width) {
        if (this.width == width) return;
        this.width = width;
        onPropertiesChangeCallback.onChange(AttrEnum.Width);
    }

    /**
     * Same rule as bindWidth, reporting AttrEnum.Height.
     */
    public void bindHeight(int height) {
        if (this.height == height) return;
        this.height = height;
        onPropertiesChangeCallback.onChange(AttrEnum.Height);
    }


}
