/*
 * Draws a light grey full ring, then a white arc over it that starts at the top and sweeps the
 * progress share of 360 degrees; setProgress stores the value and redraws.
 */
package com.braleto.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, 0 to 100.
 */
public class CircularProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // 6 px stroke; the 3 px inset in onDraw is half of it, so the ring stays inside the view
        // bounds.
        mPaint.setStrokeWidth(6);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(3, 3, getWidth() - 3, getHeight() - 3);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // -90 degrees is the top, so a progress of 25 sweeps 90 degrees clockwise. Values are not
        // clamped, so anything above 100 still draws at least the full ring.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100f, false, mPaint);
    }
}
