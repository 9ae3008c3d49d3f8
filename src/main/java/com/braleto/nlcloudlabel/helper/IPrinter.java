/*
 * Common contract for the label printers: connecting to a PrinterItem, printing bitmaps, and
 * registering callbacks through which battery level, density, paper details and disconnects are
 * reported.
 */
package com.braleto.nlcloudlabel.helper;

import android.graphics.Bitmap;

import com.braleto.nlcloudlabel.bean.PrinterItem;

import java.util.List;

public interface IPrinter {

    boolean connect(PrinterItem item);

    boolean isConnect();

    PrinterItem getPrinter();

    void print(List<Bitmap> bitmapList);

    void getElectricity(PrinterHelper.OnResultCallback callback);

    void getDensity(PrinterHelper.OnResultCallback callback);

    void setDensity(int density);

    void disconnect(PrinterHelper.OnDisconnectCallback callback);

    void setOnPaperCallback(PrinterHelper.OnPaperCallback paperCallback);

    void setOnDisconnectCallback(PrinterHelper.OnDisconnectCallback disconnectCallback);

    void getEncryptedInfo(String decodeText);
}
