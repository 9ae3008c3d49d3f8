/*
 * Holds the settings of a shape label, plus the inherited position and size: oval or rectangle,
 * fill type, line width and corner size. Each bind method leaves this object untouched. It passes
 * a clone carrying the new value to the hook listener and then reports the changed property to the
 * change callback. convert scales line width and corner along with the parent's geometry, and
 * createLabel builds a GraphicsLabel laid out by buildLayoutParams.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.view.GraphicsLabel;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;

/**
 * <Pre>
 *     描述: 图形标签属性
 * </Pre>
 */
public class GraphicsAttr extends Attr {

    /**
     * These are the values for graphiceType; new attributes start as ovals.
     */
    public static final int GRAPH_OVAL = 1;
    public static final int GRAPH_RECT = 0;
    private static final String TAG = GraphicsAttr.class.getSimpleName();
    private int graphiceType = GRAPH_OVAL; //1：椭圆 0：矩形

    private int fillType;
    private int lineWidth; // 线宽

    private int corner; // 边角


    public int getGraphiceType() {
        return graphiceType;
    }

    public void setGraphiceType(int graphiceType) {
        this.graphiceType = graphiceType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    /**
     * Returns early on an unchanged type, so neither listener fires; otherwise each listener is
     * skipped when null.
     */
    public void bindGraphicsType(int graphicsType) {
        if (graphiceType == graphicsType) {
            return;
        }
        GraphicsAttr newAttr = clone();
        newAttr.graphiceType = graphicsType;
        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.GraphType);
        }
    }

    /**
     * Same pattern as bindGraphicsType, reported as AttrEnum.LineWidth; bindCorner and
     * bindFillType follow it with their own AttrEnum values.
     */
    public void bindLineWidth(int lineWidth) {
        if (this.lineWidth == lineWidth) {
            return;
        }
        GraphicsAttr newAttr = clone();
        newAttr.lineWidth = lineWidth;

        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.LineWidth);
        }
    }

    public void bindCorner(int corner){
        if (this.corner == corner) {
            return;
        }
        GraphicsAttr newAttr = clone();
        newAttr.corner = corner;

        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.Corner);
        }
    }

    public int getFillType() {
        return fillType;
    }

    public void bindFillType(int fillType) {
        if (this.fillType == fillType) {
            return;
        }
        GraphicsAttr newAttr = clone();
        newAttr.fillType = fillType;

        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.FillType);
        }
    }

    @Override
    public GraphicsAttr clone() {
        GraphicsAttr attr = new GraphicsAttr();
        attr.onPropertiesChangeCallback = onPropertiesChangeCallback;
        attr.onPropertiesHookListener = onPropertiesHookListener;
        attr.setGraphiceType(this.graphiceType);
        attr.setFillType(this.fillType);
        attr.setLineWidth(this.lineWidth);
        attr.setCorner(this.corner);
        attr.setLabelId(getLabelId());
        attr.setWidth(getWidth());
        attr.setHeight(getHeight());
        attr.setRotation(getRotation());
        attr.setLeft(getLeft());
        attr.setTop(getTop());
        attr.setName(getName());
        return attr;
    }

    @Override
    public Boolean[] showConfig(){
        return new Boolean[]{false, false, false, false, false, false,
                false, false, false, false, true};
    }

    @Override
    public ILabel createLabel(Context context) {
        GraphicsLabel graphicsLabel = new GraphicsLabel(context,this);
        FrameLayout.LayoutParams layoutParams = buildLayoutParams();
        graphicsLabel.setLayoutParams(layoutParams);
        return graphicsLabel;
    }

    @Override
    public void convert(boolean toPx, double scale, boolean excelEnable){
        // The parent converts first, then line width and corner are scaled by the same scale and rounded
        // as the parent rounds, so a save and reopen give them back.
        super.convert(toPx, scale, excelEnable);
        // With scale 2.5, line width 3 becomes 7.5, rounded to 8, and corner 5 becomes 12.5,
        // rounded to 13. scale is applied as given whatever toPx says, so the caller must pass the
        // factor for the direction wanted.
        setLineWidth((int) Math.round(getLineWidth()*scale));
        setCorner((int) Math.round(getCorner()*scale));
        Log.d(TAG,"图形转换lineWidth："+lineWidth);
    }
}
