/*
 * Abstract binding for the fragment_input layout, holding its EditText and TextView as final
 * fields that the protected constructor sets once, so it is reached only through a subclass. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_input, and the
 * shorter overloads pass DataBindingUtil.getDefaultComponent() as the component. bind goes through
 * the library's bind and casts the binding it returns.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_input. It has no variables: editContent and tvName are reachable
 * by id only.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText editContent;

    @NonNull
    public final TextView tvName;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched
     * observable fields from it.
     */
    protected FragmentInputBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText editContent, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editContent = editContent;
        this.tvName = tvName;
    }

    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This gives the same result as DataBindingUtil.inflate for this layout with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_input, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new view is not added
        // to it.
        return ViewDataBinding.<FragmentInputBinding>inflateInternal(inflater, R.layout.fragment_input, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_input, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view is inflated detached, with no parent and no attaching, so the caller must add
        // getRoot() to a hierarchy.
        return ViewDataBinding.<FragmentInputBinding>inflateInternal(inflater, R.layout.fragment_input, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_input layout, because the result
     * is cast to this type.
     */
    public static FragmentInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentInputBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentInputBinding)bind(component, view, R.layout.fragment_input);
    }
}
