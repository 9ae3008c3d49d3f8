/*
 * Draws a line of a chosen type as a label inside a LabelView. init inflates the layout and finds
 * the divider, supplying a 100 by 20 dp default attr when none is given. It then applies the line
 * type and registers for property changes, without calling refresh. refresh stores a new attr,
 * sizes the parent and replays onChange for every AttrEnum value; only width, height, line type
 * and rotation have an effect.
 */
package com.braleto.nlcloudlabel.widget.label.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.widget.DividerView;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.attr.LineAttr;

public class LineLabel extends LinearLayout implements ILabel<LineAttr>, OnPropertiesChangeCallback {

    private static final String TAG = LineLabel.class.getSimpleName();

    private DividerView divider;

    private LineAttr lineAttr;

    public LineLabel(Context context) {
        this(context, null);
    }

    public LineLabel(Context context, LineAttr attr) {
        super(context);
        init(attr);
    }

    @Override
    public void init(LineAttr attr) {
        inflate(getContext(), R.layout.layout_label_line, this);
        divider = findViewById(R.id.divider);
        // Only the default attr sets this view's own layout params; an attr passed in leaves them
        // as they are.
        if (attr == null) {
            attr = new LineAttr();
            attr.setName(LabelTypeEnum.Line.toString());
            attr.setWidth(AppUtil.dp2px(getContext(), 100));
            attr.setHeight(AppUtil.dp2px(getContext(), 20));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(attr.getWidth(), attr.getHeight());
            setLayoutParams(lp);
        }
        this.lineAttr = attr;
        // Applied before the callback is registered, so the divider starts with the attr's line
        // type.
        setLineType();
        attr.onPropertiesChangeCallback = this;
    }

    @Override
    public LineAttr getAttr() {
        return lineAttr;
    }

    @Override
    public void setAttr(LineAttr attr) {
        this.lineAttr = attr;
    }

    @Override
    public void refresh(LineAttr attr) {
        this.lineAttr = attr;
        LabelView labelView = (LabelView) getParent();
        // The parent is cast and used with no null check, so refresh needs this view already
        // inside a LabelView.
        labelView.setLayoutParams(attr.buildLayoutParams());
        for (AttrEnum e : AttrEnum.values()) {
            onChange(e);
        }
    }

    /**
     * 设置线类型
     */
    private void setLineType() {
        divider.setLineType(lineAttr.getLineType());
    }

    @Override
    public void onChange(AttrEnum attrEnum) {
        // Every handled case uses the parent, so onChange also needs this view to sit inside a
        // LabelView.
        LabelView labelView = (LabelView) getParent();
        if (attrEnum == AttrEnum.Height || attrEnum == AttrEnum.Width) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(lineAttr.getWidth(), lineAttr.getHeight());
            lp.setMargins(lineAttr.getLeft(), lineAttr.getTop(), 0, 0);
            labelView.setLayoutParams(lp);
        } else if (attrEnum == AttrEnum.LineType) {
            setLineType();
        } else if (attrEnum == AttrEnum.Rotation) {
            labelView.setRotation(lineAttr.getRotation());
        }
    }
}
