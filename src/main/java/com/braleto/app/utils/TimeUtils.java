/*
 * Formats an epoch-millisecond time with the given DateFormat, whose pattern and time zone decide
 * the text.
 */
package com.braleto.app.utils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Time formatting.
 */
public class TimeUtils {

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
