package com.braleto.app.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * The rendered SVG, carrying the data URI it came from.
 */
public class Picture64Drawable extends PictureDrawable {
    public String base64;

    public Picture64Drawable(Picture picture) {
        super(picture);
    }
}
