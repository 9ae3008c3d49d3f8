// Stand-in for MagicIndicator's BezierPagerIndicator: two dots joined by a bezier bridge that move under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mMaxRadius;
    private final float mMinRadius;
    private final float mYOffset;
    private List<Rect> mTitleBounds = Collections.emptyList();
    private List<Integer> mColors = Collections.emptyList();
    private float mLeadX, mLeadRadius, mTrailX, mTrailRadius;

    public BezierPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMaxRadius = 3.5f * density;
        mMinRadius = 2f * density;
        mYOffset = 1.5f * density;
    }

    /**
     * One colour per page, repeated when there are more pages.
     */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleBounds.size();
        if (position < 0 || position >= count) {
            return;
        }
        float from = mTitleBounds.get(position).exactCenterX();
        float to = mTitleBounds.get(Math.min(position + 1, count - 1)).exactCenterX();
        // The leading dot runs ahead early in the swipe and grows; the trailing one catches up and shrinks.
        float lead = 1 - (1 - positionOffset) * (1 - positionOffset);
        float trail = positionOffset * positionOffset;
        mLeadX = from + (to - from) * lead;
        mTrailX = from + (to - from) * trail;
        mLeadRadius = mMinRadius + (mMaxRadius - mMinRadius) * positionOffset;
        mTrailRadius = mMaxRadius + (mMinRadius - mMaxRadius) * positionOffset;
        if (!mColors.isEmpty()) {
            int current = mColors.get(position % mColors.size());
            int next = mColors.get((position + 1) % mColors.size());
            mPaint.setColor(ColorUtils.blendARGB(current, next, positionOffset));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        float y = getHeight() - mYOffset - mMaxRadius;
        canvas.drawCircle(mTrailX, y, mTrailRadius, mPaint);
        canvas.drawCircle(mLeadX, y, mLeadRadius, mPaint);
        float middleX = (mLeadX + mTrailX) / 2;
        mPath.reset();
        mPath.moveTo(mLeadX, y - mLeadRadius);
        mPath.quadTo(middleX, y, mTrailX, y - mTrailRadius);
        mPath.lineTo(mTrailX, y + mTrailRadius);
        mPath.quadTo(middleX, y, mLeadX, y + mLeadRadius);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
