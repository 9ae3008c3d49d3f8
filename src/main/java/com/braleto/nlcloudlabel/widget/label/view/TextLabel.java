/*
 * Shows user text as a styled label inside a LabelView. init supplies a default attr when none is
 * given, registers for property changes and calls refresh. refresh sizes the parent when attached
 * and replays onChange for every AttrEnum value. onChange applies one property at a time to the
 * view or its parent. A text change, and any value without its own case, runs the style pass,
 * which rebuilds the text from the attr's real text with the flagged spans.
 */
package com.braleto.nlcloudlabel.widget.label.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.braleto.app.utils.file.FileUtils;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.widget.label.AttrEnum;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.OnPropertiesChangeCallback;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TextLabel extends AppCompatTextView implements ILabel<TextAttr>, OnPropertiesChangeCallback {

    private static final String TAG = TextLabel.class.getSimpleName();

    private TextAttr textAttr;

    /**
     * Count of style flags read from getFontStyle(); that list needs at least this many entries.
     */
    private final static int styleSize = 5;

    /**
     * Static, so every TextLabel shares these span objects; flag i of getFontStyle() switches span
     * i, in the order listed.
     */
    private final static List<CharacterStyle> styleParams = Arrays.asList(
            new StyleSpan(Typeface.BOLD),                                            // style for bold
            new StyleSpan(Typeface.ITALIC),                                          // style for italic
            new UnderlineSpan(),                                                     // style for underline
            new StrikethroughSpan(),                                                 // style for strike through
            new BackgroundColorSpan(Color.parseColor("#000000"))                    // style for back ground color
    );

    /**
     * Spans that setLabelText lays over the whole text again after a rebuild.
     */
    private final HashMap<AttrEnum, CharacterStyle> cacheStyles = new HashMap<>();

    public TextLabel(Context context) {
        this(context, null);
    }

    public TextLabel(Context context, TextAttr attr) {
        super(context);
        init(attr);
    }

    @Override
    public void init(TextAttr attr) {
        // A null attr yields a default text attr named after its label type.
        if (attr == null) {
            attr = new TextAttr();
            attr.setName(LabelTypeEnum.Text.toString());
        }
        attr.onPropertiesChangeCallback = this;
        refresh(attr);
    }

    @Override
    public TextAttr getAttr() {
        return textAttr;
    }

    @Override
    public void setAttr(TextAttr textAttr) {
        this.textAttr = textAttr;
    }

    @Override
    public void refresh(TextAttr textAttr) {
        this.textAttr = textAttr;
        // With no LabelView parent yet, as during construction, layout params are left untouched.
        LabelView labelView = (LabelView) getParent();
        if (labelView != null) {
            labelView.setLayoutParams(textAttr.buildLayoutParams());
        }
        // Replays every property so a new attr is applied in full; values without a case fall to
        // the style pass.
        for (AttrEnum e : AttrEnum.values()) {
            onChange(e);
        }
    }

    @Override
    public void onChange(AttrEnum attrEnum) {
        switch (attrEnum) {
            case Text:
                // Rebuilt with the style spans of the attr, so styles survive a text change.
                onChange(AttrEnum.FontStyle);
                break;
            case TextSize:
                // The one-argument setTextSize reads the value in scaled pixels (sp).
                setTextSize(textAttr.getFontSize());
                break;
            case Font:
                setFont();
                break;
            case Gravity:
                setTextLabelGravity();
                break;
            case WordSpace:
                // TextView letter spacing is measured in ems.
                setLetterSpacing((float) textAttr.getLetterSpacing());
                break;
            case LineSpace:
                // No extra spacing, with the attr value as a multiplier: 1.5 gives one and a half
                // line heights.
                setLineSpacing(0, ((float) this.textAttr.getLineSpacing()));
                break;
            case Rotation:
                LabelView labelView = (LabelView) getParent();
                if (labelView != null) {
                    labelView.setRotation(textAttr.getRotation());
                }
                break;
            default:
                // Starts from the attr's real text, not the text on screen, so this pass also puts
                // text changes on screen.
                SpannableString spannableString = new SpannableString(textAttr.getRealText());
                List<Boolean> fontStyle = textAttr.getFontStyle();
                for (int i = 0; i < styleSize; i++) {
                    CharacterStyle characterStyle = styleParams.get(i);
                    if (fontStyle.get(i)) {
                        spannableString.setSpan(characterStyle, 0, textAttr.getRealText().length(), 0);
                        // Text color is reset on all five passes, so the background flag, last in
                        // order, decides it: white when set, colorTextPrimary otherwise.
                        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        // The key is the AttrEnum being handled, so each pass overwrites or clears
                        // that one key. After the loop, the key holds the background span if that
                        // flag is set and is absent otherwise.
                        cacheStyles.put(attrEnum, characterStyle);
                    } else {
                        spannableString.removeSpan(characterStyle);
                        setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                        cacheStyles.remove(attrEnum);
                    }
                }
                setText(spannableString);
                break;
        }
    }

    /***
     * 设置文字标签内容
     */
    private void setLabelText() {
        // A fresh SpannableString holds no spans, so styles carry over to new text only through
        // the cache.
        String realText = textAttr.getRealText();
        SpannableString spannableString = new SpannableString(realText);
        // 遍历缓存的样式，保持样式的设置
        for (AttrEnum e : cacheStyles.keySet()) {
            spannableString.setSpan(cacheStyles.get(e), 0, realText.length(), 0);
        }
        setText(spannableString);
    }

    /***
     * 设置文字标签对齐方式
     * 左对齐、居中、右对齐
     */
    private void setTextLabelGravity() {
        // Only 0, 1 and 2 map to left, center and right; other values keep the current gravity.
        int gravity = textAttr.getGravity();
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
        // The font name resolves to a local file path; when no file is there, the typeface stays
        // as it was.
        String filePath = LabelFileHelper.getInstance().getFilePath(textAttr.getFontName());
        if (FileUtils.isFileExists(filePath)) {
            Typeface typeface = Typeface.createFromFile(filePath);
            setTypeface(typeface);
        }
    }

}
