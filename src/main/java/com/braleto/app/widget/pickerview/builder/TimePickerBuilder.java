/*
 * Collects picker settings into one PickerOptions and hands it to a TimePickerView when build() is
 * called. The constructor creates the options with the context and stores the confirm listener in
 * them. Each setter writes one field and returns the same builder, so calls can be chained. The
 * view reads the colors, sizes and title while it is being constructed, so a setter called after
 * build() does not change a dialog already built.
 */
package com.braleto.app.widget.pickerview.builder;

import android.content.Context;

import com.braleto.app.widget.pickerview.configure.PickerOptions;
import com.braleto.app.widget.pickerview.listener.OnTimeSelectListener;
import com.braleto.app.widget.pickerview.view.TimePickerView;

/**
 * Collects the settings of a year-month-day picker; build() makes the dialog.
 */
public class TimePickerBuilder {

    /**
     * Passed by reference to every view this builder builds, so each build() shares this one
     * instance.
     */
    private final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        // The listener is only used on confirm; it may be null, and then confirm just closes the
        // dialog.
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * Size of the cancel and confirm texts.
     */
    public TimePickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        // One size, in sp, for both the cancel and the confirm text.
        mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    /**
     * Applied to the wheels only on Android 10 and later, because addColumn() sets wheel text size
     * only from that version on.
     */
    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColorWheel) {
        mPickerOptions.bgColorWheel = bgColorWheel;
        return this;
    }

    public TimePickerView build() {
        // Each call makes a new dialog with its wheels preset to today; call show() on the result
        // to display it.
        return new TimePickerView(mPickerOptions);
    }
}
