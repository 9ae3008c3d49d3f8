package com.braleto.nlcloudlabel.utils;

import java.math.BigInteger;

/**
 * Serial numbers.
 */
public class NumberUtils {

    /**
     * Adds increment to the number that text ends with, keeping its width: ("0098", 3) gives
     * "0101". Text that ends with no digit comes back as it is.
     */
    public static String gender(String text, int increment) {
        int start = text.length();
        while (start > 0 && text.charAt(start - 1) >= '0' && text.charAt(start - 1) <= '9') {
            start--;
        }
        if (start == text.length()) {
            return text;
        }
        String digits = text.substring(start);
        String number = new BigInteger(digits).add(BigInteger.valueOf(increment)).toString();
        StringBuilder result = new StringBuilder(text.substring(0, start));
        for (int i = number.length(); i < digits.length(); i++) {
            result.append('0');
        }
        return result.append(number).toString();
    }
}
