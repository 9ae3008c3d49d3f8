/*
 * Splash screen that waits one second after its view is created and then chooses a path. If the
 * privacy agreement flag in CacheManager is not set, it shows the policy dialog. Otherwise it
 * replaces itself with MainFragment. In the dialog, agreeing stores the flag and continues, and
 * any other operator click finishes the activity.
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
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.widget.PrivacyPolicyDialog;

/**
 * 闪屏页
 */
public class SplashFragment extends SupportFragment {

    /**
     * Kept as a field so the operator listener can dismiss the same dialog it belongs to.
     */
    private PrivacyPolicyDialog mPolicyDialog;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.postDelayed(() -> {
            // The delayed task can run after the fragment is detached; this guard stops the dialog
            // and the navigation in that case.
            if (!isAdded()) return;
            if (!CacheManager.getInstance().getPolicyFlag()) {
                //弹窗展示隐私政策
                showDialog();
            } else {
                // startWithPop removes the splash from the back stack, so Back does not return to
                // it.
                startWithPop(MainFragment.newInstance());
            }
        }, 1000);
    }

    private void showDialog() {
        mPolicyDialog = PrivacyPolicyDialog.newInstance(_mActivity);
        //dialog外点击不消失
        mPolicyDialog.setCancelable(false);
        //同意协议后才能进入程序
        mPolicyDialog.setOperatorListener(v -> {
            // Only the agree view counts as consent; any other view passed to the listener is
            // treated as refusal.
            if (v.getId() == R.id.tv_agree) {
                mPolicyDialog.dismiss();
                // The flag is saved before navigating, so the next launch skips the dialog.
                CacheManager.getInstance().setPolicyFlag(true);
                startWithPop(MainFragment.newInstance());
            } else {
                //不同意则应用直接退出。
                _mActivity.finish();
            }
        });
        mPolicyDialog.show();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Only calls the superclass; nothing extra happens when the enter animation ends.
        super.onEnterAnimationEnd(savedInstanceState);
    }

}
