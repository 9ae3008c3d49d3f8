/*
 * Holds the settings of a code label, QR or another code type, on top of the text settings it
 * inherits: the code type and where the readable text sits. Changes go through the bind methods.
 * Each one builds a clone carrying the new value, hands it to the hook listener and then reports
 * which property changed, leaving this object as it was. createLabel turns the settings into a
 * BarCodeLabel sized by buildLayoutParams.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.view.BarCodeLabel;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;

import java.util.ArrayList;

public class CodeAttr extends TextAttr {
    /**
     * These are candidate textLocation values; BOTTOM and TOP match the 0 and 1 in the field
     * comment.
     */
    public static final int GRAVITY_GONE = -1;
    public static final int GRAVITY_BOTTOM = 0;
    public static final int GRAVITY_TOP = 1;
    private static final String TAG = CodeAttr.class.getSimpleName();

    private int textLocation; //0: 下方， 1：上方
    private int codeType;

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getTextLocation() {
        return textLocation;
    }

    public void setTextLocation(int textLocation) {
        this.textLocation = textLocation;
    }

    /**
     * Compares the inherited name with the QRCode type's string form; TextUtils.equals counts two
     * nulls as equal and one null as unequal.
     */
    public boolean isQRCode(){
        return TextUtils.equals(LabelTypeEnum.QRCode.toString(), getName());
    }

    /**
     * Returns at once when the type is unchanged, so neither listener fires. Otherwise only the
     * clone gets the new type, each listener is skipped when null, and this object keeps its old
     * type.
     */
    public void bindCodeType(int codeType) {
        if (this.codeType == codeType) {
            return;
        }
        CodeAttr newAttr = clone();
        newAttr.codeType = codeType;
        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.CodeType);
        }
    }

    /**
     * Same flow as bindCodeType, reported as AttrEnum.TextGravity.
     */
    public void bindTextLocation(int textLocation) {
        if (this.textLocation == textLocation) {
            return;
        }
        CodeAttr newAttr = clone();
        newAttr.textLocation = textLocation;
        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.TextGravity);
        }
    }

    @Override
    public CodeAttr clone() {
        CodeAttr attr = new CodeAttr();
        attr.codeType = this.codeType;
        attr.textLocation = this.textLocation;
        // Before the callback is copied, so cloning does not redraw the label with its old text.
        attr.setFieldName(getFieldName());//字段名称
        attr.onPropertiesHookListener = onPropertiesHookListener;
        attr.onPropertiesChangeCallback = onPropertiesChangeCallback;
        attr.setFontSize(getFontSize());//字体大小
        attr.setText(getText());  //文本内容
        attr.setTextType(getTextType());  //文字类型
        attr.setPrefix(getPrefix());  //前缀
        attr.setSuffix(getSuffix());  //后缀
        attr.setInterval(getInterval());//每次获取间隔
        attr.setFont(getFont());//字体
        attr.setFontStyle(new ArrayList<>(getFontStyle())); //自定义字体样式
        attr.setGravity(getGravity());  //对齐方式
        attr.setLetterSpacing(getLetterSpacing());
        attr.setLineSpacing(getLineSpacing());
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
    public Boolean[] showConfig() {
        return new Boolean[]{true, true, !isQRCode(), false, !isQRCode(),!isQRCode(),
                false, false, false, false, false};
    }

    @Override
    public ILabel createLabel(Context context) {
        // Width and height are logged before and after buildLayoutParams so the attribute values
        // can be compared with the layout size it produces.
        Log.d(TAG,"二维码的宽："+getWidth()+"，高"+getHeight());
        BarCodeLabel barCodeLabel = new BarCodeLabel(context,this);
        FrameLayout.LayoutParams layoutParams = buildLayoutParams();
        barCodeLabel.setLayoutParams(layoutParams);
        Log.d(TAG,"编译后二维码的宽："+layoutParams.width+"，高"+layoutParams.height);
        return barCodeLabel;
    }
}
