package com.braleto.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.braleto.app.UICore;

/**
 * Short toasts on the main thread, from any thread. success tells a confirmation from an error.
 */
public class ToastUtil {

    public static void showToast(String msg, boolean success) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(UICore.getContext(), msg, success ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show());
    }
}
