/*
 * Draws one straight black line, solid or dashed, across the middle of the view. onMeasure resets
 * the paint's stroke width to the measured height, so in the horizontal case the line fills the
 * view's full height. setLineType switches between solid and dashed and then redraws.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braleto.nlcloudlabel.R;

public class DividerView extends View {
    public static int ORIENTATION_HORIZONTAL;
    private int dashGap = 5;
    private int dashLength = 5;
    private int orientation = ORIENTATION_HORIZONTAL;
    private Paint mPaint;
    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        // Both dash intervals are 5 px, so the line stays dashed until setLineType(0) is called.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashGap, dashLength}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        Log.d("tester",measuredWidth+"="+measuredHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
        // This replaces the starting stroke width of 3, so the line is as thick as the view is
        // tall.
        mPaint.setStrokeWidth(measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            float v = getHeight() * .5f;
            canvas.drawLine(0, v, getWidth(), v, mPaint);
        } else {
            float v = getWidth() * .5f;
            canvas.drawLine(v, 0, v, getHeight(), mPaint);
        }
    }

    public void setLineType(int type) {
        // Type 0 gives a solid line, and any other value restores the 5-by-5 dash.
        if (type == 0) mPaint.setPathEffect(null);
        else mPaint.setPathEffect(new DashPathEffect(new float[]{dashGap, dashLength}, 0));
        invalidate();
    }
}
