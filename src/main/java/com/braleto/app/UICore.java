/*
 * Keeps one static Context from init; getContext returns null before init is called.
 */
package com.braleto.app;

import android.content.Context;

//UI核心类，用于存储全局变量,获取全局变量
public class UICore {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;

    }

    public static Context getContext() {
        return context;
    }

}
