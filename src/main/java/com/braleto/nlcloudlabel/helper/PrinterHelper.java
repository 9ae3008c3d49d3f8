/*
 * Keeps one static printer behind IPrinter and forwards connecting, printing, battery, density and
 * paper events to it. createPrinter picks the class and must run before print, getElectricity,
 * getDensity, setDensity or disconnect, since those call printer with no null check; connect,
 * isConnect and getPrinter return false or null instead. The paper callback is stored in its own
 * field, so a printer created later still receives it.
 */
package com.braleto.nlcloudlabel.helper;

import android.graphics.Bitmap;

import com.braleto.nlcloudlabel.bean.PaperInfo;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one printer of the app, of the model its name tells.
 */
public class PrinterHelper {

    private static IPrinter printer;
    private static OnPaperCallback onPaperCallback;

    public interface OnResultCallback {
        void onResult(boolean success, String result);
    }

    public interface OnDisconnectCallback {
        void onDisconnect();
    }

    public interface OnPaperCallback {
        void onPaper(PaperInfo paperInfo);
    }

    public static void createPrinter(PrinterItem item) {
        // A name starting with HS-Z4D-U/B after trimming gets HSPrinter; every other name, an
        // unknown one included, gets M50DPrinter.
        printer = item.getDevicesName().trim().startsWith("HS-Z4D-U/B") ? new HSPrinter() : new M50DPrinter();
        // Hands on the callback set earlier, which is null if setOnPaperCallback has not run yet.
        printer.setOnPaperCallback(onPaperCallback);
    }

    public static boolean connect(PrinterItem item) {
        return printer != null && printer.connect(item);
    }

    public static boolean isConnect() {
        return printer != null && printer.isConnect();
    }

    public static PrinterItem getPrinter() {
        return printer == null ? null : printer.getPrinter();
    }

    /**
     * The printer setting "旋转180度" (print direction 1) turns every page over.
     */
    public static void print(List<Bitmap> bitmapList) {
        if (CacheManager.getInstance().getPrintDirection() == 1) {
            // The rotated copies go into a new list, so the caller's list and bitmaps are left
            // unchanged.
            List<Bitmap> rotated = new ArrayList<>();
            for (Bitmap bitmap : bitmapList) {
                // Turns each page about its centre; a 385x240 page, for example, turns about (192,
                // 120) because of integer division.
                rotated.add(BitmapUtils.rotate(bitmap, 180, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false));
            }
            bitmapList = rotated;
        }
        printer.print(bitmapList);
    }

    public static void getElectricity(OnResultCallback callback) {
        printer.getElectricity(callback);
    }

    public static void getDensity(OnResultCallback callback) {
        printer.getDensity(callback);
    }

    public static void setDensity(int density) {
        printer.setDensity(density);
    }

    public static void disconnect(OnDisconnectCallback callback) {
        printer.disconnect(callback);
    }

    /**
     * Kept for the printers created later too.
     */
    public static void setOnPaperCallback(OnPaperCallback callback) {
        // The field is set even when there is no printer, so the next createPrinter can pass it
        // on.
        onPaperCallback = callback;
        if (printer != null) {
            printer.setOnPaperCallback(callback);
        }
    }
}
