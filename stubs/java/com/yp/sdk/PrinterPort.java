// Stand-in for the printer SDK's PrinterPort: the M50D commands, sent through the SDK's BluetoothPrinter.
package com.yp.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class PrinterPort extends BluetoothPrinter {

    /**
     * Command codes of this stand-in, each sent after 0x1F; the printer stand-in reads the same.
     */
    public static final byte PAPER_TYPE = 0x71;
    public static final byte ADJUST_POSITION = 0x72;
    public static final byte START_JOB = 0x73;
    public static final byte LOCATION = 0x74;
    public static final byte STOP_JOB = 0x75;
    public static final byte BATTERY = 0x76;
    public static final byte DENSITY = 0x77;
    public static final byte ENCRYPTED_INFO = 0x78;

    public PrinterPort(Context context, OnPrinterListener listener) {
        super(context, onMainThread(listener));
    }

    /**
     * The listener's calls reach views and toasts, so each is handed to the main thread.
     */
    private static OnPrinterListener onMainThread(OnPrinterListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        return (OnPrinterListener) Proxy.newProxyInstance(OnPrinterListener.class.getClassLoader(),
                new Class<?>[]{OnPrinterListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(listener, args);
                    }
                    handler.post(() -> {
                        try {
                            method.invoke(listener, args);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    });
                    return null;
                });
    }

    public void setPaperType(int type, int param) {
        write(new byte[]{0x1F, PAPER_TYPE, (byte) type, (byte) param});
    }

    public void adjustPositionAuto(int mode) {
        write(new byte[]{0x1F, ADJUST_POSITION, (byte) mode});
    }

    public void startPrintjob() {
        write(new byte[]{0x1F, START_JOB});
    }

    /**
     * Sent with its size and packed, so the printer knows where the raster ends.
     */
    @Override
    public void printBitmap(Bitmap bmp) {
        printCompressedBitmap(bmp);
    }

    public void printerLocation(int x, int y) {
        write(new byte[]{0x1F, LOCATION, (byte) x, (byte) y});
    }

    /**
     * The printer answers the job with "OK" or its status bytes, typed 0xa9.
     */
    public void stopPrintjob() {
        write(new byte[]{0x1F, STOP_JOB});
    }

    public void getPrinterBatteryVol() {
        command = 0xa1;
        write(new byte[]{0x1F, BATTERY});
    }

    public void getPrinterDensity() {
        command = 0xa3;
        write(new byte[]{0x1F, DENSITY});
    }

    public void getEncryptedInfor(byte[] code) {
        command = 0xac;
        byte[] cmd = new byte[2 + code.length];
        cmd[0] = 0x1F;
        cmd[1] = ENCRYPTED_INFO;
        System.arraycopy(code, 0, cmd, 2, code.length);
        write(cmd);
    }

    /**
     * Density 0, 1, 2 (low, middle, high): BluetoothPrinter.setPaperType sends them as 4, 10, 14.
     */
    public void setDensity(int density) {
        setPaperType(density);
    }
}
