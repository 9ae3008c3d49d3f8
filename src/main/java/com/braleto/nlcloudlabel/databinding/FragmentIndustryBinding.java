/*
 * Exposes the TabLayout and ViewPager2 with ids in the fragment_industry layout as final fields,
 * together with static ways to inflate or bind that layout. Every path goes through
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.fragment_industry, and the
 * library then builds the concrete subclass, which hands the two views to the protected
 * constructor. The shorter overloads only add DataBindingUtil's default component before
 * forwarding. The field name viewPager2 matches the view id view_pager2.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.braleto.nlcloudlabel.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_industry: category tabs over their pages.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentIndustryBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Filled from the view with id view_pager2, and like tabLayout never reassigned after
     * construction.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * The two views arrive already found by the subclass; this constructor only stores them after
     * the base class has recorded the root and component.
     */
    protected FragmentIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static FragmentIndustryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component; that overload is
        // marked deprecated, but this one is not.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_industry, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentIndustryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot true the inflated root is added to root, otherwise
        // root only gives layout parameters.
        return ViewDataBinding.<FragmentIndustryBinding>inflateInternal(inflater, R.layout.fragment_industry, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIndustryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_industry, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentIndustryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root to a parent itself.
        return ViewDataBinding.<FragmentIndustryBinding>inflateInternal(inflater, R.layout.fragment_industry, null, false, component);
    }

    public static FragmentIndustryBinding bind(@NonNull View view) {
        // Looks up or builds the binding for a view inflated from fragment_industry, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentIndustryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is fragment_industry.
        return (FragmentIndustryBinding)bind(component, view, R.layout.fragment_industry);
    }
}
