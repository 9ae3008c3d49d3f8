package com.braleto.nlcloudlabel.inter;

import com.google.android.material.tabs.TabLayout;

/**
 * Empty defaults leave subclasses to implement only the tab events they need.
 */
public abstract class OnTabSelectedListenerAdapter implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
