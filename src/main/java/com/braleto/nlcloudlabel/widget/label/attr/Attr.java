/*
 * Base for a label element's properties: name, position, size, rotation and an id, plus two
 * transient listeners kept out of JSON. The bindX methods never change this object. They clone it,
 * set the new value on the clone, pass the clone to the hook's onBefore, then tell the change
 * callback which keys changed. Only the plain setters, setLabelLayoutParams and convert write this
 * object's fields directly. Subclasses supply clone, showConfig and createLabel.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.annotation.JSONField;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesHookListener;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;

import java.io.Serializable;

/**
 * 标签属性基类：类型名、位置、大小、旋转角度。
 * 编辑时以 px 保存，写入文件时由 convert 换算成画布单位的千分之一。
 */
public abstract class Attr implements Serializable {

    /**
     * 属性变更前的钩子（LabelGroup 内部类），不参与序列化
     */
    @JSONField(serialize = false, deserialize = false)
    public transient OnPropertiesHookListener onPropertiesHookListener;
    /**
     * 属性变更回调（标签视图），不参与序列化
     */
    @JSONField(serialize = false, deserialize = false)
    public transient OnPropertiesChangeCallback onPropertiesChangeCallback;
    /**
     * 打印时旋转修正后的位置
     */
    @JSONField(serialize = false)
    public int transformLeft, transformTop;

    private String name;
    private int left;
    private int top;
    /**
     * 未设置大小的标签（新建的文本、日期）随内容大小
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int rotation;
    private int labelId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Only the getter is marked, so labelId is left out of written JSON, while setLabelId is still
     * there for parsing.
     */
    @JSONField(serialize = false)
    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    /**
     * 克隆一份新属性交给钩子，再通知视图
     */
    private void bind(Attr newAttr, AttrEnum... keys) {
        // The hook sees the clone before any view is told about the change.
        if (onPropertiesHookListener != null) {
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null) {
            for (AttrEnum key : keys) {
                onPropertiesChangeCallback.onChange(key);
            }
        }
    }

    public void bindWidth(int width) {
        // An equal value returns before cloning, so neither listener fires.
        if (this.width == width) {
            return;
        }
        Attr newAttr = clone();
        newAttr.width = width;
        bind(newAttr, AttrEnum.Width);
    }

    public void bindHeight(int height) {
        if (this.height == height) {
            return;
        }
        Attr newAttr = clone();
        newAttr.height = height;
        bind(newAttr, AttrEnum.Height);
    }

    /**
     * 条码视图只响应 Size，其它视图只响应 Width/Height，两者都通知
     */
    public void bindSize(int width, int height) {
        // Unlike the single-value binds, there is no equality check here: it clones and notifies
        // even when the size is unchanged.
        Attr newAttr = clone();
        newAttr.width = width;
        newAttr.height = height;
        bind(newAttr, AttrEnum.Size, AttrEnum.Width);
    }

    public void bindRotation(int rotation) {
        if (this.rotation == rotation) {
            return;
        }
        Attr newAttr = clone();
        newAttr.rotation = rotation;
        bind(newAttr, AttrEnum.Rotation);
    }

    /**
     * 拖动或对齐后的布局：新位置经钩子记入标签栈
     */
    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        bind(cloneByLayoutParams(layoutParams), AttrEnum.LayoutParam);
    }

    /**
     * 多选移动：只更新自身，不通知
     */
    public void setLabelLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // The margins become left and top, and the width and height are copied as they are,
        // including WRAP_CONTENT.
        left = layoutParams.leftMargin;
        top = layoutParams.topMargin;
        width = layoutParams.width;
        height = layoutParams.height;
    }

    public Attr cloneByLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // The clone is taken first and then changed, so this object's own geometry stays as it
        // was.
        Attr attr = clone();
        attr.setLabelLayoutParams(layoutParams);
        return attr;
    }

    public FrameLayout.LayoutParams buildLayoutParams() {
        // The inverse of setLabelLayoutParams: a round trip through both keeps all four values.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        return layoutParams;
    }

    /**
     * 单位换算：位置和大小乘以 scale（保存时 px→千分之一画布单位，读取时反之）
     */
    public void convert(boolean toPx, double scale, boolean excelEnable) {
        // Each value is rounded on its own. With scale 0.5, left 3 becomes 2 (1.5 rounds up) and
        // width 5 becomes 3 (2.5 rounds up).
        left = (int) Math.round(left * scale);
        top = (int) Math.round(top * scale);
        width = (int) Math.round(width * scale);
        height = (int) Math.round(height * scale);
    }

    @Override
    public abstract Attr clone();

    public abstract Boolean[] showConfig();

    public abstract ILabel createLabel(Context context);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", left=" + left + ", top=" + top
                + ", width=" + width + ", height=" + height + ", rotation=" + rotation + ", labelId=" + labelId + '}';
    }
}
