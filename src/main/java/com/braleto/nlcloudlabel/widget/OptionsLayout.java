/*
 * A horizontal row of option tabs: a title label followed by one equal-width tab per option, each
 * tab either text or an image. Each tap flips that tab's selected state. In single-select mode the
 * layout remembers the one chosen tab and clears the old one. The position and new state go to an
 * optional listener. Child 0 is always the title, so child index i maps to option position i - 1
 * throughout. The two initial-selection setters walk the children, so they only work after
 * setOptions has added them.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;

import java.util.List;

public class OptionsLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the option position, counted from 0 without the title, and the tab's state right
     * after the tap.
     */
    public interface OnSelectListener {
        void onSelected(int position, boolean selected);
    }

    private final int height;
    private final int lateralMargin;
    private final ColorStateList colorStateList;
    /**
     * Child index of the remembered tab, not an option position, so 0 would mean the title; -1
     * means nothing is remembered yet.
     */
    private int selectedIndex = -1;
    /**
     * Set only by setMultiIndexes (true) or setSingleIndex (false), so the last of those calls
     * decides the mode.
     */
    private boolean multiSelect;

    private OnSelectListener onSelectListener;

    public OptionsLayout(Context context) {
        this(context, null);
    }

    public OptionsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_color_primary);
        // Every tab is 29dp tall, and 34dp separates the title from the first tab.
        height = AppUtil.dp2px(context, 29);
        lateralMargin = AppUtil.dp2px(context, 34);
    }

    /**
     * Each call appends another title and its tabs to whatever children already exist.
     */
    public void setOptions(String title, List<Object> options, int intervalDistance) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(13);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        textView.setText(title);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.CENTER_VERTICAL;
        titleLp.rightMargin = lateralMargin;
        addView(textView, titleLp);

        int size = options.size();
        for (int i = 0; i < size; i++) {
            Object option = options.get(i);
            View view;
            // A String becomes a one-line text tab, ellipsized at the end. Any other value is cast
            // to Integer and used as a drawable resource id, so other types fail with a
            // ClassCastException.
            if (option instanceof String) {
                TextView textTab = new TextView(getContext());
                view = textTab;
                textTab.setText((String) option);
                textTab.setTextColor(colorStateList);
                textTab.setEllipsize(TextUtils.TruncateAt.END);
                textTab.setMaxLines(1);
                textTab.setTextSize(12);
                textTab.setGravity(Gravity.CENTER);
                textTab.setBackgroundResource(R.drawable.selector_bg_corner4_tab);
            } else {
                FrameLayout frameLayout = new FrameLayout(getContext());
                view = frameLayout;
                frameLayout.setBackgroundResource(R.drawable.selector_bg_corner4_tab);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource((Integer) option);
                FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                imageLp.gravity = Gravity.CENTER;
                frameLayout.addView(imageView, imageLp);
            }
            // Weight 1 with the same height makes all tabs share the width left after the title
            // equally.
            LayoutParams tabLp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            tabLp.weight = 1;
            // The outer edges get no margin and inner edges get intervalDistance on both sides.
            // With intervalDistance 8, adjacent tabs sit 16 px apart: 8 from the left tab's right
            // margin plus 8 from the right tab's left margin. A single option takes the i == 0
            // branch and only gets a right margin.
            if (i == 0) {
                tabLp.rightMargin = intervalDistance;
            } else if (i == size - 1) {
                tabLp.leftMargin = intervalDistance;
            } else {
                tabLp.leftMargin = intervalDistance;
                tabLp.rightMargin = intervalDistance;
            }
            // The tag holds the option position, but onClick recomputes the position from
            // indexOfChild instead.
            view.setTag(i);
            view.setOnClickListener(this);
            addView(view, tabLp);
        }
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before it is read, so `selected` is the state after the tap.
        v.setSelected(!v.isSelected());
        int index = indexOfChild(v);
        boolean selected = v.isSelected();
        // In single-select mode the previous tab is cleared when it is another one.
        if (!multiSelect) {
            if (selectedIndex != -1 && selectedIndex != index) {
                getChildAt(selectedIndex).setSelected(false);
            }
            // The tapped tab is remembered even when this tap has just deselected it.
            selectedIndex = index;
        }
        if (onSelectListener != null) {
            // For example, tapping the third option (child 3) reports position 2.
            onSelectListener.onSelected(index - 1, selected);
        }
    }


    /**
     * 设置初始选中项
     *
     * @param multiIndexes 初始选中项
     */
    public void setMultiIndexes(List<Boolean> multiIndexes) {
        // Requires multiIndexes to have at least getChildCount() - 1 entries, all non-null,
        // because each Boolean is unboxed.
        int count = getChildCount();
        multiSelect = true;
        for (int i = 1; i < count; i++) {
            View childAt = getChildAt(i);
            Boolean select = multiIndexes.get(i - 1);
            childAt.setSelected(select);
            if (select) {
                // selectedIndex ends as the child index of the last true entry; it is not read
                // again while multiSelect stays true.
                selectedIndex = i;
            }
        }
    }

    /**
     * 设置初始选中项
     *
     * @param initialIndex 初始选中项
     */
    public void setSingleIndex(int initialIndex) {
        multiSelect = false;
        // Converts the option position to a child index. Passing -1 gives 0, which selects no tab
        // because the loop starts at 1.
        initialIndex++;
        selectedIndex = initialIndex;
        int count = getChildCount();
        for (int i = 1; i < count; i++) {
            getChildAt(i).setSelected(i == initialIndex);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
