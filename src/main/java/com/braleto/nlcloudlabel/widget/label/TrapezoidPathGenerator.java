/*
 * Builds a closed four-sided clip path for a view, choosing one of four trapezoid orientations by
 * the position given at construction. A path passed in is reset and reused, and a new one is made
 * only when null is passed.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.graphics.Path;
import android.view.View;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.yxf.clippathlayout.pathgenerator.PathGenerator;

public class TrapezoidPathGenerator implements PathGenerator {
    private int position;
    private final int line;

    public TrapezoidPathGenerator(int position) {
        this.position = position;
        line = AppUtil.dp2px(AppContext.getInstance(),1.0F);
    }

    @Override
    public Path generatePath(Path path, View view, int width, int height) {
        if (null == path) {
            path = new Path();
        } else {
            path.reset();
        }

        if (position == 0) {
            path.moveTo(width-line, 0);
            path.lineTo(width/3*2-line, height);
            path.lineTo(width/3, height);
            path.lineTo(0, 0);
        } else if (position == 1) {
            path.moveTo(0, height/3);
            path.lineTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height/3*2);
        } else if (position == 2) {
            path.moveTo(width/3, 0);
            path.lineTo(width/3*2-line, 0);
            path.lineTo(width-line, height);
            path.lineTo(0, height);
        } else {
            path.moveTo(-line, 0);
            path.lineTo(width-line, height/3);
            path.lineTo(width-line, height/3*2-line);
            path.lineTo(-line, height);
        }

        path.close();
        return path;
    }
}
