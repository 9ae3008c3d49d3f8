/*
 * Software settings screen with one action, opening "my devices". When PrinterHelper reports a
 * connection, it opens PrinterSettingFragment directly; otherwise it requests location permissions
 * and opens PrinterListFragment from the permission callback.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentSettingBinding;
import com.braleto.nlcloudlabel.helper.PrinterHelper;

public class SettingFragment extends BaseSimpleFragment<FragmentSettingBinding> implements View.OnClickListener {

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected String setupTitle() {
        return "软件设置";
    }

    @Override
    protected void initView(View view) {
        T.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_my_devices) {
            if (PrinterHelper.isConnect()) {
                // A connected printer skips the list and the permission request.
                start(PrinterSettingFragment.newInstance());
            } else {
                // The printer list is started only from the callback passed to requestPermission,
                // never directly from this click.
                requestPermission(() -> start(PrinterListFragment.newInstance()), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
        }
    }
}
