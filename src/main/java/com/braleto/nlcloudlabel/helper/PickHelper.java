package com.braleto.nlcloudlabel.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.braleto.app.utils.AppUtil;
import com.braleto.app.utils.file.FileIOUtils;
import com.braleto.nlcloudlabel.AppContext;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the gallery and hands them back as files.
 */
public class PickHelper {

    public interface OnResultListener {
        /**
         * 选择结果
         *
         * @param images /
         */
        void onResult(List<File> images);
    }

    /**
     * 选择图片，结果回到fragment的onActivityResult
     *
     * @param fragment    /
     * @param maxCount    /
     * @param requestCode /
     */
    public static void pickImage(Fragment fragment, int maxCount, int requestCode) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppUtil.getPackageName(fragment.getContext()) + ".fileprovider"))
                .maxSelectable(maxCount)
                .thumbnailScale(0.3f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * 获取选择的图片; a content uri is copied into the cache, so every result is a readable file.
     *
     * @param data     /
     * @param listener /
     */
    public static void obtainImages(Intent data, OnResultListener listener) {
        Context context = AppContext.getInstance();
        List<File> images = new ArrayList<>();
        for (Uri uri : Matisse.obtainResult(data)) {
            if ("file".equals(uri.getScheme())) {
                images.add(new File(uri.getPath()));
                continue;
            }
            File file = new File(context.getCacheDir(), "pick" + File.separator + System.nanoTime());
            if (FileIOUtils.writeFileFromUri(context, uri, file)) {
                images.add(file);
            } else {
                // an unreadable uri is left out
                file.delete();
            }
        }
        listener.onResult(images);
    }
}
