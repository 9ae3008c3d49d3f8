/*
 * Gives typed access to the two views with ids in the fragment_icon layout, a TabLayout and a
 * ViewPager2, and offers the static ways to obtain that access. Each inflate or bind call passes
 * the layout id to ViewDataBinding or DataBindingUtil, which creates the concrete subclass, and
 * that subclass passes the views it found up to the protected constructor. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the overloads that take
 * one.
 */
package com.braleto.nlcloudlabel.databinding;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_icon. Category tabs over a pager of icon pages.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentIconBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view with id tab_layout, so it refers to the same
     * view for the life of the binding.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount is the number of observed fields the base class tracks; this layout has
     * none, so the subclass passes 0.
     */
    protected FragmentIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_icon, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the new root is not added to root, and root only supplies layout
        // parameters; with true the library returns a binding for the root it inflated.
        return ViewDataBinding.<FragmentIconBinding>inflateInternal(inflater, R.layout.fragment_icon, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_icon, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated root has no parent and gets no layout
        // parameters from one until it is added somewhere.
        return ViewDataBinding.<FragmentIconBinding>inflateInternal(inflater, R.layout.fragment_icon, null, false, component);
    }

    public static FragmentIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for a view that is already
        // inflated; the cast assumes the view came from fragment_icon.
        return (FragmentIconBinding)bind(component, view, R.layout.fragment_icon);
    }
}
