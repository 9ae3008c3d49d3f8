/*
 * Holds the help center layout's tab strip and pager as fields and supplies inflate and bind
 * factories for it. Each overload without a component forwards to one with DataBindingUtil's
 * default component, and those pass R.layout.fragment_help_center to ViewDataBinding. With no
 * listener or variable, the two fields are all a caller uses.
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
import com.google.android.material.tabs.TabLayout;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_help_center: one tab per help category over its pages. It has no variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentHelpCenterBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores the two views the subclass cast from its slot array.
     */
    protected FragmentHelpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_help_center, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<FragmentHelpCenterBinding>inflateInternal(inflater, R.layout.fragment_help_center, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_help_center, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root means the layout's root layout_ attributes have no parent to apply to.
        return ViewDataBinding.<FragmentHelpCenterBinding>inflateInternal(inflater, R.layout.fragment_help_center, null, false, component);
    }

    public static FragmentHelpCenterBinding bind(@NonNull View view) {
        // Uses the default component; the cast in the two-argument form holds only for the root of
        // a fragment_help_center layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHelpCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHelpCenterBinding)bind(component, view, R.layout.fragment_help_center);
    }
}
