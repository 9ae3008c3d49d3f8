/*
 * Registers the SVG decode path with Glide: streams decode to SVG64, which transcodes to
 * Picture64Drawable.
 */
package com.braleto.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide,
                                   final Registry registry) {
        // The decoder is appended, so it comes after any existing InputStream decoders for SVG64.
        registry
                .register(SVG64.class, Picture64Drawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG64.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Disables Glide's lookup of modules declared in the manifest.
        return false;
    }
}
