// Stand-in for the carrier's one-key sign-in service: it vouches for the SIM's own number with a one-time token.
package com.braleto.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class OneKeyAuth {

    public interface Callback {
        void onToken(String token);

        void onFailure(String message);
    }

    /**
     * Answers on the main thread: a token the app's server exchanges for a session, or, without a
     * ready SIM card, a failure.
     */
    public static void getToken(Context context, Callback callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean ready = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                callback.onToken(UUID.randomUUID().toString());
            } else {
                callback.onFailure("未检测到可用的SIM卡");
            }
        });
    }
}
