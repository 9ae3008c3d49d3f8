/*
 * Builds a title bar in code. Each view created through the creat methods is instantiated by
 * reflection with the toolbar's context, padded, and placed in a left row, a right row or the
 * centre slot. build() then adds those groups, all pinned to the bottom edge, and a 1 px line that
 * stays hidden until showBottomLine(true). build should run once, after the views are created,
 * because the centre view is added only if it is set by then.
 */
package com.braleto.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braleto.app.utils.AppUtil;

import me.yokeyword.fragmentation.R;

/**
 * A page's title bar: views created on its left, centre and right, laid out by build() in a 56dp
 * row at its bottom (the space above it sits under the status bar).
 */
public class AppToolbar extends RelativeLayout {
    private final LinearLayout mLeftLayout;
    private final LinearLayout mRightLayout;
    private final View mBottomLine;
    private View mCenterView;

    public AppToolbar(Context context) {
        super(context);
        setId(R.id.title_id);
        mLeftLayout = new LinearLayout(context);
        mRightLayout = new LinearLayout(context);
        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLine));
        mBottomLine.setVisibility(GONE);
    }

    /**
     * Views line up left to right in creation order, each as tall as the 56dp row.
     */
    public <V extends View> V creatLeftView(Class<V> cls) {
        V view = create(cls);
        mLeftLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public <V extends View> V creatCenterView(Class<V> cls) {
        mCenterView = create(cls);
        // Only one centre view is kept; a later call before build replaces the earlier one.
        return (V) mCenterView;
    }

    public <V extends View> V creatRightView(Class<V> cls) {
        V view = create(cls);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private <V extends View> V create(Class<V> cls) {
        try {
            // The class needs a public constructor that takes only a Context; otherwise an
            // IllegalArgumentException carrying the class name is thrown.
            V view = cls.getConstructor(Context.class).newInstance(getContext());
            // 14dp of padding on each side and none at top or bottom, so the view fills the row
            // height.
            int padding = AppUtil.dp2px(getContext(), 14);
            view.setPadding(padding, 0, padding, 0);
            if (view instanceof TextView) {
                ((TextView) view).setGravity(Gravity.CENTER);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    public void showBottomLine(boolean show) {
        mBottomLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The content of a page sits below the toolbar.
     */
    public boolean isVertical() {
        return true;
    }

    public void build() {
        // Each group is 56dp tall and pinned to the bottom, so when RootLayout.addTitle makes the
        // toolbar 81dp, the top 25dp stays empty under the status bar.
        int height = AppUtil.dp2px(getContext(), 56);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        left.addRule(ALIGN_PARENT_BOTTOM);
        left.addRule(ALIGN_PARENT_START);
        addView(mLeftLayout, left);
        if (mCenterView != null) {
            LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            center.addRule(ALIGN_PARENT_BOTTOM);
            // Centred on the whole toolbar width, not on the gap between the side rows, so a long
            // title can overlap them.
            center.addRule(CENTER_HORIZONTAL);
            addView(mCenterView, center);
        }
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        right.addRule(ALIGN_PARENT_BOTTOM);
        right.addRule(ALIGN_PARENT_END);
        addView(mRightLayout, right);
        // A 1 px line, added last so that it is drawn over the rows at the bottom edge.
        LayoutParams line = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        line.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, line);
    }
}
