/*
 * Runs after every edit: strips non-digits, cuts the result to 11 digits, inserts the spaces, and
 * writes back only when the result differs. The formatting flag makes the change event raised by
 * its own replace return at once.
 */
package com.braleto.nlcloudlabel.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a phone number in the field as "138 0000 0000": at most 11 digits, a space after the 3rd
 * and the 7th. A full number is 13 characters long.
 */
public class AutoSeparateTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean formatting;

    public AutoSeparateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder sb = new StringBuilder(digits);
        // The space at index 7 goes in first, so index 7 still counts digits only. "13800138000"
        // becomes "1380013 8000", then "138 0013 8000".
        if (sb.length() > 7) {
            sb.insert(7, ' ');
        }
        if (sb.length() > 3) {
            sb.insert(3, ' ');
        }
        // Once the text is already formatted this check skips the replace, so a correct field is
        // left alone and its cursor is not moved.
        if (!sb.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), sb);
            formatting = false;
            // The cursor always goes to the end, including after an edit in the middle of the
            // number.
            editText.setSelection(s.length());
        }
    }
}
