/*
 * Exposes the five views with ids in fragment_label_pre, a ConstraintLayout holding an ImageView
 * and a TextView, a TabLayout and a ViewPager2, as final fields set once by the protected
 * constructor. The static inflate and bind methods pass R.layout.fragment_label_pre to
 * ViewDataBinding or DataBindingUtil, which builds the concrete subclass; that subclass finds the
 * views and hands them up. Overloads without a component supply DataBindingUtil's default
 * component and forward to those that take one.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.braleto.nlcloudlabel.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_label_pre: the paper card over category tabs and their pages.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentLabelPreBinding extends ViewDataBinding {

    /**
     * Filled from the view with id constrain_layout; the name follows that id as it stands.
     */
    @NonNull
    public final ConstraintLayout constrainLayout;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * The parameter order differs from the subclass's slot order, so callers must pass views by
     * parameter position; tabLayout comes third although its slot is 4.
     */
    protected FragmentLabelPreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constrainLayout,
            ImageView ivLabel,
            TabLayout tabLayout,
            TextView tvLabel,
            ViewPager2 viewPager2) {
        // The base class records the root and component first; the fields are only assigned after
        // it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.constrainLayout = constrainLayout;
        this.ivLabel = ivLabel;
        this.tabLayout = tabLayout;
        this.tvLabel = tvLabel;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static FragmentLabelPreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_label_pre, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentLabelPreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned root has
        // no parent yet.
        return ViewDataBinding.<FragmentLabelPreBinding>inflateInternal(inflater, R.layout.fragment_label_pre, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLabelPreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_label_pre, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentLabelPreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller has to add the root to a container itself.
        return ViewDataBinding.<FragmentLabelPreBinding>inflateInternal(inflater, R.layout.fragment_label_pre, null, false, component);
    }

    public static FragmentLabelPreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentLabelPreBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding to build; the cast holds only for a view inflated from
        // fragment_label_pre.
        return (FragmentLabelPreBinding)bind(component, view, R.layout.fragment_label_pre);
    }
}
