/*
 * Request listener for SVG loads that switches the target ImageView to a software layer on success
 * and stores the drawable's base64 data URI as the view's tag.
 */
package com.braleto.app.glide;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<Picture64Drawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Picture64Drawable> target, boolean isFirstResource) {
        // Assumes the target is an ImageViewTarget; any other target type throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false lets Glide show its error handling as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Picture64Drawable resource, Object model, Target<Picture64Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Callers can later read the SVG data URI back from the view's tag.
        view.setTag(resource.base64);
        // The Picture is drawn through a software layer instead of the hardware renderer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

}
