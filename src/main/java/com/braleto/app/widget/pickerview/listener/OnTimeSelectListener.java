package com.braleto.app.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Confirm of a time picker: the chosen day.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
