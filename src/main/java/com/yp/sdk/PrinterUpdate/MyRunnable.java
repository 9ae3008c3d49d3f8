/*
 * Provides a Runnable whose run method does nothing.
 */
package com.yp.sdk.PrinterUpdate;

public class MyRunnable implements Runnable{
	@Override
	public void run() {
	}

}
