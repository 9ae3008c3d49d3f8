package com.braleto.nlcloudlabel.utils;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 流水号
 */
public class NumberUtils {

    private static final Pattern LAST_NUMBER = Pattern.compile("(\\d+)(\\D*)$");

    /**
     * 最后一段数字加上 increment，保留前导零的位数：("A009", 2) 得 "A011"。没有数字的文本原样返回。
     */
    public static String gender(String text, int increment) {
        Matcher matcher = LAST_NUMBER.matcher(text);
        if (!matcher.find()) {
            return text;
        }
        String digits = matcher.group(1);
        StringBuilder number = new StringBuilder(new BigInteger(digits).add(BigInteger.valueOf(increment)).toString());
        while (number.length() < digits.length()) {
            number.insert(0, '0');
        }
        return text.substring(0, matcher.start(1)) + number + matcher.group(2);
    }
}
