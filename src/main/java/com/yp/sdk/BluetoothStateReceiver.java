/*
 * Turns system Bluetooth broadcasts into callbacks on the owning printer's listener and keeps the
 * connection's connected flag in step. An ACL disconnect counts as abnormal only when
 * manualDisconnect is false, and the adapter turning off always marks the link as disconnected.
 * The device named in an ACL intent is not checked.
 */
package com.yp.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends MyBroadcastReceiver {
	
	final BluetoothPrinter printer;
	
	BluetoothStateReceiver(BluetoothPrinter printer) {
		this.printer = printer;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("android.bluetooth.device.action.ACL_CONNECTED".equals(action)){
		}
		if("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)){
			/* printer disconnected */
			if(!printer.manualDisconnect){
				printer.listener.onAbnormaldisconnection();
				printer.connection.setConnected(false);
			}
		    // Cleared after every ACL disconnect, so each disconnect call covers one broadcast.
		    printer.manualDisconnect = false;
		}
		if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
			// With the extra missing, state is ERROR, which matches no case, so nothing happens.
			int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE",BluetoothAdapter.ERROR);
			switch (state) {
			case BluetoothAdapter.STATE_OFF:
				printer.listener.onsateOFF();
				printer.connection.setConnected(false);
				break;
			case BluetoothAdapter.STATE_TURNING_OFF:
				break;
			case BluetoothAdapter.STATE_ON:
				printer.listener.onsateOn();
				break;
			case BluetoothAdapter.STATE_TURNING_ON:
				break;
			}
		}
	}
}
