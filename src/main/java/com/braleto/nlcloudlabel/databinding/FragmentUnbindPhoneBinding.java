package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_unbind_phone. btnLogin gets the bound listener; editPhone,
 * tvSubTitle and tvTips are reachable by id only.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentUnbindPhoneBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton btnLogin;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTips;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Views are assigned once from the subclass's mapped array, in parameter order rather than
     * slot order.
     */
    protected FragmentUnbindPhoneBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LoadingButton btnLogin, EditText editPhone, TextView tvSubTitle,
            TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.editPhone = editPhone;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
    }

    /**
     * The subclass stores the listener and requests a rebind. btnLogin gets it on the next binding
     * pass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragmentUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_unbind_phone, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUnbindPhoneBinding>inflateInternal(inflater, R.layout.fragment_unbind_phone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_unbind_phone, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentUnbindPhoneBinding>inflateInternal(inflater, R.layout.fragment_unbind_phone, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_unbind_phone layout, because the result
     * is cast to this type.
     */
    public static FragmentUnbindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentUnbindPhoneBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentUnbindPhoneBinding)bind(component, view, R.layout.fragment_unbind_phone);
    }
}
