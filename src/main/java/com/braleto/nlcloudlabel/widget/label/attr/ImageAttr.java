/*
 * Holds the settings of an image label, plus the inherited position and size: a scale type and an
 * image url. bindScaleType hands a clone carrying the new value to the hook listener and reports
 * AttrEnum.ScaleType. createLabel builds an ImageLabel laid out by buildLayoutParams.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;

import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;
import com.braleto.nlcloudlabel.widget.label.view.ImageLabel;

public class ImageAttr extends Attr{

    private int scaleType;
    private String url;

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An unchanged value returns early. Otherwise both listeners must already be set, since a null
     * one throws NullPointerException when called.
     */
    public void bindScaleType(int scaleType) {
        if (scaleType == this.scaleType){
            return;
        }
        ImageAttr newAttr = clone();
        newAttr.scaleType = scaleType;
        onPropertiesHookListener.onBefore(newAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.ScaleType);
    }

    @Override
    public ImageAttr clone() {
        // Shares both listener references; url is copied as the same String reference.
        ImageAttr attr = new ImageAttr();
        attr.onPropertiesChangeCallback = onPropertiesChangeCallback;
        attr.onPropertiesHookListener = onPropertiesHookListener;
        attr.setScaleType(this.scaleType);
        attr.setUrl(this.url);
        attr.setLabelId(getLabelId());
        attr.setWidth(getWidth());
        attr.setHeight(getHeight());
        attr.setLeft(getLeft());
        attr.setRotation(getRotation());
        attr.setTop(getTop());
        attr.setName(getName());
        return attr;
    }

    @Override
    public Boolean[] showConfig(){
        return new Boolean[]{false, false, false, false, false, false,
                false, false, false, false, false};
    }

    @Override
    public ILabel createLabel(Context context) {
        ImageLabel imageLabel = new ImageLabel(context,this);
        imageLabel.setLayoutParams(buildLayoutParams());
        return imageLabel;
    }
}
