// Stand-in for the printer SDK's OnPrinterListener: the callbacks a PrinterPort makes.
package com.yp.sdk;

public interface OnPrinterListener {

    void onsateOn();

    void onsateOFF();

    void onConnected();

    void ondisConnected();

    void onConnectedFail();

    void ondisConnectedFail();

    /**
     * A reply of the printer, typed by the command that asked for it (0xa9 when none did).
     */
    void onReceive(int type, byte[] data);

    void onAbnormaldisconnection();
}
