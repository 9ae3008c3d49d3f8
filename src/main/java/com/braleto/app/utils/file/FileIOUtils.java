package com.braleto.app.utils.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file reads and writes; failures give null or false.
 */
public class FileIOUtils {

    public static byte[] readFile2BytesByChannel(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFileFromString(File file, String content) {
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies what a uri points at (a content or file uri) into the file, creating its folders.
     * Returns false when the uri can't be read.
     */
    public static boolean writeFileFromUri(Context context, Uri uri, File file) {
        if (!FileUtils.createOrExistsFile(file)) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
