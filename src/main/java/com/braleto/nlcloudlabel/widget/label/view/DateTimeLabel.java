/*
 * Shows the current date and time, moved by a whole number of days, as styled text in a label.
 * init fills in a default attr when none is given, registers this view for property changes and
 * calls refresh. refresh sizes the parent and replays onChange for every AttrEnum value. Format
 * changes rebuild the text and re-run the style pass; other properties are set directly on the
 * view or its parent.
 */
package com.braleto.nlcloudlabel.widget.label.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.braleto.app.utils.TimeUtils;
import com.braleto.app.utils.file.FileUtils;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.attr.DateTimeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DateTimeLabel extends AppCompatTextView implements ILabel<DateTimeAttr>, OnPropertiesChangeCallback {

    private DateTimeAttr attr;

    private final static int styleSize = 5;

    /**
     * Index i pairs with flag i of attr.getFontStyle(), in the order listed. Reusing the same span
     * objects lets removeSpan drop exactly the instance added earlier.
     */
    private final List<CharacterStyle> styleParams = Arrays.asList(
            new StyleSpan(Typeface.BOLD),                                   // style for bold
            new StyleSpan(Typeface.ITALIC),                                 // style for italic
            new UnderlineSpan(),                                            // style for underline
            new StrikethroughSpan(),                                        // style for strike through
            new BackgroundColorSpan(Color.parseColor("#000000"))            // style for back ground color
    );

    private final HashMap<AttrEnum, CharacterStyle> cacheStyles = new HashMap<>();

    public DateTimeLabel(Context context) {
        this(context, null);
    }

    public DateTimeLabel(Context context, DateTimeAttr attr) {
        super(context);
        init(attr);
    }

    @Override
    public void init(DateTimeAttr attr) {
        // A null attr yields a default attr, tagged with the date-time text type and named after
        // its label type.
        if (attr == null) {
            attr = new DateTimeAttr();
            attr.setTextType(TextAttr.TEXT_TYPE_DATETIME);
            attr.setName(LabelTypeEnum.DateTime.toString());
        }
        attr.onPropertiesChangeCallback = this;
        refresh(attr);
    }

    @Override
    public DateTimeAttr getAttr() {
        return attr;
    }

    @Override
    public void setAttr(DateTimeAttr dateTimeAttr) {
        this.attr = dateTimeAttr;
    }

    @Override
    public void refresh(DateTimeAttr dateTimeAttr) {
        this.attr = dateTimeAttr;
        // During construction the view has no parent yet, so layout params are only applied once
        // it sits inside a LabelView.
        LabelView labelView = (LabelView) getParent();
        if (labelView != null) {
            labelView.setLayoutParams(dateTimeAttr.buildLayoutParams());
        }
        // Replays every property so a newly assigned attr is applied in full; values without a
        // case of their own fall to the style pass.
        for (AttrEnum e : AttrEnum.values()) {
            onChange(e);
        }
    }

    private void setDateTimeFormat() {
        String timeFormat = attr.getTimeFormat();
        // A time format equal to this literal means no time part and becomes empty.
        timeFormat = TextUtils.equals("无", timeFormat) ? "" : timeFormat;
        // The pattern joins the date and time formats with one space, so an empty time format
        // leaves a trailing space. The offset counts days: 2 days add 2 × 86,400,000 = 172,800,000
        // ms. The long literals keep the product out of int overflow.
        String displayText = TimeUtils.millis2String(System.currentTimeMillis() + attr.getOffsetD() * 24L * 60L * 60L * 1000L, new SimpleDateFormat(String.format("%s %s", attr.getDateFormat(), timeFormat)));
        SpannableString spannableString = new SpannableString(displayText);
        // A fresh SpannableString holds no spans, so the cached spans are laid over the full
        // length again.
        for (AttrEnum e : cacheStyles.keySet()) {
            spannableString.setSpan(cacheStyles.get(e), 0, displayText.length(), 0);
        }
        setText(spannableString);
    }

    @Override
    public void onChange(AttrEnum attrEnum) {

        switch (attrEnum) {
            case DateFormat:
            case TimeFormat:
            case Text:
                setDateTimeFormat();
                // Rebuilding the text drops the style spans set earlier, so the style pass runs
                // again on the new text.
                onChange(AttrEnum.FontStyle);
                break;
            case TextSize:
                setTextSize(attr.getFontSize());
                break;
            case Font:
                setFont();
                break;
            case Gravity:
                setTextLabelGravity();
                break;
            case WordSpace:
                // TextView letter spacing is measured in ems.
                setLetterSpacing(((float) attr.getLetterSpacing()));
                break;
            // A line-height multiplier, as in TextLabel.
            case LineSpace:
                setLineSpacing(0, ((float) attr.getLineSpacing()));
                break;
            case Rotation:
                LabelView labelView = (LabelView) getParent();
                if (labelView != null) {
                    labelView.setRotation(attr.getRotation());
                }
                break;
            default:
                // Styles the text already on screen, so the date text must be set first. Each flag
                // adds or removes its span across the whole length.
                SpannableString spannableString = new SpannableString(getText());
                List<Boolean> fontStyle = attr.getFontStyle();
                for (int i = 0; i < styleSize; i++) {
                    CharacterStyle characterStyle = styleParams.get(i);
                    if (fontStyle.get(i)) {
                        spannableString.setSpan(characterStyle, 0, getText().length(), 0);
                        // Text color is reset on each of the five passes, so the last flag,
                        // background, decides it. With fontStyle [true, false, false, false, true]
                        // the text is bold on black and drawn white; with the last flag false it
                        // uses colorTextPrimary.
                        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        spannableString.removeSpan(characterStyle);
                        setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                    }
                }
                setText(spannableString);
                break;
        }
    }

    /***
     * 设置文字标签对齐方式
     * 左对齐、居中、右对齐
     */
    private void setTextLabelGravity() {
        // Only 0, 1 and 2 are mapped; any other value keeps the current gravity.
        int gravity = attr.getGravity();
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 设置字体
     */
    private void setFont() {
        // The font name resolves to a local file path; when no file is there, the current typeface
        // stays.
        String filePath = LabelFileHelper.getInstance().getFilePath(attr.getFontName());
        if (FileUtils.isFileExists(filePath)) {
            Typeface typeface = Typeface.createFromFile(filePath);
            setTypeface(typeface);
        }
    }

}
