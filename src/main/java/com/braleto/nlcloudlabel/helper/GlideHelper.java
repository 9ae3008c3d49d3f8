/*
 * Loads images into ImageView widgets with Glide from a URL, a file key, raw bytes, a local file
 * or an SVG source. Keys become server download links through createUrl, and every loader shows
 * one drawable both as the placeholder while loading and on error.
 */
package com.braleto.nlcloudlabel.helper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.braleto.app.glide.GlideApp;
import com.braleto.app.glide.Picture64Drawable;
import com.braleto.app.glide.SvgSoftwareLayerSetter;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.io.File;

public class GlideHelper {

    public static String createUrl(String key) {
        // The key is appended to the base URL as given, so key "abc" gives the base URL followed
        // by "file/link?key=abc".
        return ApiHelper.getBaseUrl() + "file/link?key=" + key;
    }

    public static void loadImage(ImageView imageView, String url, int sourceId) {
        // The caller's resource serves as both placeholder and error image.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(sourceId)
                .error(sourceId)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String key) {
        Glide.with(imageView.getContext())
                .load(createUrl(key)).placeholder(R.drawable.shape_bg_placeholder)
                .error(R.drawable.shape_bg_placeholder)
                .into(imageView);
    }

    public static void loadBitmap(ImageView imageView, byte[] data) {
        Glide.with(imageView.getContext())
                .load(data).placeholder(R.drawable.shape_bg_placeholder)
                .error(R.drawable.shape_bg_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView /
     * @param url       /
     */
    public static void loadImageByBase64(ImageView imageView, String url) {
        // Uses the generated GlideApp API and passes the string straight to load, without
        // createUrl, unlike loadSVG.
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.shape_bg_placeholder)
                .error(R.drawable.shape_bg_placeholder)
                .into(imageView);
    }

    /**
     * 加载Svg图片
     *
     * @param imageView /
     * @param url       /
     */
    public static void loadSVG(ImageView imageView, String url) {
        // Decodes into a Picture64Drawable rather than a bitmap, fades it in and runs
        // SvgSoftwareLayerSetter as the request listener; the source is a file key resolved
        // through createUrl.
        GlideApp.with(imageView.getContext())
                .as(Picture64Drawable.class)
                .placeholder(R.drawable.shape_bg_placeholder)
                .error(R.drawable.shape_bg_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new SvgSoftwareLayerSetter())
                .load(createUrl(url))
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView /
     * @param file      /
     */
    public static void loadLocalImage(ImageView imageView, File file) {
        Glide.with(imageView.getContext())
                .load(file)
                .placeholder(R.drawable.shape_bg_placeholder)
                .error(R.drawable.shape_bg_placeholder)
                .into(imageView);
    }
}
