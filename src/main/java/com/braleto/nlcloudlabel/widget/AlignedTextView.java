/*
 * Draws one line of text stretched so it fills the padded width, spreading the leftover width
 * evenly between characters. onDraw computes that gap and turns it into ems of the text size. On
 * API 21 and later it hands the value to Paint letter spacing; earlier versions go through
 * drawKernedText, which steps the canvas one character at a time. The superclass's own text
 * drawing is not called.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignedTextView extends TextView {


    public AlignedTextView(Context context) {
        super(context);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String str = getText().toString();
        Paint p = new Paint();
        p.setTextSize(getTextSize());
        p.setColor(getCurrentTextColor());
        p.setAntiAlias(true);

        //y轴像素点
        int mY = (int) (canvas.getHeight()/2 - (p.descent() + p.ascent()) / 2);
        //x轴像素点总数
        float mx = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        //start X = getPaddingLeft() , start Y = mY
        float spacingEM = 0;
        if (!TextUtils.isEmpty(getText()) && getText().length() > 1) {
            //文字宽度
            float textLength = p.measureText(str);
            //文字间隔的空隙宽度
            float spacing = (mx - textLength) / (str.length() - 1);
            spacingEM = spacing / p.getTextSize();
        }

        // for API21+
        if (Build.VERSION.SDK_INT >= 21){
            // Shifts the canvas left by half a gap in pixels (7.5px in the example above) before
            // drawing with letter spacing.
            canvas.translate(-spacingEM * getTextSize() / 2f , 0);
            p.setLetterSpacing(spacingEM);
            canvas.drawText(str, getPaddingLeft(), mY, p);
        } else {
            drawKernedText(canvas, str, getPaddingLeft(), mY, p, spacingEM);
        }
    }


    /**
     * Every character is drawn at the same startX while the canvas is translated by its width plus
     * the gap, so the offsets add up along the line; a null canvas draws nothing and the return
     * value is always 0.
     */
    private int drawKernedText(Canvas canvasObj, String input, float startX, float startY, Paint paintObj, float spacingEM){
        // pre Lollipop, draw character one by one
        for (int i = 0; i < input.length(); i++) {
            if (canvasObj == null)
                continue;

            //不能整个drawText出来，需要一个一个的trasnlate产生间隔来实现对齐！！！
            String s = String.valueOf(input.charAt(i));
            canvasObj.drawText(s, startX, startY, paintObj);
            float rb = paintObj.measureText(s);
            canvasObj.translate(rb, 0);
            canvasObj.translate(getTextSize() * spacingEM, 0);
        }
        return 0;
    }
}
