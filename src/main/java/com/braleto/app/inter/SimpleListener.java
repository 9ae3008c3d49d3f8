/*
 * Callback with no arguments, run when a confirm dialog is accepted.
 */
package com.braleto.app.inter;

public interface SimpleListener {

    void onResult();
}
