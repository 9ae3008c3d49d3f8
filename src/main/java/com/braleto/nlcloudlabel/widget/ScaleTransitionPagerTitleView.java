/*
 * A pager title that also scales between mMinScale and full size as the tab enters or leaves, on
 * top of the color transition from its parent class.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With the default 0.8 and enterPercent 0.5, scale = 0.8 + 0.2 * 0.5 = 0.9. At 1.0 it
        // reaches full size.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: leavePercent 0.5 gives 1.0 - 0.2 * 0.5 = 0.9, and 1.0 shrinks back
        // to mMinScale.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * The new value applies from the next onEnter/onLeave; the current scale is not changed here.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
