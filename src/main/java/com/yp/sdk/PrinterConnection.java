/*
 * Forwards each block of received data to the listener, tagged with the printer's current command,
 * then resets the tag to 0xa9 for later data.
 */
package com.yp.sdk;

import android.content.Context;

class PrinterConnection extends PortConnection {
	
	final BluetoothPrinter printer;
	final OnPrinterListener listener;
	
	PrinterConnection(BluetoothPrinter p, Context ctx, OnPrinterListener li) {
		super(ctx);
		this.printer = p;
		this.listener = li;
	}
	
	@Override
	public void onDataReceived(byte[] data) {
		listener.onReceive(printer.command,data);
		printer.command = 0xa9;
	}
}
