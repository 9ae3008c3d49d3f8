/*
 * Text view that can replace its own content with a spinning circular progress drawable. While
 * loading, onDraw skips the normal text drawing and draw paints the drawable, which onSizeChanged
 * sizes to the whole view. The loading flag records the caller's request, and the animation runs
 * only while the view is visible. startLoading, stopLoading and visibility changes start and stop
 * it, and the spinner follows the text color.
 */
package com.braleto.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.braleto.app.widget.loadingbutton.CircularProgressDrawable;

public class DrawableCenterLoadingText extends DrawableCenterText {

    private CircularProgressDrawable mDrawable;
    /**
     * Requested loading state, which can be true while the drawable is stopped because the view is
     * hidden.
     */
    private boolean mIsLoading = false;

    public DrawableCenterLoadingText(Context context) {
        super(context);
        initDrawable();
    }

    public DrawableCenterLoadingText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public DrawableCenterLoadingText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    private void initDrawable() {
        // Guarded because setTextColor may create the drawable during the super constructor,
        // before this constructor calls it again.
        if (mDrawable == null) {
            mDrawable = new CircularProgressDrawable(getContext());
            mDrawable.setCenterRadius(dp2px(7f));
            mDrawable.setStrokeWidth(dp2px(1.5f));
            // Registering this view as callback, together with verifyDrawable, lets the drawable's
            // animation invalidate and redraw the view.
            mDrawable.setCallback(this);
        }
    }

    public void startLoading() {
        mIsLoading = true;
        // When the view is not visible only the flag is set, and onVisibilityChanged starts the
        // animation once it becomes visible.
        if (!mDrawable.isRunning() && getVisibility() == VISIBLE) {
            mDrawable.start();
        }
    }

    public void stopLoading() {
        mIsLoading = false;
        if (mDrawable.isRunning()) {
            mDrawable.stop();
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        mDrawable.setColorSchemeColors(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        // may be called from the super constructor before the drawable exists
        initDrawable();
        // The spinner takes the list's default color, not the color for the current state.
        mDrawable.setColorSchemeColors(colors.getDefaultColor());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (mIsLoading && !mDrawable.isRunning()) {
                mDrawable.start();
            }
        } else {
            // Stops the animation while hidden without clearing mIsLoading, so it resumes when the
            // view is visible again.
            if (mDrawable.isRunning()) {
                mDrawable.stop();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after the normal view drawing so the spinner sits above the background.
        super.draw(canvas);
        if (mIsLoading) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsLoading) {
            super.onDraw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mDrawable || super.verifyDrawable(who);
    }

    private float dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels with a 0.5 offset, so 7 dp at density 2 gives 14.5.
        return (dp * scale + 0.5f);
    }
}
