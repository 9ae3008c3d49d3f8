package com.braleto.nlcloudlabel.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.braleto.nlcloudlabel.AppContext;

/**
 * Values kept across starts, in the app's shared preferences.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private static final String KEY_POLICY = "policy_flag";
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
     * The printer setting: 0 默认, 1 旋转180度.
     */
    public int getPrintDirection() {
        return sp().getInt(KEY_PRINT_DIRECTION, 0);
    }

    public void setPrintDirection(int direction) {
        sp().edit().putInt(KEY_PRINT_DIRECTION, direction).apply();
    }
}
