// Stand-in for the label printer itself: reads the commands sent to it and answers as a printer would.
package com.braleto.printerstub;

import com.yp.sdk.PrinterPort;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads PrinterPort frames (0x1F, code, arguments) and TSPL text lines from in, answers on out and
 * keeps every byte it received. The fields are the printer's state; a test may change them.
 */
public class PrinterDevice {

    public volatile int battery = 80;
    /**
     * 4, 10 or 14, as set by the density command.
     */
    public volatile int density = 10;
    /**
     * The loaded paper: width and height in mm (3 digits each) and the paper id (4 digits).
     */
    public volatile String paper = "0400300000";
    public volatile boolean coverOpen;
    public volatile boolean noPaper;
    public volatile boolean lowBattery;
    public volatile boolean overheat;

    private static final long PRINT_MILLIS = 50;

    private final InputStream in;
    private final OutputStream out;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private Thread thread;

    public PrinterDevice(InputStream in, OutputStream out) {
        this.in = new BufferedInputStream(in);
        this.out = out;
    }

    public void start() {
        thread = new Thread(this::run, "printer-device");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        thread.interrupt();
    }

    /**
     * Every byte received so far.
     */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    private void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int c = read();
                if (c == 0x1F) {
                    command(read());
                } else {
                    textLine(c);
                }
            }
        } catch (IOException | InterruptedException ignored) {
            // the link is closed, or stop()
        }
    }

    private void command(int code) throws IOException, InterruptedException {
        switch (code) {
            case PrinterPort.PAPER_TYPE:
            case PrinterPort.LOCATION:
                skip(2);
                break;
            case PrinterPort.ADJUST_POSITION:
                skip(1);
                break;
            case 0x70:
                // density: 0x01, value
                skip(1);
                density = read();
                break;
            case 0x10:
                // packed raster: width bytes (2), height (2), length (4), then length + 2 bytes
                skip(4);
                int length = (read() << 24) | (read() << 16) | (read() << 8) | read();
                skip(length + 2);
                break;
            case PrinterPort.STOP_JOB:
                // the label takes a while to print, so each job's answer comes on its own
                Thread.sleep(PRINT_MILLIS);
                if (coverOpen || noPaper || lowBattery || overheat) {
                    answer(new byte[]{0, flag(coverOpen), flag(noPaper), flag(lowBattery), flag(overheat)});
                } else {
                    answer("OK".getBytes(StandardCharsets.US_ASCII));
                }
                break;
            case PrinterPort.BATTERY:
                answer(new byte[]{0, (byte) battery});
                break;
            case PrinterPort.DENSITY:
                answer(new byte[]{(byte) density});
                break;
            case PrinterPort.ENCRYPTED_INFO:
                skip(6);
                answer(("#" + paper).getBytes(StandardCharsets.US_ASCII));
                break;
            default:
                break;
        }
    }

    /**
     * A TSPL line; the BITMAP line carries width bytes * height raster bytes after its fifth comma.
     */
    private void textLine(int c) throws IOException {
        StringBuilder line = new StringBuilder();
        int commas = 0;
        while (c != '\n') {
            line.append((char) c);
            if (c == ',' && line.indexOf("BITMAP ") == 0 && ++commas == 5) {
                String[] f = line.substring(7).split(",");
                skip(Integer.parseInt(f[2].trim()) * Integer.parseInt(f[3].trim()));
            }
            c = read();
        }
    }

    private static byte flag(boolean on) {
        return (byte) (on ? 1 : 0);
    }

    private void answer(byte[] reply) throws IOException {
        out.write(reply);
        out.flush();
    }

    private int read() throws IOException {
        int c = in.read();
        if (c < 0) {
            throw new EOFException();
        }
        synchronized (this) {
            received.write(c);
        }
        return c;
    }

    private void skip(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            read();
        }
    }
}
