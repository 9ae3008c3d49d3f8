// Stand-in for HMS Scan Kit ScanUtil: codes are drawn by ZXing; scanning asks the host's scanner activity for a result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    /**
     * Result extra of a scan: an HmsScan.
     */
    public static final String RESULT = "SCAN_RESULT";

    /**
     * Action of the activity that scans one code and answers with RESULT.
     */
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.SCAN";

    /**
     * Formats by the bit position of the scan type (HmsScan's *_SCAN_TYPE values are 1 << position).
     */
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODABAR
    };

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(ACTION_SCAN), requestCode);
    }

    public static Bitmap buildBitmap(String content, int scanType, int width, int height, HmsBuildBitmapOption options) throws WriterException {
        int position = Integer.numberOfTrailingZeros(scanType);
        if (Integer.bitCount(scanType) != 1 || position >= FORMATS.length) {
            throw new WriterException("unsupported scan type " + scanType);
        }
        if (content == null || content.isEmpty()) {
            throw new WriterException("empty content");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, options.margin);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, FORMATS[position], width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            // ZXing refuses bad check digits, lengths and characters with IllegalArgumentException.
            throw new WriterException(FORMATS[position] + ": " + e.getMessage());
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? options.color : options.backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        // PDF417 comes back at its own size; the caller gets the size it asked for.
        return w == width && h == height ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}
