/*
 * Draws a black rectangle or oval, filled or outlined, as a label inside a LabelView. init
 * inflates the layout, finds its image view and supplies a default 50 dp square with a 1 dp line
 * when no attr is given. It then calls refresh, which sizes and rotates the parent and calls
 * onChange(null); that call falls through to redrawing the shape as the image view's background.
 * Later width, height and rotation changes only touch the parent's layout params or rotation.
 */
package com.braleto.nlcloudlabel.widget.label.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.attr.GraphicsAttr;

public class GraphicsLabel extends LinearLayout implements ILabel<GraphicsAttr>, OnPropertiesChangeCallback {

    private static final String TAG = GraphicsLabel.class.getSimpleName();

    private ImageView imageView;

    private GraphicsAttr attr;

    public GraphicsLabel(Context context) {
        this(context, null);
    }

    public GraphicsLabel(Context context, GraphicsAttr attr) {
        super(context);
        init(attr);
    }

    @Override
    public void init(GraphicsAttr graphicsAttr) {
        // The image view must exist before refresh, because refresh redraws into it.
        inflate(getContext(), R.layout.layout_label_figure, this);
        imageView = findViewById(R.id.image_view);
        if (graphicsAttr == null) {
            // The dp sizes are converted to pixels here, so the default attr holds pixel values.
            int width = AppUtil.dp2px(getContext(), 50);
            int lineWidth = AppUtil.dp2px(getContext(), 1);
            GraphicsAttr attr = new GraphicsAttr();
            attr.setName(LabelTypeEnum.Graphics.toString());
            attr.setWidth(width);
            attr.setHeight(width);
            attr.setLineWidth(lineWidth);
            graphicsAttr = attr;
        }
        graphicsAttr.onPropertiesChangeCallback = this;
        refresh(graphicsAttr);
    }

    @Override
    public GraphicsAttr getAttr() {
        return attr;
    }

    @Override
    public void setAttr(GraphicsAttr graphicsAttr) {
        this.attr = graphicsAttr;
    }

    @Override
    public void refresh(GraphicsAttr graphicsAttr) {
        this.attr = graphicsAttr;
        LabelView labelView = (LabelView) getParent();
        if (labelView != null) {
            labelView.setLayoutParams(graphicsAttr.buildLayoutParams());
            labelView.setRotation(graphicsAttr.getRotation());
        }
        // null matches none of the targeted cases, so this call redraws the shape.
        onChange(null);
    }

    private void refreshUi() {
        imageView.setBackgroundDrawable(createDrawable());
    }

    private Drawable createDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The drawable's intrinsic size comes from the attr's width and height.
        gradientDrawable.setSize(attr.getWidth(), attr.getHeight());
        // Any type other than GRAPH_RECT is drawn as an oval. GradientDrawable uses the corner
        // radius on the next line only for rectangles.
        gradientDrawable.setShape(attr.getGraphiceType() == GraphicsAttr.GRAPH_RECT ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(attr.getCorner());
        // Fill type 1 paints the whole shape black. Any other value draws only a black outline of
        // the attr's line width.
        if (attr.getFillType() == 1) {   //填充
            gradientDrawable.setColor(Color.BLACK);
        } else {                        //线型
            gradientDrawable.setStroke(attr.getLineWidth(), Color.BLACK);
        }
        return gradientDrawable;
    }


    @Override
    public void onChange(AttrEnum attrEnum) {
        LabelView labelView = (LabelView) getParent();
        if (attrEnum == AttrEnum.Height || attrEnum == AttrEnum.Width) {
            // Resizes the parent to the new width and height and keeps its position through the
            // left and top margins.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(attr.getWidth(), attr.getHeight());
            lp.setMargins(attr.getLeft(), attr.getTop(), 0, 0);
            labelView.setLayoutParams(lp);
        } else if (attrEnum == AttrEnum.Rotation) {
            labelView.setRotation(attr.getRotation());
        } else {
            refreshUi();
        }
    }

}
