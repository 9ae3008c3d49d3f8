// Stand-in for the printer SDK's Todata: the raster goes to the stand-in printer as it is.
package com.yp.sdk;

public class Todata {

    public static byte[] changecode(byte[] data) {
        return data;
    }
}
