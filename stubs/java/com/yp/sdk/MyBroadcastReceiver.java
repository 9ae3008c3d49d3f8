// Stand-in for the printer SDK's MyBroadcastReceiver: the base of its Bluetooth state receiver.
package com.yp.sdk;

import android.content.BroadcastReceiver;

public abstract class MyBroadcastReceiver extends BroadcastReceiver {
}
