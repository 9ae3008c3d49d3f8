// Stand-in for the printer SDK's Code: run-length packing of a raster, followed by a 2-byte sum.
package com.example.sdk;

import java.io.ByteArrayOutputStream;

public class Code {

    /**
     * PackBits: a count byte n >= 0 is followed by n + 1 literal bytes, a count byte n < 0 by one
     * byte repeated 1 - n times. The last 2 bytes are the sum of the raw bytes (big endian), which
     * the header's length leaves out.
     */
    public static byte[] code(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            int run = 1;
            while (i + run < data.length && run < 128 && data[i + run] == data[i]) {
                run++;
            }
            if (run > 1) {
                out.write(1 - run);
                out.write(data[i]);
                i += run;
                continue;
            }
            int start = i;
            while (i < data.length && i - start < 128 && (i + 1 == data.length || data[i + 1] != data[i])) {
                i++;
            }
            out.write(i - start - 1);
            out.write(data, start, i - start);
        }
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        out.write(sum >> 8);
        out.write(sum);
        return out.toByteArray();
    }
}
