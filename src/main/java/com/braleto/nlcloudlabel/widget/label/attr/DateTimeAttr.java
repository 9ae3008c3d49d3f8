/*
 * Holds the settings of a date/time text label on top of the inherited text settings: a date
 * pattern, a time pattern and an offsetD value. The bind methods leave this object unchanged. Each
 * passes a clone carrying the new value to the hook listener and then names the changed property
 * to the change callback. buildTextItem and setupTextItem carry the three extra values into and
 * out of a TextItem alongside the parent's fields, and createLabel builds a DateTimeLabel from
 * these settings.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.fastjson.annotation.JSONField;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.view.DateTimeLabel;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * <Pre>
 *     描述: 日期时间属性
 * </Pre>
 */
public class DateTimeAttr extends TextAttr {

    /**
     * Twelve date patterns offered for dateFormat; the first is its default.
     */
    public static final String[] DATE_FORMAT = new String[]{
            "yyyy年MM月dd日", "yyyy年MM月", "MM月dd日",
            "yyyy-MM-dd", "yyyy-MM", "MM-dd",
            "yyyy/MM/dd", "yyyy/MM", "MM/dd",
            "yyyyMMdd", "yyMMdd", "dd"
    };

    /**
     * Time choices for timeFormat; the first entry, also its default, is a label rather than a
     * time pattern.
     */
    public static final String[] TIME_FORMAT = new String[]{
            "无", "HH:mm:ss", "HH:mm",
            "mm:ss", "HHmmss"
    };
    @JSONField
    private transient String dateFormat = DATE_FORMAT[0];
    @JSONField
    private transient String timeFormat = TIME_FORMAT[0];
    /**
     * Starts at 0 and changes only through the setter, bindOffsetD's clone or setupTextItem.
     */
    @JSONField
    private transient int offsetD = 0;

    /**
     * Never returns null: a null pattern reads as an empty string, and buildTextItem stores that
     * empty string.
     */
    public String getDateFormat() {
        return dateFormat == null ? "" : dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat == null ? "" : timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getOffsetD() {
        return offsetD;
    }

    public void setOffsetD(int offsetD) {
        this.offsetD = offsetD;
    }

    /**
     * Same clone-then-notify flow as the format binds, reported to the change callback as
     * AttrEnum.DateFormat.
     */
    public void bindOffsetD(int offsetD) {
        if (this.offsetD == offsetD) {
            return;
        }
        DateTimeAttr newAttr = clone();
        newAttr.offsetD = offsetD;
        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.DateFormat);
        }
    }

    public void bindDateFormat(String dateFormat) {
        // Objects.equals compares a null current or new pattern without throwing, and two nulls
        // count as equal, so nothing fires.
        if (Objects.equals(this.dateFormat, dateFormat)) {
            return;
        }
        DateTimeAttr newAttr = clone();
        newAttr.dateFormat = dateFormat;
        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.DateFormat);
        }
    }

    /**
     * Reported as AttrEnum.TimeFormat; otherwise the same as bindDateFormat.
     */
    public void bindTimeFormat(String timeFormat) {
        if (Objects.equals(this.timeFormat, timeFormat)) {
            return;
        }
        DateTimeAttr newAttr = clone();
        newAttr.timeFormat = timeFormat;
        if (onPropertiesHookListener != null){
            onPropertiesHookListener.onBefore(newAttr);
        }
        if (onPropertiesChangeCallback != null){
            onPropertiesChangeCallback.onChange(AttrEnum.TimeFormat);
        }
    }

    @Override
    public DateTimeAttr clone() {
        DateTimeAttr attr = new DateTimeAttr();
        attr.dateFormat = this.dateFormat;
        attr.timeFormat = this.timeFormat;
        attr.offsetD = this.offsetD;
        attr.onPropertiesHookListener = onPropertiesHookListener;
        attr.onPropertiesChangeCallback = onPropertiesChangeCallback;
        attr.setTextType(getTextType());
        attr.setText(getText());
        attr.setPrefix(getPrefix());
        attr.setSuffix(getSuffix());
        attr.setInterval(getInterval());
        attr.setFont(getFont());
        attr.setFontSize(getFontSize());
        attr.setFontStyle(new ArrayList<>(getFontStyle()));
        attr.setGravity(getGravity());
        attr.setLetterSpacing(getLetterSpacing());
        attr.setLineSpacing(getLineSpacing());
        attr.setLabelId(getLabelId());
        attr.setWidth(getWidth());
        attr.setRotation(getRotation());
        attr.setHeight(getHeight());
        attr.setLeft(getLeft());
        attr.setTop(getTop());
        attr.setName(getName());
        return attr;
    }

    @Override
    public Boolean[] showConfig() {
        // Of the eleven fixed-position flags, indexes 2, 3, 5, 6, 7 and 9 are on for date/time
        // labels.
        return new Boolean[]{false, false, true,
                true, false, true,
                true, true, false,
                true, false};
    }

    @Override
    public ILabel createLabel(Context context) {
        DateTimeLabel label = new DateTimeLabel(context, this);
        FrameLayout.LayoutParams lp = buildLayoutParams();
        label.setLayoutParams(lp);
        return label;
    }

    @Override
    protected TextItem buildTextItem() {
        TextItem item = super.buildTextItem();
        item.dateFormat = getDateFormat();
        item.timeFormat = getTimeFormat();
        item.offsetD = getOffsetD();
        return item;
    }

    @Override
    protected void setupTextItem(TextItem item) {
        super.setupTextItem(item);
        setDateFormat(item.dateFormat);
        setTimeFormat(item.timeFormat);
        setOffsetD(item.offsetD);
    }
}
