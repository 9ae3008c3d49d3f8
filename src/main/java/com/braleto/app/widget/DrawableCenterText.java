/*
 * Centres a left compound drawable together with its text by shifting the canvas. It measures the
 * text, the drawable and the padding between them, then translates so that this block sits in the
 * middle before TextView draws as usual.
 */
package com.braleto.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text whose left compound drawable is centred together with the text.
 */
public class DrawableCenterText extends AppCompatTextView {

    public DrawableCenterText(Context context) {
        this(context, null);
    }

    public DrawableCenterText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Width of the drawn block: the text measured as a single line, plus the drawable and
            // the gap between them.
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // Example: a width of 300, left padding of 20 and a content width of 100 give a shift
            // of 80, so the drawable starts at 100, the left edge of a centred 100 px block.
            canvas.translate((getWidth() - content) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
