// Stand-in for HMS Scan Kit WriterException: content that cannot be drawn as the asked code type.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }
}
