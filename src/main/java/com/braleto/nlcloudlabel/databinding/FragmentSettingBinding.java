/*
 * Declares the typed handle for the settings layout: one row view, llMyDevices, and a bindable
 * click listener. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_setting, using DataBindingUtil's default component when none is
 * given. The listener is stored here and read back through getOnClickListener; pushing it onto the
 * view is done by the subclass's setOnClickListener.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_setting. llMyDevices takes the bound click listener.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llMyDevices;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The subclass passes the row already cast from its mapped array; the local field count goes
     * straight to ViewDataBinding.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llMyDevices) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMyDevices = llMyDevices;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps the LayoutInflater meaning: when true, the view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_setting, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_setting, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }

    /**
     * The view must be the root of a fragment_setting layout, because the result is cast to this
     * type.
     */
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
}
