// Stand-in for ClipPathLayout's PathInfo: clips a view to a generated path and lets only touches inside the path reach it.
package com.yxf.clippathlayout;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.yxf.clippathlayout.pathgenerator.PathGenerator;

public class PathInfo {

    private final PathGenerator mGenerator;
    private final View mView;
    private Path mPath;
    private final Region mRegion = new Region();
    /**
     * Whether the gesture under way began inside the path.
     */
    private boolean mTouchInside;

    private PathInfo(Builder builder) {
        mGenerator = builder.generator;
        mView = builder.view;
    }

    public void apply() {
        mView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> update());
        mView.setOutlineProvider(new ViewOutlineProvider() {
            @SuppressWarnings("deprecation")
            @Override
            public void getOutline(View view, Outline outline) {
                // The generated outlines are convex, which is all that older systems accept.
                if (mPath != null && !mPath.isEmpty()) {
                    outline.setConvexPath(mPath);
                }
            }
        });
        mView.setClipToOutline(true);
        mView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTouchInside = mPath == null || mRegion.contains((int) event.getX(), (int) event.getY());
            }
            // Consumed here, outside the path, so the view neither clicks nor presses.
            return !mTouchInside;
        });
        update();
    }

    private void update() {
        int width = mView.getWidth();
        int height = mView.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        mPath = mGenerator.generatePath(mPath, mView, width, height);
        mRegion.setPath(mPath, new Region(0, 0, width, height));
        mView.invalidateOutline();
    }

    public static class Builder {
        private final PathGenerator generator;
        private final View view;

        public Builder(PathGenerator generator, View view) {
            this.generator = generator;
            this.view = view;
        }

        public PathInfo create() {
            return new PathInfo(this);
        }
    }
}
