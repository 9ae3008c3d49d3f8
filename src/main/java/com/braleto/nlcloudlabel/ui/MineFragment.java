/*
 * Inflates the "me" layout and wires its four rows to pages started from getRootFragment(). The
 * account row checks CacheManager on every tap: signed in, it opens UserFragment; signed out, it
 * starts the one-key sign-in with a prompt text.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braleto.app.support.SupportFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.helper.OneKeyLoginHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;

/**
 * The "me" page of the main screen: rows to the account, settings, feedback and about pages.
 */
public class MineFragment extends SupportFragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        view.findViewById(R.id.ll_user).setOnClickListener(v -> {
            // Signed out, a tap never opens the profile. The sign-in flow runs instead, and a
            // second tap after it succeeds opens UserFragment.
            if (CacheManager.getInstance().isLogin()) {
                getRootFragment().start(UserFragment.newInstance());
            } else {
                OneKeyLoginHelper.getInstance().oneKeyLogin("登录后可以管理个人信息");
            }
        });
        view.findViewById(R.id.ll_setting).setOnClickListener(v -> getRootFragment().start(SettingFragment.newInstance()));
        view.findViewById(R.id.ll_feedback).setOnClickListener(v -> getRootFragment().start(FeedbackFragment.newInstance()));
        view.findViewById(R.id.ll_about).setOnClickListener(v -> getRootFragment().start(AboutUsFragment.newInstance()));
        return view;
    }
}
