/*
 * Typed binding base for the fragment_about_us layout, exposing its three clickable rows and two
 * text views as final fields and holding one bindable click listener. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_about_us, which builds the
 * concrete subclass; overloads without a component pass DataBindingUtil's default one. The
 * listener reaches the views only through the subclass's setter and its binding pass.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

@SuppressWarnings("unchecked")
public abstract class FragmentAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llServiceAgreement;

    @NonNull
    public final LinearLayout llServiceTel;

    @NonNull
    public final TextView tvServiceTel;

    @NonNull
    public final TextView tvVersion;

    /**
     * Bindable, so a change can be announced to observers by its property id; written only through
     * setOnClickListener in the subclass.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Receives views already located in the inflated layout; _localFieldCount is how many
     * observable fields are tracked, and the subclass passes 0.
     */
    protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llPrivacyPolicy, LinearLayout llServiceAgreement,
            LinearLayout llServiceTel, TextView tvServiceTel, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llServiceAgreement = llServiceAgreement;
        this.llServiceTel = llServiceTel;
        this.tvServiceTel = tvServiceTel;
        this.tvVersion = tvVersion;
    }

    /**
     * Abstract so the implementation can flag the listener dirty and schedule a rebind rather than
     * only storing it.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new views are added to root, as with
        // LayoutInflater.inflate.
        return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so nothing is attached and the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, null, false, component);
    }

    public static FragmentAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_about_us; the layout id tells the library
        // which binding class to create.
        return (FragmentAboutUsBinding)bind(component, view, R.layout.fragment_about_us);
    }
}
