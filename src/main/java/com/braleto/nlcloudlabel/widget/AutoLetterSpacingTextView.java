/*
 * Abstract TextView that stretches single-line text to the view's content width. After each
 * setText and each layout, addLetterSpacing rebuilds the text as a SpannableString. It strips old
 * LetterSpacingSpans and applies every style from the subclass's characterStyles across the whole
 * text. When autoLetterSpacing is on, it also adds a LetterSpacingSpan carrying the free width per
 * gap, then passes the result to super.setText, bypassing this class's override.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collection;

/**
 * 自动调整同一行中文字间隔的TextView
 */

public abstract  class AutoLetterSpacingTextView extends AppCompatTextView {

    /**
     * Defaults to true; setAutoLetterSpacing also switches single-line mode to match.
     */
    public boolean autoLetterSpacing = true;

    public AutoLetterSpacingTextView(Context context) {
        super(context);
    }

    public AutoLetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Runs after super so getWidth reflects the new bounds; before the first layout the width
        // is 0, the leftover is negative and no spacing span is added.
        super.onLayout(changed,left,top,right,bottom);
        addLetterSpacing();
    }

    /**
     * 设置是否自动均匀分配文字间隔
     */
    public void setAutoLetterSpacing(boolean autoLetterSpacing) {
        this.autoLetterSpacing = autoLetterSpacing;
        // Single-line mode is needed because the spacing is computed against one line's width.
        setSingleLine(autoLetterSpacing);
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        addLetterSpacing();
    }

    private void addLetterSpacing() {

        // At least two characters are needed, since the spacing divides by length minus one.
        if (getText().length() > 1 && getPaint() != null) {

            SpannableString spannableString = new SpannableString(getText());
            // The copy carries any spans from earlier calls, so old spacing spans are removed
            // first to keep them from stacking.
            for (LetterSpacingSpan span : spannableString.getSpans(0, spannableString.length(), LetterSpacingSpan.class)) {
                spannableString.removeSpan(span);
            }
            for(CharacterStyle styleSpan : characterStyles()) {
                spannableString.setSpan(styleSpan, 0, getText().length(), 0);
            }

            if (autoLetterSpacing) {
                // Free content width is split over length - 1 gaps. Width 300, text 240 and four
                // characters give 20px each. Only a positive leftover adds a span.
                float charLength = getWidth() - getPaddingLeft() - getPaddingRight() - getPaint().measureText(spannableString, 0,spannableString.length());
                Log.d("devuser","总长度：" + charLength);
                // Zero or negative leftover, meaning the text already fills or overflows the
                // width, leaves the natural spacing.
                if (charLength > 0) {
                    spannableString.setSpan(new LetterSpacingSpan(charLength / ( spannableString.length() - 1)), 0, getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }
    public abstract Collection< CharacterStyle> characterStyles();

    /**
     * 设置文字间隔的Span
     */
    public static class LetterSpacingSpan  extends ReplacementSpan {

        private final float spacingPx;

        public LetterSpacingSpan(float spacingPx) {
            this.spacingPx = spacingPx;
            Log.d("devuser","间隔：" + spacingPx);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is the text's own width plus one gap between each adjacent pair, truncated to
            // int: four characters measuring 240 with spacing 20 give 300.
            return (int) (paint.measureText(text, start, end) + spacingPx * (end - start - 1));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            if (text == null) return;
            // Each character advances x by its width plus the gap, so the last one gets no
            // trailing gap, matching getSize.
            for (int i = start; i < end; i++) {
                canvas.drawText(text, i, i + 1, x, y, paint);
                x += paint.measureText(text, i, i + 1) + spacingPx;
            }
        }
    }
}
