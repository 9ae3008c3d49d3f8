package com.braleto.nlcloudlabel.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a phone number in groups of 3, 4 and 4 digits ("138 0013 8000"): after every edit the
 * text is rewritten to at most 11 digits with the spaces put back, and the cursor goes to its end.
 */
public class AutoSeparateTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private boolean mFormatting;

    public AutoSeparateTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                text.append(' ');
            }
            text.append(digits.charAt(i));
        }
        if (!text.toString().equals(s.toString())) {
            // The rewrite calls onTextChanged again, with the whole new text.
            mFormatting = true;
            s.replace(0, s.length(), text);
            mFormatting = false;
            mEditText.setSelection(s.length());
        }
    }
}
