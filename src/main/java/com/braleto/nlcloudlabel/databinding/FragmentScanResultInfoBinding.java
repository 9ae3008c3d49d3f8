/*
 * Declares the typed handle for the scan-result info layout, exposing its text view and image view
 * as final fields. It has no bindable variables, so callers only inflate or bind it and then fill
 * the views themselves. Each inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_scan_result_info, and the ones without a component use
 * DataBindingUtil's default.
 */
package com.braleto.nlcloudlabel.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_scan_result_info. The scanned value as text and as a code image.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentScanResultInfoBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the subclass's mapped array; the binding never writes to
     * it.
     */
    @NonNull
    public final TextView tvCode;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Views arrive already cast; the local field count is passed through to ViewDataBinding
     * unchanged.
     */
    protected FragmentScanResultInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCode,
            ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCode = tvCode;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static FragmentScanResultInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has its usual LayoutInflater meaning; root may be null when attachToRoot is
        // false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result_info, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentScanResultInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentScanResultInfoBinding>inflateInternal(inflater, R.layout.fragment_scan_result_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScanResultInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, so the caller adds the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scan_result_info, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentScanResultInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentScanResultInfoBinding>inflateInternal(inflater, R.layout.fragment_scan_result_info, null, false, component);
    }

    /**
     * The view must be the root of a fragment_scan_result_info layout, because the result is cast
     * to this type.
     */
    public static FragmentScanResultInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentScanResultInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScanResultInfoBinding)bind(component, view, R.layout.fragment_scan_result_info);
    }
}
