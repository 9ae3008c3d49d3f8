// Stand-in for the printer SDK's PortConnection: an RFCOMM serial-port link with a reader thread.
package com.yp.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class PortConnection {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    volatile boolean connected;
    private BluetoothSocket socket;
    private Thread reader;
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>(16);

    public PortConnection(Context context) {
    }

    /**
     * Called on the reader thread with each block the printer sends.
     */
    public abstract void onDataReceived(byte[] data);

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Opens the link; a connect that takes longer than timeout milliseconds is closed and fails.
     */
    public synchronized boolean connect(String address, int timeout) {
        try {
            BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            Thread watchdog = new Thread(() -> {
                try {
                    Thread.sleep(timeout);
                    s.close();
                } catch (InterruptedException | IOException ignored) {
                }
            });
            watchdog.start();
            try {
                s.connect();
            } finally {
                watchdog.interrupt();
            }
            socket = s;
            reader = new Thread(() -> readLoop(s), "PortConnection-reader");
            reader.start();
            connected = true;
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private void readLoop(BluetoothSocket s) {
        byte[] buf = new byte[1024];
        try {
            InputStream in = s.getInputStream();
            int n;
            while (!Thread.currentThread().isInterrupted() && (n = in.read(buf)) > 0) {
                byte[] data = Arrays.copyOf(buf, n);
                received.offer(data);
                onDataReceived(data);
            }
        } catch (IOException ignored) {
            // the link is gone, or disconnect() interrupted the read
        }
    }

    public synchronized boolean disconnect() {
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            return false;
        } finally {
            socket = null;
        }
        connected = false;
        return true;
    }

    public boolean write(byte[] buf, int off, int len) {
        BluetoothSocket s = socket;
        if (s == null) {
            return false;
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write(buf, off, len);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The next block received, or null after timeout milliseconds.
     */
    public byte[] read(int timeout) {
        try {
            return received.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void clearBuffer() {
        received.clear();
    }

    public void release() {
        disconnect();
    }
}
