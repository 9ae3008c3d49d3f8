/*
 * Shows an image taken from a data URL in the attr, as a label inside a LabelView. The constructor
 * inflates the layout and finds the image view before init, since init loads the image into it.
 * init supplies a 200 by 200 default attr when none is given, sizes this view, registers for
 * property changes, loads the image and calls refresh. refresh sizes and rotates the parent once
 * attached; onChange reacts only to rotation, width and height.
 */
package com.braleto.nlcloudlabel.widget.label.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.attr.ImageAttr;

public class ImageLabel extends LinearLayout implements ILabel<ImageAttr>, OnPropertiesChangeCallback {

    private final ImageView imageView;

    /**
     * Holds a default attr until refresh stores the one passed to init.
     */
    private ImageAttr attr = new ImageAttr();

    public ImageLabel(Context context) {
        this(context, null);
    }

    public ImageLabel(Context context, ImageAttr attr) {
        super(context);
        inflate(context, R.layout.layout_label_image, this);
        imageView = findViewById(R.id.image_view);
        init(attr);
    }

    @Override
    public void init(ImageAttr attr) {
        if (null == attr) {
            attr = new ImageAttr();
            attr.setName(LabelTypeEnum.Image.toString());
            attr.setWidth(200);
            attr.setHeight(200);
        }
        // Sizes this view itself; the parent LabelView is sized separately in refresh.
        setLayoutParams(new FrameLayout.LayoutParams(attr.getWidth(), attr.getHeight()));
        attr.onPropertiesChangeCallback = this;
        // SVG data URLs go through the Glide helper, since BitmapFactory does not decode SVG.
        if (attr.getUrl().startsWith("data:image/svg+xml;base64,")) {
            GlideHelper.loadImageByBase64(imageView, attr.getUrl());
        } else {
            // Other URLs are read as header and payload split at the comma.
            // "data:image/png;base64,AAAA" gives two parts, and the second is Base64-decoded into
            // a bitmap. A string with no comma or several commas is skipped and no image is set.
            // BitmapFactory returns null for bytes it cannot decode.
            String[] split = attr.getUrl().split(",");
            if (split.length == 2) {
                byte[] decode = Base64.decode(split[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                imageView.setImageBitmap(bitmap);
            }
        }
        refresh(attr);
    }

    @Override
    public ImageAttr getAttr() {
        return attr;
    }

    @Override
    public void setAttr(ImageAttr imageAttr) {
        this.attr = imageAttr;
    }

    @Override
    public void refresh(ImageAttr imageAttr) {
        this.attr = imageAttr;
        LabelView labelView = (LabelView) getParent();
        if (labelView != null) {
            labelView.setLayoutParams(imageAttr.buildLayoutParams());
            labelView.setRotation(imageAttr.getRotation());
        }
        onChange(null);
    }

    @Override
    public void onChange(AttrEnum attrEnum) {
        LabelView labelView = (LabelView) getParent();
        if (attrEnum == AttrEnum.Rotation) {
            labelView.setRotation(attr.getRotation());
        } else if (attrEnum == AttrEnum.Height || attrEnum == AttrEnum.Width) {
            // Resizes the parent and keeps its position through the left and top margins.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(attr.getWidth(), attr.getHeight());
            lp.setMargins(attr.getLeft(), attr.getTop(), 0, 0);
            labelView.setLayoutParams(lp);
        }
    }
}
