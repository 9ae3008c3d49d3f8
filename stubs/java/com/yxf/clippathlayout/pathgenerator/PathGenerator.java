// Stand-in for ClipPathLayout's PathGenerator: makes the outline of a view at its current size.
package com.yxf.clippathlayout.pathgenerator;

import android.graphics.Path;
import android.view.View;

public interface PathGenerator {

    /**
     * old is the previous path of this view, or null the first time.
     */
    Path generatePath(Path old, View view, int width, int height);
}
