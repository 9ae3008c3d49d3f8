/*
 * A fluent builder: each setter writes one field of a shared PickerOptions and returns the
 * builder, and build() passes that options object to a new OptionsPickerView. The selection
 * listener is fixed at construction, and the element type T is chosen only at build().
 */
package com.braleto.app.widget.pickerview.builder;

import android.content.Context;

import com.braleto.app.widget.pickerview.configure.PickerOptions;
import com.braleto.app.widget.pickerview.listener.OnOptionsSelectListener;
import com.braleto.app.widget.pickerview.view.OptionsPickerView;

/**
 * Collects the settings of an options picker; build() makes the dialog, setPicker fills it.
 */
public class OptionsPickerBuilder {

    /**
     * The builder's only state; setters may be called in any order before build.
     */
    private final PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    /**
     * Sizes are passed to PickerOptions unchanged; their unit depends on where the view reads
     * them.
     */
    public OptionsPickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * Size of the cancel and confirm texts.
     */
    public OptionsPickerBuilder setSubCalSize(int textSizeSubmitCancel) {
        mPickerOptions.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int bgColorWheel) {
        mPickerOptions.bgColorWheel = bgColorWheel;
        return this;
    }

    /**
     * Each call makes a new view over the same PickerOptions instance, so later setter calls also
     * change the options that earlier views were given.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
