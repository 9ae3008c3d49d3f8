package com.braleto.nlcloudlabel.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.bean.User;

/**
 * Values kept across starts, in the app's shared preferences.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private static final String KEY_POLICY = "policy_flag";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_PRINT_DIRECTION = "print_direction";

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return AppContext.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public boolean getPolicyFlag() {
        return sp().getBoolean(KEY_POLICY, false);
    }

    public void setPolicyFlag(boolean flag) {
        sp().edit().putBoolean(KEY_POLICY, flag).apply();
    }

    /**
     * The session token that sign-in returned; ApiHelper sends it with every request.
     */
    public String getToken() {
        return sp().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The signed-in user, kept as JSON; null when signed out.
     */
    public User getUser() {
        return JSON.parseObject(sp().getString(KEY_USER, null), User.class);
    }

    public void setUser(User user) {
        sp().edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
    }

    /**
     * Clears the local session: token and user.
     */
    public void logout() {
        sp().edit().remove(KEY_TOKEN).remove(KEY_USER).apply();
    }

    /**
     * The printer setting: 0 默认, 1 旋转180度.
     */
    public int getPrintDirection() {
        return sp().getInt(KEY_PRINT_DIRECTION, 0);
    }

    public void setPrintDirection(int direction) {
        sp().edit().putInt(KEY_PRINT_DIRECTION, direction).apply();
    }
}
