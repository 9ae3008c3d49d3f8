/*
 * Lays out, top to bottom, a toolbar, header views, a weighted FrameLayout that holds the state
 * views, and footers. The four state views are stacked in that frame and only the current one is
 * visible; setState switches between them and setStateLayout replaces one. The loading, error and
 * empty views are built here. setState sets the visibility of every slot, so the content view
 * (state 1) must be supplied through setStateLayout before it is called.
 */
package com.braleto.app.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braleto.app.utils.AppUtil;

import me.yokeyword.fragmentation.R;

/**
 * A page with a toolbar, an optional header and footer, and one of four state views between them:
 * 0 loading, 1 content, 2 error, 3 empty. A tap on the error or empty view asks for a retry.
 */
public class RootLayout extends LinearLayout {
    private final FrameLayout mStateContainer;
    /**
     * Indexed by state number, so valid states are 0 to 3.
     */
    private final View[] mStateViews = new View[4];
    private final TextView mTvError;
    private final TextView mTvEmpty;
    /**
     * -1 until the first setState, so views added before then start hidden.
     */
    private int mState = -1;
    private OnStateLayoutClickListener mListener;

    public RootLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mStateContainer = new FrameLayout(context);
        // A height of 0 with weight 1 lets the state area take whatever space the toolbar, headers
        // and footers leave.
        addView(mStateContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        ProgressBar loading = new ProgressBar(context);
        FrameLayout loadingView = new FrameLayout(context);
        loadingView.addView(loading, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStateLayout(0, loadingView);
        mTvError = stateText("加载失败，点击重试");
        setStateLayout(2, mTvError);
        mTvEmpty = stateText("暂无数据");
        setStateLayout(3, mTvEmpty);
    }

    private TextView stateText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextSecond));
        // The error and empty views share this listener, so the retry callback cannot tell which
        // one was tapped.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
        return view;
    }

    public void setStateLayout(int state, View view) {
        // The old view for a state is removed before the new one is added, so the frame never
        // holds two views for one state.
        if (mStateViews[state] != null) {
            mStateContainer.removeView(mStateViews[state]);
        }
        mStateViews[state] = view;
        // A view added for the current state shows at once; views for other states stay gone.
        view.setVisibility(state == mState ? VISIBLE : GONE);
        mStateContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getStateView(int state) {
        return mStateViews[state];
    }

    /**
     * Puts the toolbar on top, with the height BaseSimpleFragment gives it; show false leaves it out.
     */
    public void addTitle(AppToolbar toolbar, boolean show) {
        if (show) {
            // 81dp from Lollipop on, which is the 56dp row plus 25dp under the status bar; earlier
            // versions get only the row. Index 0 keeps the toolbar above any headers.
            int height = AppUtil.dp2px(getContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 81 : 56);
            addView(toolbar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public void addHeader(View header) {
        // Inserting at the state frame's index puts each header just above it, so headers appear
        // in the order they were added.
        addView(header, indexOfChild(mStateContainer));
    }

    public void addFooter(View footer) {
        // Appended after the state frame, so footers stack at the bottom in the order they were
        // added.
        addView(footer);
    }

    public void setState(int state) {
        mState = state;
        for (int i = 0; i < mStateViews.length; i++) {
            mStateViews[i].setVisibility(i == state ? VISIBLE : GONE);
        }
    }

    public int getState() {
        return mState;
    }

    public TextView getTvError() {
        return mTvError;
    }

    public TextView getTvEmpty() {
        return mTvEmpty;
    }

    public void setOnStateLayoutClickListener(OnStateLayoutClickListener listener) {
        mListener = listener;
    }

    public interface OnStateLayoutClickListener {
        void onClick();
    }
}
