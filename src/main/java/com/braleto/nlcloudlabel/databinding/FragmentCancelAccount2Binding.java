/*
 * Typed binding base for the fragment_cancel_account2 layout, exposing a LoadingButton and a
 * Carbon TextView as final fields and holding one bindable click listener. The static inflate and
 * bind factories all finish in ViewDataBinding calls with R.layout.fragment_cancel_account2, which
 * return the concrete subclass; those without a component use DataBindingUtil's default one.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCancelAccount2Binding extends ViewDataBinding {

    @NonNull
    public final LoadingButton btnLogout;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * Read back by getOnClickListener; only the subclass's setter writes it and marks it for the
     * next binding pass.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Views arrive already located by the subclass; the local field count it passes is 0, since
     * nothing observable is tracked.
     */
    protected FragmentCancelAccount2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, LoadingButton btnLogout, TextView tvSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Left abstract so setting the listener can also raise a dirty bit and request a rebind.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentCancelAccount2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_account2, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentCancelAccount2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCancelAccount2Binding>inflateInternal(inflater, R.layout.fragment_cancel_account2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCancelAccount2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_cancel_account2, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentCancelAccount2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // container.
        return ViewDataBinding.<FragmentCancelAccount2Binding>inflateInternal(inflater, R.layout.fragment_cancel_account2, null, false, component);
    }

    public static FragmentCancelAccount2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentCancelAccount2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // Only a view inflated from fragment_cancel_account2 fits; the layout id selects the
        // binding class to build.
        return (FragmentCancelAccount2Binding)bind(component, view, R.layout.fragment_cancel_account2);
    }
}
