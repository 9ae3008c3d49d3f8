/*
 * Drives a Bluetooth label printer through BluetoothService, turning each bitmap into a label
 * command and writing its bytes to the link. Status and data from the service arrive as messages
 * on the main looper. There, a move to STATE_NONE goes to the stored disconnect callback, and
 * received bytes go, as text, to whichever result callback was set last. Density and electricity
 * requests only store that callback.
 */
package com.braleto.nlcloudlabel.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.bean.PrinterItem;

import java.util.List;

public class HSPrinter implements IPrinter {

    private final BluetoothService bluetoothService;
    private PrinterItem printerItem;
    private PrinterHelper.OnDisconnectCallback onDisconnectCallback;
    private PrinterHelper.OnPaperCallback onPaperCallback;
    private PrinterHelper.OnResultCallback onResultCallback;

    public HSPrinter() {
        // Field initializers run before the constructor body, so handler is already built when it
        // is handed to the service.
        bluetoothService = new BluetoothService(AppContext.getInstance(), handler);
    }

    /**
     * Returning true marks every message as handled, including unknown what codes.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case 1:
                //连接状态变化
                if (msg.arg1 != BluetoothService.STATE_CONNECTED) {
                    //断开
                    if (msg.arg1 == BluetoothService.STATE_NONE) {
                        // Only STATE_NONE reports a disconnect. Every other state is ignored.
                        if (onDisconnectCallback != null) {
                            onDisconnectCallback.onDisconnect();
                        }
                    }
                }
                break;
            case 2:
                //收到数据
                byte[] buf = (byte[]) msg.obj;
                if (onResultCallback != null) {
                    String s = parseResult(buf);
                    onResultCallback.onResult(true, s);
                }
                break;
        }
        return true;
    });

    @Override
    public boolean connect(PrinterItem item) {
        // The calling thread blocks in the loop below; if the state is not CONNECTING when first
        // checked, the loop ends at once and the result reflects whatever state the service holds.
        printerItem = item;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(item.getDevicesAddress());
        bluetoothService.connect(device);
        // Waits for the connection (connect runs on the worker thread).
        while (bluetoothService.getState() == BluetoothService.STATE_CONNECTING) {
            SystemClock.sleep(20);
        }
        return isConnect();
    }

    @Override
    public boolean isConnect() {
        // STATE_CONNECTED is the only state treated as connected.
        return bluetoothService.getState() == BluetoothService.STATE_CONNECTED;
    }

    @Override
    public PrinterItem getPrinter() {
        return printerItem;
    }

    @Override
    public void print(List<Bitmap> bitmapList) {
        for (Bitmap bitmap : bitmapList) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each bitmap gets its own command of size, gap, clear, image at the origin and one
            // copy, and is written separately.
            LabelCommand tsc = new LabelCommand();
            // Label size is the bitmap size divided by 8 with integer division, so a 384 by 243
            // bitmap gives 48 by 30.
            tsc.addSize(width / 8, height / 8);
            tsc.addGap(2);
            tsc.addCls();
            tsc.addBitmap(0, 0, LabelCommand.BITMAP_MODE.OVERWRITE, width, bitmap, "1");
            tsc.addPrint(1);
            byte[] bytes = LabelUtils.ByteTo_byte(tsc.getCommand());
            bluetoothService.write(bytes);
        }
    }

    @Override
    public void getElectricity(PrinterHelper.OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    @Override
    public void getEncryptedInfo(String decodeText) {

    }

    @Override
    public void getDensity(PrinterHelper.OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    @Override
    public void setDensity(int density) {
    }

    @Override
    public void disconnect(PrinterHelper.OnDisconnectCallback callback) {
        this.onDisconnectCallback = callback;
        // The callback is stored as the disconnect listener and is also called directly once stop
        // returns.
        bluetoothService.stop();
        if (callback != null) {
            callback.onDisconnect();
        }
    }

    @Override
    public void setOnPaperCallback(PrinterHelper.OnPaperCallback paperCallback) {
        this.onPaperCallback = paperCallback;
    }

    @Override
    public void setOnDisconnectCallback(PrinterHelper.OnDisconnectCallback disconnectCallback) {
        this.onDisconnectCallback = disconnectCallback;
    }

    /**
     * Decodes with the platform default charset.
     */
    private String parseResult(byte[] buf) {
        return new String(buf);
    }
}
