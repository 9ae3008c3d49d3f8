/*
 * Copies a Vector of boxed bytes into a new primitive byte array, keeping their order.
 */
package com.braleto.nlcloudlabel.helper;

import java.util.Vector;

/**
 * Byte helpers of the label command.
 */
public class LabelUtils {

    public static byte[] ByteTo_byte(Vector<Byte> vector) {
        byte[] bytes = new byte[vector.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = vector.get(i);
        }
        return bytes;
    }
}
