package com.braleto.nlcloudlabel.helper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * A serial-port (RFCOMM) link to a printer. State changes go to the handler as what 1 with the state
 * in arg1, received bytes as what 2 with the byte[] in obj.
 */
public class BluetoothService {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Handler handler;
    private int state = STATE_NONE;
    private BluetoothSocket socket;
    private Thread thread;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(1, state, -1).sendToTarget();
    }

    /**
     * Connects on its own thread, which then reads until the link ends.
     */
    public synchronized void connect(BluetoothDevice device) {
        stop();
        setState(STATE_CONNECTING);
        thread = new Thread(() -> run(device), "BluetoothService");
        thread.start();
    }

    private void run(BluetoothDevice device) {
        try {
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            synchronized (this) {
                if (thread != Thread.currentThread()) {
                    return;
                }
                socket = s;
            }
            s.connect();
            InputStream in = s.getInputStream();
            synchronized (this) {
                if (thread != Thread.currentThread()) {
                    return;
                }
                setState(STATE_CONNECTED);
            }
            byte[] buf = new byte[1024];
            int n;
            while (!Thread.currentThread().isInterrupted() && (n = in.read(buf)) > 0) {
                handler.obtainMessage(2, Arrays.copyOf(buf, n)).sendToTarget();
            }
        } catch (IOException ignored) {
            // refused, lost, or stopped
        }
        synchronized (this) {
            // a link that ends without stop() reports the disconnect
            if (thread == Thread.currentThread()) {
                stop();
                setState(STATE_NONE);
            }
        }
    }

    public void write(byte[] bytes) {
        BluetoothSocket s;
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return;
            }
            s = socket;
        }
        try {
            s.getOutputStream().write(bytes);
            s.getOutputStream().flush();
        } catch (IOException ignored) {
            // the reading thread reports the lost link
        }
    }

    /**
     * Closes the link without a state message: the caller knows.
     */
    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        state = STATE_NONE;
    }
}
