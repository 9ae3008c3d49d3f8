/*
 * Declares the typed handle for the scan-result layout: its tab strip and pager views plus a
 * bindable click listener. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_scan_result, and the overloads
 * without a component pass DataBindingUtil's default one. Callers inflate or bind first and then
 * call setOnClickListener. Here the listener is only stored and read back; applying it to a view
 * is up to the implementing subclass.
 */
package com.braleto.nlcloudlabel.databinding;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_scan_result. The confirm button takes the click listener.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentScanResultBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * The subclass passes views already cast from its mapped array; the local field count goes
     * straight to ViewDataBinding.
     */
    protected FragmentScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps the usual LayoutInflater meaning: when true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentScanResultBinding>inflateInternal(inflater, R.layout.fragment_scan_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentScanResultBinding>inflateInternal(inflater, R.layout.fragment_scan_result, null, false, component);
    }

    /**
     * The view must be the root of a fragment_scan_result layout, since the result is cast to this
     * type.
     */
    public static FragmentScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentScanResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScanResultBinding)bind(component, view, R.layout.fragment_scan_result);
    }
}
