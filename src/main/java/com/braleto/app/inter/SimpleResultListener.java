/*
 * Callback that receives one string, such as text entered in a dialog.
 */
package com.braleto.app.inter;

public interface SimpleResultListener {

    void onResult(String content);

}
