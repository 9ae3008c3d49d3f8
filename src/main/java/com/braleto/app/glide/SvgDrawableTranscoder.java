/*
 * Renders a decoded SVG64 into a Picture and wraps it in a Picture64Drawable, carrying the base64
 * string across so it survives transcoding.
 */
package com.braleto.app.glide;

import android.graphics.Picture;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG64, Picture64Drawable> {
    @Override
    public Resource<Picture64Drawable> transcode(Resource<SVG64> toTranscode, Options options) {
        SVG64 svg = toTranscode.get();
        Picture picture = svg.svg.renderToPicture();
        Picture64Drawable drawable = new Picture64Drawable(picture);
        // Without this copy the listener would find no data URI on the drawable.
        drawable.base64 = svg.base64;
        return new SimpleResource<>(drawable);
    }
}
