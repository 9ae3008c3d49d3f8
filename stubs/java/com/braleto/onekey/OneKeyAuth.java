// Stand-in for the carrier's one-key sign-in SDK: it vouches for this device's number with a token.
package com.braleto.onekey;

import java.util.UUID;

/**
 * The carrier checks the SIM's number and answers with a one-time token for the app's server.
 */
public class OneKeyAuth {

    public static String getToken() {
        return UUID.randomUUID().toString();
    }
}
