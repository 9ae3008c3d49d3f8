package com.braleto.nlcloudlabel.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.support.SupportFragment;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.UnbindPhoneFragment;
import com.braleto.onekey.OneKeyAuth;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Signs in: with this phone's own number through the carrier, or with another number by SMS code
 * (UnbindPhoneFragment, then MessageCodeFragment). The choice is offered over the resumed activity.
 */
public class OneKeyLoginHelper implements Application.ActivityLifecycleCallbacks {

    private static OneKeyLoginHelper instance;
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    private OneKeyLoginHelper() {
        AppContext.getInstance().registerActivityLifecycleCallbacks(this);
    }

    public static OneKeyLoginHelper getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginHelper();
        }
        return instance;
    }

    /**
     * tip says what signing in is for. Without a resumed activity the carrier sign-in runs at once.
     */
    public void oneKeyLogin(String tip) {
        Activity activity = resumed.get();
        if (!(activity instanceof FragmentActivity)) {
            login();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setMessage(tip)
                .setPositiveButton("本机号码一键登录", (dialog, which) -> login())
                .setNeutralButton("其他手机号登录", (dialog, which) -> {
                    SupportFragment top = top((FragmentActivity) activity);
                    if (top != null) {
                        top.start(UnbindPhoneFragment.newInstance(null));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void login() {
        ApiHelper.doOneKeyLogin(OneKeyAuth.getToken(), new BaseHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                CacheManager.getInstance().setToken(object.getString("token"));
                CacheManager.getInstance().setUser(object.getObject("user", User.class));
                ToastUtil.showToast("登录成功", true);
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showToast(errorMessage, false);
            }
        });
    }

    private static SupportFragment top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment && !fragments.get(i).isHidden()) {
                return (SupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
