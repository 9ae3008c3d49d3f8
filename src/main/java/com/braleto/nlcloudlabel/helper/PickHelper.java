package com.braleto.nlcloudlabel.helper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.net.SingleThreadExecutor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the gallery (or the camera) and hands them on as local files.
 */
public class PickHelper {

    public interface OnImagesCallback {
        /**
         * On the main thread; empty when nothing could be read.
         */
        void onImages(List<File> files);
    }

    /**
     * The result comes back to the fragment's onActivityResult with requestCode.
     */
    public static void pickImage(Fragment fragment, int max, int requestCode) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppUtil.getPackageName(fragment.requireContext()) + ".fileprovider"))
                .maxSelectable(max)
                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.dp_360))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.3f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * Copies each picked image into the cache (the picker gives content uris, not files), in the
     * order picked. An image that cannot be read is left out.
     */
    public static void obtainImages(Intent data, OnImagesCallback callback) {
        List<Uri> uris = Matisse.obtainResult(data);
        SingleThreadExecutor.getInstance().execute(new SingleThreadExecutor.NimTask<List<File>>() {
            @Override
            public List<File> runInBackground() {
                List<File> files = new ArrayList<>();
                File dir = new File(AppContext.getInstance().getCacheDir(), "picked");
                dir.mkdirs();
                for (Uri uri : uris) {
                    File file = new File(dir, System.currentTimeMillis() + "_" + files.size() + "." + extension(uri));
                    try (InputStream in = AppContext.getInstance().getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        files.add(file);
                    } catch (Exception e) {
                        file.delete();
                    }
                }
                return files;
            }

            @Override
            public void onCompleted(List<File> result) {
                callback.onImages(result);
            }
        });
    }

    /**
     * The extension for the image's type, jpeg when the type is unknown.
     */
    private static String extension(Uri uri) {
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(AppContext.getInstance().getContentResolver().getType(uri));
        } catch (RuntimeException ignored) {
            // no provider answers for the type
        }
        return ext == null ? "jpeg" : ext;
    }
}
