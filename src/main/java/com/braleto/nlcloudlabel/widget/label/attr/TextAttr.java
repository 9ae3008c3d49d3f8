/*
 * Holds the settings of a text label on the editor canvas (text, its type, serial-number prefix,
 * suffix and step, Excel field, font, size, style, alignment and spacing) and creates the
 * TextLabel view that draws it. The bind* methods do not change this object: each copies it with
 * clone(), sets the new value on the copy, passes the copy to the hook listener's onBefore, and
 * then reports the matching AttrEnum to the change callback. convert() moves the per-text settings
 * between the transient fields and the serializable data list, and switches the font size between
 * dp and px. getText() and getRealText() return the text to show, with placeholders when none has
 * been entered.
 */
package com.braleto.nlcloudlabel.widget.label.attr;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelGroup;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;
import com.braleto.nlcloudlabel.widget.label.view.TextLabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TextAttr extends Attr{

    /**
     * 普通文字类型：使用{@link TextAttr#getText()}获取文字
     */
    public static final int TEXT_TYPE_FIXED_CONTENT = 0;
    /**
     * 流水号文字类型：使用{@link TextAttr#getText()}获取文字,
     * 使用{@link TextAttr#getInterval()}获取步长，
     * 使用{@link TextAttr#getPrefix()}获取数字前缀，
     * 使用{@link TextAttr#getSuffix()}获取数字后缀
     */
    public static final int TEXT_TYPE_SERIAL_NUMBER = 1;

    /**
     * Excel文字类型：使用{@link TextAttr#getFieldName()}获取字段名
     */
    public static final int TEXT_TYPE_EXCEL = 2;

    /**
     * 日期时间文字类型
     */
    public static final int TEXT_TYPE_DATETIME = 3;
    // 字体
    private String font;
    // 字体样式
    private List<Boolean> fontStyle;
    /** 字体大小 */
    private int fontSize = 30;

    /** 文本 */
    @JSONField
    private transient String text;
    /** 文本类型 */
    @JSONField
    private transient int textType;

    /** 数字前缀 */
    @JSONField
    private transient String prefix="";

    /** 数字后缀 */
    @JSONField
    private transient String suffix="";

    /** 步长 */
    @JSONField
    private transient int interval=1;

    /**
     * Excel column name; setFieldName looks it up in the first row of LabelGroup.excelItems to
     * fill the text.
     */
    @JSONField
    private transient String fieldName;

    /**
     * Only this name, not font, decides whether bindFont treats a font choice as a change.
     */
    private String fontName;

    /**
     * 排版方式
     * 0:左顶对齐
     * 1:居中对齐
     * 2:右底对齐
     * 3:左对齐
     */
    private int gravity;

    /** 字间距 */
    private double letterSpacing;

    /** 行间距 */
    private double lineSpacing;

    /**
     * Serializable text items. convert(true, ...) replaces them with one item built from the
     * current fields, and convert(false, ...) reads them back into those fields.
     */
    public List<TextItem> data = new ArrayList<>();

    {
        // Five style flags, all false at first. updateFontStyle sets them by index, so an index
        // outside 0 to 4 throws.
        fontStyle= Arrays.asList(false,false,false,false,false);
        letterSpacing=0;
        // A line spacing of 1 and a letter spacing of 0 are the defaults for a new label.
        lineSpacing=1;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public String getText() {
        // An empty text gets a type-specific placeholder: a prompt for fixed content, "" for
        // Excel, and "12345678" for serial, datetime or any other type.
        if (TextUtils.isEmpty(this.text)){
            if (this.textType==TextAttr.TEXT_TYPE_FIXED_CONTENT){
                return "请输入内容";
            }else if (this.textType==TextAttr.TEXT_TYPE_EXCEL){
                return "";
            }else {
                return "12345678";
            }
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrefix() {
        if (TextUtils.isEmpty(prefix)){
            return "";
        }
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        if (TextUtils.isEmpty(suffix)){
            return "";
        }
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getFont() {
        if(TextUtils.isEmpty(font)){
            return "系统字体";
        }
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public List<Boolean> getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(List<Boolean> fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public double getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(double letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public double getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(double lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
        // Setting the field also copies that column's value from the first Excel row into text. A
        // missing column sets the text to null, and then getText falls back to "" for the Excel
        // type.
        ExcelInfo excelInfo = LabelGroup.excelItems;
        if (excelInfo!=null){
            List<Map<String, String>> list = excelInfo.getList();
            if (!list.isEmpty()){
                Map<String, String> excelItem = list.get(0);
                this.setText(excelItem.get(fieldName));
            }
        }
        // The Text change fires even when no Excel data is loaded, so the view redraws in every
        // case.
        if (onPropertiesChangeCallback!=null){
            onPropertiesChangeCallback.onChange(AttrEnum.Text);
        }
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getRealText(){
        // Only serial numbers get the prefix and suffix. For example, prefix "No." with an empty
        // text and suffix "A" gives "No.12345678A".
        if (this.textType==TextAttr.TEXT_TYPE_SERIAL_NUMBER){
            return getPrefix()+getText()+getSuffix();
        }
        return getText();
    }


    /**
     * 绑定动态打印类型
     * @param textType 文本类型
     */
    public void bindTextType(int textType) {
        // Returns early when the type is unchanged. Otherwise the clone carries the new type to
        // onBefore, and this object keeps its old one.
        if (this.textType==textType){
            return;
        }
        TextAttr finalTA=this.clone();
        finalTA.textType=textType;
        onPropertiesHookListener.onBefore(finalTA);
        onPropertiesChangeCallback.onChange(AttrEnum.TextType);
    }

    /**
     * 绑定文本
     * @param text 文本
     */
    public void bindText(String text) {
        // TextUtils.equals treats two nulls as equal, so binding null onto a null text does
        // nothing. Unlike the other bind methods, both listeners here are null-checked.
        if (TextUtils.equals(this.text,text)){
            return;
        }
        TextAttr finalTA=this.clone();
        finalTA.text=text;
        if (onPropertiesHookListener!=null){
            onPropertiesHookListener.onBefore(finalTA);
        }
        if (onPropertiesChangeCallback!=null){
            onPropertiesChangeCallback.onChange(AttrEnum.Text);
        }
    }

    /**
     * 绑定字体名称
     * @param font 字体名称
     * @param fontName 字体名称
     */
    public void bindFont(String font,String fontName) {
        // Only fontName is compared. A call with a different font but the same fontName returns
        // without notifying anyone.
        if (TextUtils.equals(this.fontName,fontName)){
            return;
        }
        TextAttr textAttr=this.clone();
        textAttr.font=font;
        textAttr.fontName=fontName;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.Font);
    }

    /**
     * 绑定字体大小
     * @param fontSize 字体大小
     */
    public void bindFontSize(int fontSize) {
        if (this.fontSize==fontSize){
            return;
        }
        TextAttr textAttr=this.clone();
        textAttr.fontSize=fontSize;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.TextSize);
    }

    public void updateFontStyle(int index, boolean checked) {
        // There is no equality check, so the change fires even if the flag already has that value.
        // clone gives the copy its own ArrayList, so setting the flag leaves this object's list
        // untouched.
        TextAttr textAttr=this.clone();
        textAttr.fontStyle.set(index,checked);
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.FontStyle);
    }
    /**
     * 绑定标签排列方式
     * @param gravity 排列类型
     */
    public void bindGravity(int gravity) {
        if (this.gravity==gravity){
            return;
        }
        TextAttr textAttr=this.clone();
        textAttr.gravity=gravity;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.Gravity);
    }

    /**
     * 绑定字间距
     * @param letterSpacing 字间距
     */
    public void bindLetterSpacing(double letterSpacing) {
        // Exact double comparison: any numeric difference counts as a change.
        if (this.letterSpacing==letterSpacing){
            return;
        }
        TextAttr textAttr=this.clone();
        textAttr.letterSpacing=letterSpacing;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.WordSpace);
    }

    /**
     * 绑定行间距
     * @param lineSpacing 行间距
     */
    public void bindLineSpacing(double lineSpacing) {
        if (this.lineSpacing==lineSpacing){
            return;
        }
        TextAttr textAttr=this.clone();
        textAttr.lineSpacing=lineSpacing;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.LineSpace);
    }
    /**
     * 绑定数字前缀
     * @param prefix 前缀
     */
    public void bindPrefix(String prefix) {
        if (TextUtils.equals(this.prefix,prefix)){
            return;
        }
        TextAttr textAttr=this.clone();
        // The prefix and suffix bindings report AttrEnum.Text, because they change what
        // getRealText shows.
        textAttr.prefix=prefix;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.Text);
    }
    /**
     * 绑定数字后缀
     * @param suffix 后缀
     */
    public void bindSuffix(String suffix) {
        if (TextUtils.equals(this.suffix,suffix)){
            return;
        }
        TextAttr textAttr=this.clone();
        textAttr.suffix=suffix;
        onPropertiesHookListener.onBefore(textAttr);
        onPropertiesChangeCallback.onChange(AttrEnum.Text);
    }

    @Override
    public TextAttr clone(){
        // The fresh instance starts with an empty data list, and data is not copied. The two
        // listeners are shared with the original, not duplicated.
        TextAttr textAttr = new TextAttr();
        textAttr.textType=this.textType;
        textAttr.onPropertiesHookListener=this.onPropertiesHookListener;
        textAttr.onPropertiesChangeCallback=this.onPropertiesChangeCallback;

        textAttr.text=this.text;
        textAttr.prefix=this.prefix;
        textAttr.suffix=this.suffix;
        textAttr.interval=this.interval;
        textAttr.font=this.font;
        textAttr.fontSize=this.fontSize;
        textAttr.fontName=this.fontName;
        textAttr.fieldName=this.fieldName;
        // Copied into a new list so that updateFontStyle can change the copy's flags without
        // affecting this object.
        textAttr.fontStyle=new ArrayList<>(this.fontStyle);

        textAttr.gravity=this.gravity;
        textAttr.letterSpacing=this.letterSpacing;
        textAttr.lineSpacing=this.lineSpacing;

        // Position, size, rotation, label id and name come from the base class and are copied
        // through its setters.
        textAttr.setLabelId(getLabelId());
        textAttr.setWidth(getWidth());
        textAttr.setHeight(getHeight());
        textAttr.setRotation(getRotation());
        textAttr.setLeft(getLeft());
        textAttr.setTop(getTop());
        textAttr.setName(getName());
        return textAttr;
    }

    @Override
    public Boolean[] showConfig() {
        // Eleven per-attribute flags for this label type. Positions 4, 8, 9 and 10 are false, and
        // all the others are true.
        return new Boolean[]{true,true,true,true,false,true,true,true,false,false,false};
    }

    @Override
    public ILabel createLabel(Context context) {
        TextLabel textLabel=new TextLabel(context,this);
        textLabel.setLayoutParams(buildLayoutParams());
        return textLabel;
    }

    @Override
    public void convert(boolean toPx, double scale, boolean excelEnable) {
        // The base class converts the shared geometry first, and this override then handles only
        // the font size and the text items.
        super.convert(toPx, scale, excelEnable);
        if (toPx){
            // The converted size is multiplied by scale and rounded, so a save and reopen give the
            // same size back. data is then rebuilt as exactly one item from the current fields.
            setFontSize((int) Math.round(AppUtil.dp2px(AppContext.getInstance(),getFontSize())*scale));
            // Items loaded earlier are dropped, so a saved label always holds exactly one item
            // that mirrors the current fields.
            data.clear();
            data.add(buildTextItem());
        }else {
            // Reverse of the branch above: px to dp, then scaled and rounded.
            setFontSize((int) Math.round(AppUtil.px2dp(AppContext.getInstance(),getFontSize())*scale));

            // A null or empty data list leaves the text and type fields as they are.
            if (data!=null && !data.isEmpty()){
                StringBuilder sb=new StringBuilder();
                int itemSize=data.size();
                for (int i = 0; i < itemSize; i++) {
                    TextItem textItem = data.get(i);
                    // Only the first item's type, prefix, suffix, step and field name are applied.
                    // Later items add only their text or Excel value.
                    if (i==0){
                        // 如果有多文本，则类型只能是固定内容
                        textItem.textType=itemSize>1?TextAttr.TEXT_TYPE_FIXED_CONTENT:textItem.textType;
                        // setupTextItem runs before the type check below, so the first item's type
                        // decides whether Excel lookup applies to every item.
                        setupTextItem(textItem);
                    }
                    if (excelEnable && textType == TextAttr.TEXT_TYPE_EXCEL) {
                        ExcelInfo excelInfo = LabelGroup.excelItems;
                        if (excelInfo != null) {
                            List<Map<String, String>> list = excelInfo.getList();
                            if (!list.isEmpty()) {
                                Map<String, String> excelItem = list.get(0);
                                // Each item uses its own fieldName against the first Excel row. A
                                // missing column adds nothing, and with no Excel rows the item
                                // adds nothing at all.
                                sb.append(Objects.toString(excelItem.get(textItem.fieldName), ""));
                            }
                        }
                    } else {
                        // Item texts are joined with no separator. For example, items "AB" and
                        // "12" give the text "AB12", and the type is forced to fixed content.
                        sb.append(textItem.text);
                    }
                }
                // This runs after setupTextItem, so it overrides any text that setFieldName filled
                // in from Excel.
                setText(sb.toString());
            }
        }
    }

    protected TextItem buildTextItem() {
        // Uses the getters, so an empty text is saved as its placeholder and an empty prefix or
        // suffix as "".
        return new TextItem(getTextType(), getText(), getPrefix(), getSuffix(), getInterval(), getFieldName());
    }

    protected void setupTextItem(TextItem textItem) {
        setTextType(textItem.textType);
        setPrefix(textItem.prefix);
        setSuffix(textItem.suffix);
        setInterval(textItem.interval);
        // setFieldName also fills the text from Excel and fires a Text change as part of this
        // step.
        setFieldName(textItem.fieldName);
    }

    /**
     * One piece of label text in serialized form. buildTextItem uses the six-argument constructor,
     * which leaves dateFormat, timeFormat and offsetD at null and 0.
     */
    public static class TextItem implements Serializable {
        public int textType,interval,offsetD;
        public String text;
        public String prefix,suffix;

        // 时间日期相关
        public String dateFormat,timeFormat;

        // Excel相关
        public String fieldName;

        public TextItem(){}

        public TextItem(int textType,String text,String prefix, String suffix, int interval,String fieldName){
            this.textType=textType;
            this.text=text;
            this.prefix=prefix;
            this.suffix=suffix;
            this.interval=interval;
            this.fieldName=fieldName;
        }

        public TextItem(int textType,String text,String prefix, String suffix, int interval,String fieldName,String dateFormat,String timeFormat,int offsetD){
            this.textType=textType;
            this.text=text;
            this.prefix=prefix;
            this.suffix=suffix;
            this.interval=interval;
            this.fieldName=fieldName;
            this.dateFormat=dateFormat;
            this.timeFormat=timeFormat;
            this.offsetD=offsetD;
        }
    }

}
