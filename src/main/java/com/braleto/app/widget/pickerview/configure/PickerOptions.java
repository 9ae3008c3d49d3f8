/*
 * Plain holder of picker settings: builders write the public fields and BasePickerView and its
 * subclasses read them. The initial values are the defaults used when a setter is never called.
 */
package com.braleto.app.widget.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.braleto.app.widget.pickerview.listener.OnOptionsSelectListener;
import com.braleto.app.widget.pickerview.listener.OnTimeSelectListener;

/**
 * Settings the builders collect for a picker dialog. Text sizes are in sp.
 */
public class PickerOptions {
    /**
     * Used to create every view and the dialog, and to convert dp and sp to pixels.
     */
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /**
     * Empty by default, so the middle of the title bar shows no text.
     */
    public String textContentTitle = "";
    public int textColorTitle = Color.BLACK;
    public int textSizeTitle = 18;
    public int bgColorTitle = Color.WHITE;
    public int textColorCancel = Color.GRAY;
    public int textColorConfirm = Color.BLUE;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int bgColorWheel = Color.WHITE;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
