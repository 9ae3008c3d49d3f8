/*
 * Reports each change of the page a PagerSnapHelper snaps to, found as the adapter position of the
 * snap view. With type 0 it checks on every scroll step; any other type checks only when scrolling
 * goes idle, and notifyOnInit also lets scroll steps report until a first position is known.
 * snapPosition holds the last page reported, so a page is reported only when it differs from that
 * one.
 */
package com.braleto.nlcloudlabel.inter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the page a PagerSnapHelper snaps to: while scrolling (type 0) or once the scroll settles.
 */
public class SnapPagerScrollListener extends RecyclerView.OnScrollListener {

    public interface OnChangeListener {
        void onSnapped(int position);
    }

    private final PagerSnapHelper snapHelper;
    private final int type;
    private final boolean notifyOnInit;
    private final OnChangeListener listener;
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapPagerScrollListener(PagerSnapHelper snapHelper, int type, boolean notifyOnInit, OnChangeListener listener) {
        this.snapHelper = snapHelper;
        this.type = type;
        this.notifyOnInit = notifyOnInit;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The second condition holds only until the first page is reported, because snapPosition
        // stays NO_POSITION until then.
        if (type == 0 || (notifyOnInit && snapPosition == RecyclerView.NO_POSITION)) {
            notifyIfChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Type 0 already reports during the scroll, so the idle check is skipped for it.
        if (type != 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        int position = view == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(view);
        // NO_POSITION, which comes from a missing layout manager or snap view, is never reported
        // and leaves snapPosition as it was.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position;
            listener.onSnapped(position);
        }
    }
}
