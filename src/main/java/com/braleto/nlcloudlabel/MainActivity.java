package com.braleto.nlcloudlabel;

import android.os.Bundle;

import com.braleto.app.BaseActivity;
import com.braleto.nlcloudlabel.ui.SplashFragment;

/**
 * The launcher: the splash is the root of the page stack.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SplashFragment.newInstance());
        }
    }
}
