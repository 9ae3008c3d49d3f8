package com.braleto.nlcloudlabel.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.support.SupportActivity;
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
 * Signs the user in: with the carrier's one-key token for the SIM's own number, or, where that
 * fails, with a phone number and an SMS code (UnbindPhoneFragment, then MessageCodeFragment).
 * init must be called from the application, so the helper knows the activity in front.
 */
public class OneKeyLoginHelper {
    private static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();

    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    public static OneKeyLoginHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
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
        });
    }

    /**
     * tip tells the user why signing in is asked for.
     */
    public void oneKeyLogin(String tip) {
        ToastUtil.showToast(tip, true);
        OneKeyAuth.getToken(AppContext.getInstance(), new OneKeyAuth.Callback() {
            @Override
            public void onToken(String token) {
                ApiHelper.doOneKeyLogin(token, new BaseHttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        saveLogin(response);
                        ToastUtil.showToast("登录成功", true);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastUtil.showToast(errorMessage, false);
                        loginByPhone();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                loginByPhone();
            }
        });
    }

    /**
     * Opens the phone page over the page in front; with no old phone it asks for a code of type 1.
     */
    private void loginByPhone() {
        Activity activity = mActivity.get();
        if (!(activity instanceof SupportActivity)) {
            return;
        }
        List<Fragment> fragments = ((SupportActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment && !fragments.get(i).isHidden()) {
                ((SupportFragment) fragments.get(i)).start(UnbindPhoneFragment.newInstance(null));
                return;
            }
        }
    }

    /**
     * Keeps the session a sign-in answered with: {"token": …, "user": {…}}.
     */
    public static void saveLogin(String response) {
        JSONObject object = JSON.parseObject(response);
        CacheManager.getInstance().setToken(object.getString("token"));
        CacheManager.getInstance().setUser(object.getObject("user", User.class));
    }
}
