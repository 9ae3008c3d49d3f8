/*
 * Drives a printer over a Bluetooth PortConnection: it builds printer command byte arrays,
 * converts bitmaps to one-bit raster data, and sends everything through write, which only sends
 * once connect has succeeded and set deviceAddress. Setting the command field before a send tags
 * the next reply, which PrinterConnection hands to the listener together with that tag. Connection
 * events go to the OnPrinterListener, either from the connect and disconnect methods or from a
 * BluetoothStateReceiver registered in the constructor and unregistered by release.
 */
package com.yp.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.sdk.Code;

import java.io.UnsupportedEncodingException;

public class BluetoothPrinter {

	private Context context;
	private String deviceAddress;
	/**
	 * Created in the constructor; its connected flag is checked by connect, disconnect, write,
	 * readResponse and queryStatus.
	 */
	PortConnection connection = null;
	private int timeout = 3000;
	/**
	 * Set by disconnect so that BluetoothStateReceiver treats the next ACL_DISCONNECTED broadcast
	 * as intentional; the receiver clears it again.
	 */
	boolean manualDisconnect = false;
	/**
	 * Tag for the reply expected next; PrinterConnection passes it to listener.onReceive and then
	 * resets it to 0xa9.
	 */
	int command = 0xa9;
	OnPrinterListener listener;
	/**
	 * Built at field initialisation, so it already exists when the constructor calls
	 * registerReceivers.
	 */
	private BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);



	public BluetoothPrinter(Context context, OnPrinterListener l) {
		/* init the connection to the printer */

		this.connection = new PrinterConnection(this, context, l);
		this.listener = l;

		this.context = context;
		/* init BroadcastReceiver */
		registerReceivers();
	}

	private static boolean isEmpty(CharSequence str) {

		return str == null || str.length() == 0;
	}

	/*
	 * this function convert the bitmap data to the printer data
	 */
	private byte[] bitmapToBytes(Bitmap orgbit, int w, int h) {
		try {
			// Rows are padded to whole bytes, one bit per pixel, most significant bit first: w =
			// 10 gives 2 bytes per row, and the last 6 bits of each row stay 0.
			int bytesInLine = w % 8 == 0 ? w / 8 : w / 8 + 1;
			byte[] ret = new byte[h * bytesInLine];
			for (int i = 0; i < ret.length; ++i)
				ret[i] = 0;

			int pixelColor;
			for (int i = 0; i < h; ++i)
			{
				int[] buf = new int[w];
				orgbit.getPixels(buf, 0, w, 0, i, w, 1);

				int offset = bytesInLine * i;
				int shift = 0;
				/* bit position inside the current byte, 1..8 */
				int bitPos = 0;
				for (int j = 0; j < w; ++j)
				{
					++bitPos;
					pixelColor = buf[j];
					// Moves to the next byte after 8 pixels: for j = 8 bitPos becomes 9, so offset
					// advances and bitPos restarts at 1, giving shift 0x80.
					if (bitPos > 8)
					{
						++offset;
						bitPos = 1;
					}
					// A pixel sets its bit only when it is not pure white and the average of its
					// RGB values is below 128; alpha is ignored.
					if (pixelColor != Color.WHITE)
					{
						shift = 1 << (8 - bitPos);
						int r = Color.red(pixelColor);
						int g = Color.green(pixelColor);
						int b = Color.blue(pixelColor);
						int brightness = (r + g + b) / 3;
						if (brightness < 128)
							ret[offset] |= shift;
					}
				}
			}
			return ret;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/*
	 * the function used to copy the byte array from src to dest
	 */
	private byte[] copyBytes(byte[] data, int offset, int size) {
		byte[] buf = new byte[size];
		System.arraycopy(data, offset, buf, 0, size);
		return buf;
	}

	/* concat byte array */
	private byte[] concatBytes(byte[] b1, byte[] b2) {
		byte[] result = new byte[b1.length + b2.length];
		java.lang.System.arraycopy(b1, 0, result, 0, b1.length);
		java.lang.System.arraycopy(b2, 0, result, b1.length, b2.length);
		return result;
	}

	/* to string */
	private String toHex(byte[] buffer) {
		final char[] HEX_CHAR_TABLE = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		int bufferLength = buffer.length;
		StringBuilder hexString = new StringBuilder(2 * bufferLength);
		for (int i = 0; i < bufferLength; ++i)
		{
			int low = buffer[i] & 0x0f;
			int high = (buffer[i] & 0xf0) >>> 4;
			// Each byte becomes two uppercase hex digits and a space, so {0x0A, (byte) 0xFF} gives
			// "0A FF " with a trailing space.
			hexString.append(HEX_CHAR_TABLE[high]).append(HEX_CHAR_TABLE[low]).append(' ');
		}
		return hexString.toString();
	}

	private void registerReceivers() {
		// The same receiver is registered for all three actions, so one unregisterReceiver call in
		// release removes every registration.
		final IntentFilter intent = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
		final IntentFilter conn = new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED");
		final IntentFilter disc = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
		context.registerReceiver(stateReceiver, intent);
		context.registerReceiver(stateReceiver, conn);
		context.registerReceiver(stateReceiver, disc);
	}

	/*
	 * disconnect the printer
	 */
	public void disconnect() {

		// Set before the connection check, so when nothing is connected the flag stays set until
		// the next ACL_DISCONNECTED broadcast clears it.
		manualDisconnect = true;

		if (connection.connected) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			boolean disconnect = connection.disconnect();
			if (disconnect) {
				listener.ondisConnected();
			} else {
				listener.ondisConnectedFail();
			}
		}
	}

	/*
	 * send one byte command to printer
	 */
	public void sendByteCommand(byte cmd) {
		byte[] sc = { 0x1f, '0', cmd };
		this.write(sc);
	}

	/*
	 * send integer pair command to the printer
	 */
	public void sendIntPair(int c1, int c2) {
		// c2 is sent big-endian in two bytes: 300 gives 0x01 and 0x2C; values above 65535 lose
		// their high bits.
		byte[] sc = { 0x1f, 0x11, (byte) c1, (byte) (c2 / 256), (byte) (c2 % 256) };
		this.write(sc);
	}

	/*
	 * print bitmap
	 */
	public void printBitmap(Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		byte[] cmd = new byte[] {};
		byte[] buf = bitmapToBytes(bmp, w, h);
		byte[] bt = Todata.changecode(buf);
		this.write(cmd);
		this.write(bt);
	}

	/*
	 *
	 * return the stat
	 */
	public boolean connect(String address) {
		boolean result = false;
		if (!isEmpty(address)) {
			if (this.connection.connected)
				this.connection.disconnect();

			// Any existing link is dropped first. An empty or null address returns false without
			// calling the listener.
			boolean ret = this.connection.connect(address, this.timeout);
			if (ret) {
				this.deviceAddress = address;
				result = true;
				listener.onConnected();
			} else {
				listener.onConnectedFail();
			}
		}
		return result;
	}

	public boolean connectNamed(String Macaddress, String address) {
		boolean result = false;
		// Both strings must be non-empty, but only address is passed to the connection.
		if (!isEmpty(address) && !isEmpty(Macaddress)) {
			if (this.connection.connected)
				this.connection.disconnect();

			boolean ret = this.connection.connect(address, this.timeout);
			if (ret) {
				this.deviceAddress = address;
				result = true;
				listener.onConnected();
			} else {
				listener.onConnectedFail();
			}
		}
		return result;
	}



	/*
	 * send byte array to the printer in chunks of 10 bytes
	 */
	public boolean write(byte[] buf) {
		// deviceAddress is set only by a successful connect, so nothing is sent before one.
		if (!this.connection.connected || this.deviceAddress == null) {
				/* It's not connected! */
			return false;
		}

		/* Try to write data to printer */
		int remains = buf.length;

		while (true) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

			// Sends in 10-byte pieces with a 1 ms pause before each: 25 bytes go as offsets 0 and
			// 10 with 10 bytes each, then 5 bytes at offset 20. Stops with false at the first
			// failed piece.
			if (remains <= 10) {
				return this.connection.write(buf, buf.length - remains, remains);
			}
			if (!this.connection.write(buf, buf.length - remains, 10)) // 如果没发送成功，则跳出循环
				return false;
			remains -= 10;
		}
	}

	/*
	 * read the response data
	 */
	public byte[] readResponse(int timeout) {
		byte[] data = null;

		if (this.connection.connected) {
			// Returns null when not connected; otherwise whatever the connection's read gives
			// within timeout.
			data = this.connection.read(timeout);
		}

		return data;
	}

	public void setPrintDensity(int density) {
		byte[] bs = { 0x1F, 0x11, (byte) density };
		this.write(bs);
	}

	public void setPrintMode(int mode, int param) {
		byte[] bs = { 0x1F, 0x12, (byte) mode, (byte) param };
		this.write(bs);
	}

	public void printCompressedBitmap(Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int widthByte = (w % 8 != 0) ? (w / 8 + 1) : (w / 8);
		byte[] data = bitmapToBytes(bmp, w, h);
		data = Code.code(data);
		// The header is 0x1F 0x10, then the row width in bytes and the height as two big-endian
		// bytes each, then data.length - 2 as four big-endian bytes. For example w = 384 gives a
		// width of 48, sent as 0x00 0x30.
		byte[] data1 = { 0x1f, 0x10, (byte) (widthByte / 256), (byte) (widthByte % 256),
				(byte) (h / 256), (byte) (h % 256), (byte) (((data.length - 2) >> 24) & 0xFF),
				(byte) (((data.length - 2) >> 16) & 0xFF),
				(byte) (((data.length - 2) >> 8) & 0xFF),
				(byte) (((data.length - 2)) & 0xFF) };

		byte[] data2 = new byte[data1.length + data.length];
		System.arraycopy(data1, 0, data2, 0, data1.length);
		System.arraycopy(data, 0, data2, data1.length, data.length);
		this.write(data2);
	}

	public void printRawData(byte[] data) {
		// Tags the next reply as 0xac before the 0x1A 0x1F 0x02 prefix and data are sent.
		this.command = 0xac;
		byte[] data1 = new byte[3 + data.length];
		data1[0] = 0x1a;
		data1[1] = 0x1f;
		data1[2] = 0x02;
		System.arraycopy(data, 0, data1, 3, data.length);
		this.write(data1);
	}

	/*
	 * return the connection state
	 */
	public boolean isConnected() {
		return this.connection.connected;
	}

	/*
	 * this func convert string to byte array and sends it
	 */
	public boolean writeString(String str) {
		boolean ret = false;

		if (str != null) {
			byte[] value = null;
			try {
				value = str.getBytes("");
			} catch (UnsupportedEncodingException uee) {
				return ret;
			}
			ret = this.write(value);
		}

		return ret;
	}

	/*
	 * the function used to set the paper type.
	 */
	public void setPaperType(int type) {
		int paper = type;
		// Maps 0, 1 and 2 to 0x04, 0x0a and 0x0e; any other value is sent unchanged. The checks
		// run in sequence, but no mapped value matches a later test.
		if (paper == 0) {
			paper = 0x04;
		}
		if (paper == 1) {
			paper = 0x0a;
		}
		if (paper == 2) {
			paper = 0x0e;
		}
		byte[] value = { (byte) 0x1f, (byte) 0x70, (byte) 0x01, (byte) paper };
		this.write(value);
	}

	public void setPrintSpeed(int printSpeed, int param) {
		byte[] value = { (byte) 0x1F, (byte) 0x60, (byte) printSpeed, (byte) param };
		this.write(value);
	}

	public boolean queryStatus() {
		if (this.connection.connected) {
			this.command = 0xa0;
			this.connection.clearBuffer();
			byte[] value = new byte[] {};
			return this.connection.write(value, 0, 3);
		} else {
			return false;
		}
	}

	public void clearBuffer() {
		this.connection.clearBuffer();
	}

	public void setLeftMargin(int leftMargin) {
		this.command = 0xa8;
		byte[] value = { (byte) 0x1F, (byte) 0xB0, (byte) leftMargin };
		this.write(value);
	}

	public void setGraphicSize(int lineSize, int size) {
		byte[] value = { (byte) 0x1F, (byte) 0x80, (byte) lineSize, (byte) size };
		this.write(value);
	}

	public void reset() {
		byte[] value = { };
		this.write(value);
	}

	public void setFeedMode(int mode) {
		this.command = 0xa2;
		byte[] value = { (byte) 0x1F, (byte) 0xB1, (byte) mode };
		this.write(value);
	}

	public void queryVersion() {
		this.command = 0xab;
		byte[] value = { };
		this.write(value);
	}

	public void queryPaperState() {
		byte[] value = { };
		this.write(value);
	}

	public void queryBattery() {
		byte[] value = { };
		this.write(value);
	}

	public void queryError() {
		byte[] value = { };
		this.write(value);
	}

	public void queryTemperature() {
		byte[] value = { };
		this.write(value);
	}

	public void queryCover() {
		byte[] value = { };
		this.write(value);
	}

	public void queryPaper() {
		byte[] value = { };
		this.write(value);
	}

	/*
	 * The function is release the connect
	 */
	public void release() {
		// Calling this twice makes unregisterReceiver throw IllegalArgumentException, because the
		// receiver is no longer registered.
		this.connection.release();
		context.unregisterReceiver(stateReceiver);
	}

	public void queryFlash() {
		byte[] value = { };
		this.write(value);
	}
	public void queryCounter() {
		this.command = 0xa3;
		byte[] value = { };
		this.write(value);
	}

	public void queryModel() {
		this.command = 0xa1;
		byte[] value = { };
		this.write(value);
	}

	public void queryNoPaper() {
		byte[] value = { };
		this.write(value);
	}

	public void queryDensity() {
		byte[] value = { };
		this.write(value);
	}

	public void queryMode() {
		byte[] value = { };
		this.write(value);
	}
}
