/*
 * Exposes the MagicIndicator and ViewPager2 with ids in fragment_mall as final fields and offers
 * static inflate and bind methods. Each call hands R.layout.fragment_mall to ViewDataBinding or
 * DataBindingUtil, which builds the concrete subclass, and that subclass passes the two views it
 * found to the protected constructor. The overloads without a component add DataBindingUtil's
 * default component and forward to the ones with a component.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_mall: the category tab row over one page per category. It has no variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMallBinding extends ViewDataBinding {

    /**
     * Filled from the view with id magic_indicator and never reassigned, so it stays the same view
     * while the binding lives.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
     * 0 because nothing is observed.
     */
    protected FragmentMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; only the overload it calls is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mall, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; otherwise root only provides
        // layout parameters.
        return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_mall, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and false, so the returned root has no parent until the caller adds
        // it.
        return ViewDataBinding.<FragmentMallBinding>inflateInternal(inflater, R.layout.fragment_mall, null, false, component);
    }

    public static FragmentMallBinding bind(@NonNull View view) {
        // Finds or builds the binding for a view inflated from fragment_mall, with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentMallBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding; the cast assumes the view's layout is fragment_mall.
        return (FragmentMallBinding)bind(component, view, R.layout.fragment_mall);
    }
}
