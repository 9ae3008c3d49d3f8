package com.braleto.app.utils.file;

import java.io.File;
import java.io.IOException;

/**
 * File facts and creation.
 */
public class FileUtils {

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public static boolean createOrExistsFile(String filePath) {
        return filePath != null && createOrExistsFile(new File(filePath));
    }

    /**
     * Creates the file and its parent folders unless it already exists.
     */
    public static boolean createOrExistsFile(File file) {
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileName(File file) {
        return file.getName();
    }

    /**
     * The extension without its dot, or "" when the name has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
