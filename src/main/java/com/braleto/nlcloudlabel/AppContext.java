/*
 * Application subclass that, when the process starts, stores itself for getInstance() and then
 * initialises UICore and the one-key login helper with itself.
 */
package com.braleto.nlcloudlabel;

import android.app.Application;

import com.braleto.app.UICore;
import com.braleto.nlcloudlabel.helper.OneKeyLoginHelper;

/**
 * The application; its instance is the app-wide context.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UICore.init(this);
        OneKeyLoginHelper.getInstance().init(this);
    }
}
