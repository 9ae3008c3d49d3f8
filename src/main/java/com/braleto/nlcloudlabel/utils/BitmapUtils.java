/*
 * Builds and transforms Android bitmaps: scaling to a fixed size, capturing a View as an image,
 * drawing one bitmap over another, and rotating. getBitmap tries the View's drawing cache first
 * and falls back to getViewBitmap, which draws the view onto a white canvas. copyByCanvas forces a
 * measure and layout at a chosen width before drawing, then passes the result to rotate, which may
 * recycle the unrotated copy. Bitmaps allocated here with an explicit config use RGB_565, which
 * has no alpha channel.
 */
package com.braleto.nlcloudlabel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

/**
 * Bitmap工具类
 */

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * 调整bitmap的尺寸
     */
    public static Bitmap resize(Bitmap img, int newWidth, int newHeight) {

        int w = img.getWidth();
        int h = img.getHeight();
        Matrix matrix = new Matrix();
        // The 1.0f forces float division; without it 100 / 200 would be 0. Each axis is scaled on
        // its own, so aspect is not kept: 200x100 to 100x100 gives scaleX 0.5 and scaleY 1.0.
        float scaleX = newWidth * 1.0f / w;
        float scaleY = newHeight * 1.0f / h;
        matrix.postScale(scaleX, scaleY, 0, 0);

        // RGB_565 has no alpha, so any transparency in img is not kept in the result.
        Bitmap dstBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawBitmap(img, matrix, new Paint());

        return dstBitmap;
    }

    /**
     * 获取某个View的截图 bitmap的宽度由view的宽度决定
     */
    public static Bitmap getBitmap(View view) {
        Log.d(TAG, view.getWidth() + "," + view.getHeight());
        Bitmap bitmap = null;
        // The cache must be enabled before buildDrawingCache, and getDrawingCache returns null
        // when the cache cannot be built.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        if (null != drawingCache) {
            // The cache is disabled and destroyed only on this branch, after the copy is taken.
            bitmap = Bitmap.createBitmap(drawingCache, 0, 0,
                    drawingCache.getWidth(),
                    drawingCache.getHeight());
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        } else {
            bitmap = getViewBitmap(view);
        }
        return bitmap;

    }

    /**
     * 生成某个View的截图 bitmap的宽度由view的宽度决定
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap;
        // Uses the laid-out size when it is positive, otherwise the measured size; if both are 0,
        // createBitmap throws IllegalArgumentException.
        if (view.getWidth() > 0 && view.getHeight() > 0) {

            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        }

        // The white fill is what shows through wherever the view draws nothing or draws
        // transparently.
        bitmap.eraseColor(Color.WHITE);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        view.draw(c);

        return bitmap;
    }

    /**
     * 得到某个View的截图 可以控制bitmap的宽度，高度有view的宽高比决定
     */
    public static Bitmap copyByCanvas(int bitmapWidth, View view, int rotation) {
        // The width is fixed exactly and the height is unconstrained, so the view picks its own
        // height. A width of 384 on a text view measures to the height its wrapped text needs,
        // giving a 384 by that-height bitmap.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(bitmapWidth,
                View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int bitmapHeight = view.getMeasuredHeight();

        // Returns before createBitmap, which rejects a zero width or height.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }

        //重新layout
        view.layout(0, 0, bitmapWidth, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        canvas.save();
        // Rotates about the centre; rotation 0 returns this bitmap unchanged. Otherwise the output
        // takes the rotated bounds (90 degrees on 384x200 gives 200x384), and recycle true frees
        // the unrotated bitmap.
        bitmap = rotate(bitmap, rotation, bitmapWidth / 2, bitmapHeight / 2,
                true);
        return bitmap;
    }

    /**
     * 合并两个bitmap 只是bottom bitmap缩放至top bitmap的大小
     */
    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {

        // Returns null if either input is null or recycled, before any drawing.
        if (top == null || top.isRecycled())
            return null;
        if (bottom == null || bottom.isRecycled())
            return null;

        Bitmap newBitmap;
        // A mutable RGB_565 copy, so the Canvas can draw into it and top itself is left unchanged.
        newBitmap = top.copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(newBitmap);
        Rect dstRect = new Rect(0, 0, top.getWidth(), top.getHeight());
        Rect srcRect = new Rect(0, 0, bottom.getWidth(), bottom.getHeight());

        // bottom is scaled to top's full size and drawn after top's pixels, so it covers them
        // except where bottom is transparent.
        canvas.drawBitmap(bottom, srcRect, dstRect, null);
        return newBitmap;
    }

    /**
     * 将bitmap旋转angle度
     */
    public static Bitmap rotate(Bitmap bitmap, int angle, int px, int py,
                                boolean recycle) {
        // Null in gives null out; angle 0 returns the same instance and never recycles it.
        if (bitmap == null) {
            return null;
        }
        if (angle == 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(angle, px, py);

        // Filtering smooths the resampled pixels, and the output size is the bounding box of the
        // rotated rectangle.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        // The source is recycled only when asked and only if a new bitmap came back, so the
        // returned bitmap is never the one recycled.
        if (recycle && !bitmap.isRecycled() && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
