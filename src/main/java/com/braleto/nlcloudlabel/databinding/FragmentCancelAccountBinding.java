/*
 * Typed binding base for the fragment_cancel_account layout, exposing the cancel button, checkbox,
 * agreement text and tips text as final fields and holding one bindable click listener. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_cancel_account to get the concrete subclass, and the overloads without a
 * component supply DataBindingUtil's default one.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCancelAccountBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton btnCancelAccount;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvTips;

    /**
     * Bindable under property id 2; only the subclass's setter writes it, and getOnClickListener
     * returns whatever was last set, null by default.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Expects views already found in the inflated layout, in the order the subclass casts them
     * from its bindings array.
     */
    protected FragmentCancelAccountBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LoadingButton btnCancelAccount, AppCompatCheckBox checkbox,
            TextView tvAgreement, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelAccount = btnCancelAccount;
        this.checkbox = checkbox;
        this.tvAgreement = tvAgreement;
        this.tvTips = tvTips;
    }

    /**
     * Abstract so the implementation can mark the listener dirty and queue a rebind when it
     * changes.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_account, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new views are added to root, as LayoutInflater.inflate
        // does; the binding is returned either way.
        return ViewDataBinding.<FragmentCancelAccountBinding>inflateInternal(inflater, R.layout.fragment_cancel_account, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_account, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching; the caller places the returned root view.
        return ViewDataBinding.<FragmentCancelAccountBinding>inflateInternal(inflater, R.layout.fragment_cancel_account, null, false, component);
    }

    public static FragmentCancelAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentCancelAccountBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view has to come from fragment_cancel_account, because the layout id picks the
        // binding class that is built.
        return (FragmentCancelAccountBinding)bind(component, view, R.layout.fragment_cancel_account);
    }
}
