/*
 * Holds the settings of a line label, plus the inherited position, size and rotation: whether it
 * is solid or dotted. bindLineType leaves this object unchanged, passes a clone carrying the new
 * type to the hook listener and reports AttrEnum.LineType. createLabel builds a LineLabel laid out
 * by buildLayoutParams.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;
import android.widget.FrameLayout;

import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;
import com.braleto.nlcloudlabel.widget.label.view.LineLabel;

public class LineAttr extends Attr {
    public static final int SOLID_LINE = 0;//实线
    public static final int DOTTED_LINE = 1;//虚线
    private int lineType; // eg:实线、虚线

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    /**
     * An unchanged type returns early. Each listener is skipped when null, so binding without
     * listeners does nothing and does not throw.
     */
    public void bindLineType(int lineType){
        if (this.lineType == lineType){
            return;
        }
        LineAttr newAttr = clone();
        newAttr.lineType = lineType;

        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.LineType);
        }
    }

    @Override
    public LineAttr clone() {
        LineAttr attr = new LineAttr();
        attr.onPropertiesChangeCallback = onPropertiesChangeCallback;
        attr.onPropertiesHookListener = onPropertiesHookListener;
        attr.setLineType(this.lineType);
        attr.setLabelId(getLabelId());
        attr.setRotation(getRotation());
        attr.setWidth(getWidth());
        attr.setHeight(getHeight());
        attr.setLeft(getLeft());
        attr.setTop(getTop());
        attr.setName(getName());
        return attr;
    }

    @Override
    public Boolean[] showConfig(){
        return new Boolean[]{false, false, false, false, false, false,
                false, false, true, false, false};
    }

    @Override
    public ILabel createLabel(Context context) {
        LineLabel lineLabel = new LineLabel(context,this);
        FrameLayout.LayoutParams layoutParams = buildLayoutParams();
        lineLabel.setLayoutParams(layoutParams);
        return lineLabel;
    }

}
