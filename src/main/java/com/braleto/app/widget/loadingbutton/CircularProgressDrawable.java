package com.braleto.app.widget.loadingbutton;

import android.content.Context;

/**
 * The spinning arc drawn by loading buttons.
 */
public class CircularProgressDrawable extends androidx.swiperefreshlayout.widget.CircularProgressDrawable {

    public CircularProgressDrawable(Context context) {
        super(context);
    }
}
