package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.User;

/**
 * Binding for R.layout.fragment_user. The rows and btnLogout share the bound listener; the row
 * values show the bound user. ivAvatar is reachable by id only.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentUserBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton btnLogout;

    @NonNull
    public final ImageView ivAvatar;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    @Bindable
    protected User mUser;

    /**
     * Views are assigned once from the subclass's mapped array, in parameter order rather than
     * slot order.
     */
    protected FragmentUserBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LoadingButton btnLogout, ImageView ivAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.ivAvatar = ivAvatar;
    }

    /**
     * The subclass stores the listener and requests a rebind. The rows and btnLogout get it on the
     * next binding pass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * The row values are read from the user on the next binding pass; null empties them.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_user layout, because the result
     * is cast to this type.
     */
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentUserBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
    }
}
