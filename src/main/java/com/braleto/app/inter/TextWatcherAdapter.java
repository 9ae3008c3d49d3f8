/*
 * Supplies empty beforeTextChanged and afterTextChanged so that subclasses only need to implement
 * onTextChanged.
 */
package com.braleto.app.inter;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
