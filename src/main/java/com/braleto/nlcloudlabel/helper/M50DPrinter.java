/*
 * Drives a label printer through the PrinterPort SDK, queuing every port command except connect
 * and the connection check on SingleThreadExecutor. Replies arrive in onPrinterListener.onReceive,
 * keyed by a type code: two types deliver a number to the stored result callback, one reports
 * print status as a toast, and one carries paper size and id for the paper callback.
 * getElectricity and getDensity share one result callback, so the last request made receives both
 * kinds of numeric reply.
 */
package com.braleto.nlcloudlabel.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.bean.PaperInfo;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.net.SingleThreadExecutor;
import com.yp.sdk.OnPrinterListener;
import com.yp.sdk.PrinterPort;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class M50DPrinter implements IPrinter {

    private final PrinterPort printerPort;
    private PrinterItem printerItem;
    private PrinterHelper.OnDisconnectCallback onDisconnectCallback;
    private PrinterHelper.OnPaperCallback onPaperCallback;
    private PrinterHelper.OnResultCallback onResultCallback;

    /**
     * 打印纸型
     */
    public static final int PAPER_TYPE_SLIT = 32;

    public M50DPrinter() {
        // Field initializers run before the constructor body, so onPrinterListener is already set
        // when the port receives it.
        printerPort = new PrinterPort(AppContext.getInstance(), onPrinterListener);
    }

    public OnPrinterListener onPrinterListener = new OnPrinterListener() {
        @Override
        public void onsateOn() {

        }

        @Override
        public void onsateOFF() {

        }

        @Override
        public void onConnected() {

        }

        @Override
        public void ondisConnected() {
            // Only the disconnect event is forwarded; the other state events do nothing.
            if (onDisconnectCallback != null) {
                onDisconnectCallback.onDisconnect();
            }
        }

        @Override
        public void onConnectedFail() {

        }

        @Override
        public void ondisConnectedFail() {

        }

        @Override
        public void onReceive(int type, byte[] data) {
            // data[1] is reported as an unsigned decimal, so byte 0xC8 becomes "200". Each such reply
            // then queues another port command through getEncryptedInfo.
            if (type == 161) {
                if (onResultCallback != null) {
                    String result = String.valueOf(data[1] & 0xFF);
                    onResultCallback.onResult(true, result);
                }
                // Runs even when no result callback is set.
                getEncryptedInfo("5863");
            } else if (type == 163) {
                if (onResultCallback != null) {
                    // data[0] is reported the same unsigned way.
                    String result = String.valueOf(data[0] & 0xFF);
                    onResultCallback.onResult(true, result);
                }
            } else if (type == 169) {
                String result = new String(data, 0, data.length, StandardCharsets.UTF_8);
                // A trimmed reply of exactly OK means success; any other reply is read as status
                // flags.
                if (TextUtils.equals("OK", result.trim())) {
                    ToastUtil.showToast("打印成功", true);
                } else {
                    // Replies under 5 bytes show no toast. Otherwise bytes 1 to 4 are checked in
                    // order and the first with value 1 picks the message, so a reply with bytes 2
                    // and 3 both set reports only the byte 2 message; if none is 1, the raw reply
                    // text is shown.
                    if (data.length < 5) {
                        return;
                    }
                    if (TextUtils.equals("1", Byte.toString(data[1]))) {
                        result = "纸舱盖开";
                    } else if (TextUtils.equals("1", Byte.toString(data[2]))) {
                        result = "缺纸";
                    } else if (TextUtils.equals("1", Byte.toString(data[3]))) {
                        result = "电池电压过低";
                    } else if (TextUtils.equals("1", Byte.toString(data[4]))) {
                        result = "打印头过热";
                    }
                    ToastUtil.showToast(result, false);
                }
            } else if (type == 172) {
                try {
                    PaperInfo paperInfo = new PaperInfo();
                    // The bytes after the first are ASCII digits: 3 for width, 3 for height, 4 for
                    // id. Bytes 1 to 10 spelling 0500300012 give width 50, height 30 and paperId
                    // 12, so the reply needs at least 11 bytes.
                    int start = 1;

                    //宽
                    byte[] widthBytes = new byte[3];
                    System.arraycopy(data, start, widthBytes, 0, widthBytes.length);
                    paperInfo.width = Integer.parseInt(new String(widthBytes, 0, widthBytes.length));

                    start += widthBytes.length;

                    //高
                    byte[] heightBytes = new byte[3];
                    System.arraycopy(data, start, heightBytes, 0, heightBytes.length);
                    paperInfo.height = Integer.parseInt(new String(heightBytes, 0, heightBytes.length));

                    start += heightBytes.length;

                    //id
                    byte[] paperIdBytes = new byte[4];
                    System.arraycopy(data, start, paperIdBytes, 0, paperIdBytes.length);
                    paperInfo.paperId = Integer.parseInt(new String(paperIdBytes, 0, paperIdBytes.length));

                    if (onPaperCallback != null) {
                        onPaperCallback.onPaper(paperInfo);
                    }
                } catch (Exception exception) {
                    setDensity(0);
                }
            }
        }

        @Override
        public void onAbnormaldisconnection() {

        }
    };

    @Override
    public boolean connect(PrinterItem item) {
        // Runs on the calling thread; printerItem changes only when the connection succeeds.
        boolean result = printerPort.connect(item.getDevicesAddress());
        if (result) {
            this.printerItem = item;
        }
        return result;
    }

    @Override
    public boolean isConnect() {
        return printerPort.isConnected();
    }

    @Override
    public PrinterItem getPrinter() {
        return printerItem;
    }

    @Override
    public void print(List<Bitmap> bitmapList) {
        SingleThreadExecutor.getInstance().execute(() -> {
            // The whole batch is one queued task: paper type and positioning are set once, each
            // bitmap runs as its own start, print, locate and stop job, and positioning is set
            // again afterwards.
            printerPort.setPaperType(PAPER_TYPE_SLIT, PAPER_TYPE_SLIT);
            printerPort.adjustPositionAuto(81);
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                printerPort.startPrintjob();
                printerPort.printBitmap(bitmap);
                printerPort.printerLocation(32, 0);
                printerPort.stopPrintjob();
            }
            printerPort.adjustPositionAuto(80);
        });
    }

    @Override
    public void getElectricity(PrinterHelper.OnResultCallback callback) {
        this.onResultCallback = callback;
        SingleThreadExecutor.getInstance().execute(printerPort::getPrinterBatteryVol);
    }

    @Override
    public void getEncryptedInfo(String decodeText) {
        SingleThreadExecutor.getInstance().execute(() -> {
            // The text is zero-padded to 6 bytes, so "5863" is sent as its 4 bytes followed by two
            // zeros; text over 6 bytes makes arraycopy throw inside the task.
            byte[] bytes = decodeText.getBytes(StandardCharsets.UTF_8);
            byte[] temp = new byte[6];
            System.arraycopy(bytes, 0, temp, 0, bytes.length);
            printerPort.getEncryptedInfor(temp);
        });
    }

    @Override
    public void getDensity(PrinterHelper.OnResultCallback onResultCallback) {
        this.onResultCallback = onResultCallback;
        SingleThreadExecutor.getInstance().execute(printerPort::getPrinterDensity);
    }

    @Override
    public void setDensity(int density) {
        SingleThreadExecutor.getInstance().execute(() -> {
            printerPort.setDensity(density);
        });
    }

    @Override
    public void setOnPaperCallback(PrinterHelper.OnPaperCallback paperCallback) {
        this.onPaperCallback = paperCallback;
    }

    @Override
    public void setOnDisconnectCallback(PrinterHelper.OnDisconnectCallback disconnectCallback) {
        this.onDisconnectCallback = disconnectCallback;
    }

    @Override
    public void disconnect(PrinterHelper.OnDisconnectCallback callback) {
        // The callback is not called here; it is stored for ondisConnected.
        this.onDisconnectCallback = callback;
        SingleThreadExecutor.getInstance().execute(printerPort::disconnect);
    }
}
