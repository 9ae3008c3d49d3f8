/*
 * Declares the typed handle for the user profile layout: a logout button, an avatar image and
 * eight row containers, plus two bindable variables, a click listener and a User. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_user, using DataBindingUtil's default component when none is passed. Callers
 * inflate or bind, then set the listener and the user. Both setters are abstract, so storing a
 * value and refreshing the views is done by the implementing subclass, while the getters only
 * return the stored fields.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_user. The rows and btnLogout share the bound click listener; user
 * fills the rows' values.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentUserBinding extends ViewDataBinding {

    /**
     * Like every view field, assigned once in the constructor and never replaced.
     */
    @NonNull
    public final LoadingButton btnLogout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final LinearLayout llAccountSafe;

    @NonNull
    public final LinearLayout llAvatar;

    @NonNull
    public final LinearLayout llCompanyAddress;

    @NonNull
    public final LinearLayout llCompanyIndustry;

    @NonNull
    public final LinearLayout llCompanyName;

    @NonNull
    public final LinearLayout llGender;

    @NonNull
    public final LinearLayout llMobileUnbind;

    @NonNull
    public final LinearLayout llNickname;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Null until setUser runs, so the getter returns null before the first set.
     */
    @Bindable
    protected User mUser;

    /**
     * The subclass must pass the ten views in this exact order; they are assigned by position, so
     * a swap would put the wrong view in a field without any error.
     */
    protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingButton btnLogout,
            ImageView ivAvatar,
            LinearLayout llAccountSafe,
            LinearLayout llAvatar,
            LinearLayout llCompanyAddress,
            LinearLayout llCompanyIndustry,
            LinearLayout llCompanyName,
            LinearLayout llGender,
            LinearLayout llMobileUnbind,
            LinearLayout llNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.ivAvatar = ivAvatar;
        this.llAccountSafe = llAccountSafe;
        this.llAvatar = llAvatar;
        this.llCompanyAddress = llCompanyAddress;
        this.llCompanyIndustry = llCompanyIndustry;
        this.llCompanyName = llCompanyName;
        this.llGender = llGender;
        this.llMobileUnbind = llMobileUnbind;
        this.llNickname = llNickname;
    }

    /**
     * Abstract: the subclass stores the listener and decides which views receive it.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Abstract: the subclass stores the user and refreshes the views that show its values.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot keeps the LayoutInflater meaning: when true, the inflated view is added to
        // root.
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
        // Inflates with no parent and no attaching; the caller must add the root view.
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
     * The view must be the root of a fragment_user layout, because the result is cast to this
     * type.
     */
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
    }
}
