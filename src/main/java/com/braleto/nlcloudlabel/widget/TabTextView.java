/*
 * A pager title for MagicIndicator that wraps a single padded TextView. Selection only switches
 * the TextView's selected state, and the state-list background and text color react to that.
 * Scroll progress is ignored, so the change happens at once rather than fading.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabTextView extends LinearLayout implements IPagerTitleView {

    private final TextView textView;

    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The padding is 10dp by 2dp inside the selector background, and the 10dp left and right
     * margins put 20dp between neighbouring titles.
     */
    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.selector_top_tab);
        int horizontalPadding = AppUtil.dp2px(context, 10);
        int verticalPadding = AppUtil.dp2px(context, 2);
        int horizontalMargin = AppUtil.dp2px(context, 10);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_color_accent_second_selected));
        textView.setTextSize(12);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        addView(textView, layoutParams);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Only the inner TextView is marked selected, because that is the view the state-list
        // drawable and color are set on.
        textView.setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setSelected(false);
    }
}
