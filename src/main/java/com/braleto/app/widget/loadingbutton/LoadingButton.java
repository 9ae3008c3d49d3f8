package com.braleto.app.widget.loadingbutton;

import android.content.Context;
import android.util.AttributeSet;

import com.braleto.app.widget.DrawableCenterLoadingText;

/**
 * A button that shows a spinner in place of its text while its request runs, and takes no taps then.
 */
public class LoadingButton extends DrawableCenterLoadingText {

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setClickable(false);
        startLoading();
    }

    public void cancel() {
        stopLoading();
        setClickable(true);
    }

    public void complete(boolean success) {
        cancel();
    }
}
