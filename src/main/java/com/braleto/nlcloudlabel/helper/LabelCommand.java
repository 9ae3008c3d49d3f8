package com.braleto.nlcloudlabel.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A label job in TSPL, the text command language of HS printers. Sizes are in mm, positions in dots.
 */
public class LabelCommand {

    private final Vector<Byte> command = new Vector<>();

    public enum BITMAP_MODE {
        OVERWRITE(0), OR(1), XOR(2);

        private final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }
    }

    public void addSize(int width, int height) {
        addText("SIZE " + width + " mm," + height + " mm\r\n");
    }

    public void addGap(int gap) {
        addText("GAP " + gap + " mm,0 mm\r\n");
    }

    public void addCls() {
        addText("CLS\r\n");
    }

    /**
     * BITMAP x,y,width bytes,height,mode, then one bit a dot, a row after the other; a dark dot is
     * 0 and a white one 1. The bitmap is scaled to width dots first.
     */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap, String flag) {
        if (bitmap.getWidth() != width) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
        }
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        addText("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.value + ",");
        int[] row = new int[width];
        for (int i = 0; i < height; i++) {
            bitmap.getPixels(row, 0, width, 0, i, width, 1);
            for (int b = 0; b < widthBytes; b++) {
                int value = 0xFF;
                for (int j = 0; j < 8 && b * 8 + j < width; j++) {
                    int pixel = row[b * 8 + j];
                    if (pixel != Color.WHITE && (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 128) {
                        value &= ~(0x80 >> j);
                    }
                }
                command.add((byte) value);
            }
        }
        addText("\r\n");
    }

    public void addPrint(int count) {
        addText("PRINT " + count + ",1\r\n");
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private void addText(String text) {
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            command.add(b);
        }
    }
}
