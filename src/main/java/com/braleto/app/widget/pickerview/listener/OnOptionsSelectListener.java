package com.braleto.app.widget.pickerview.listener;

import android.view.View;

/**
 * Confirm of an options picker: the selected index of each column, 0 for a column that is not shown.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
