/*
 * Exposes the home layout's thirteen views as typed fields and one bindable click listener whose
 * delivery to the views is left to the subclass. Callers get it from the inflate or bind
 * factories. All of them end in ViewDataBinding with R.layout.fragment_home and, unless given one,
 * DataBindingUtil's default component. After that, setting the listener is the only input this
 * binding applies to the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.nlcloudlabel.R;
import com.youth.banner.Banner;

/**
 * Binding for R.layout.fragment_home. The printer row, the scan icon, the four entries and the paper card share one
 * click listener, so a handler tells them apart by view id.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout constrainLayout;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final LinearLayout llPrinter;

    @NonNull
    public final RecyclerView recyclerRecent;

    @NonNull
    public final TextView tvCreate;

    /**
     * Like banner, ivLabel, tvLabel, tvState and recyclerRecent, this view gets no listener from
     * the binding pass; only the reference is provided.
     */
    @NonNull
    public final TextView tvDevicesName;

    @NonNull
    public final TextView tvGoodsPrinting;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvOfficeTemplate;

    @NonNull
    public final TextView tvPhotoPrinting;

    @NonNull
    public final TextView tvState;

    /**
     * Null until set through the subclass; getOnClickListener returns the stored value, not
     * whatever the views currently hold.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Stores the views in the order the subclass casts them from its slot array; the constructor
     * does no binding itself.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner,
            ConstraintLayout constrainLayout,
            ImageView ivLabel,
            ImageView ivScan,
            LinearLayout llPrinter,
            RecyclerView recyclerRecent,
            TextView tvCreate,
            TextView tvDevicesName,
            TextView tvGoodsPrinting,
            TextView tvLabel,
            TextView tvOfficeTemplate,
            TextView tvPhotoPrinting,
            TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.constrainLayout = constrainLayout;
        this.ivLabel = ivLabel;
        this.ivScan = ivScan;
        this.llPrinter = llPrinter;
        this.recyclerRecent = recyclerRecent;
        this.tvCreate = tvCreate;
        this.tvDevicesName = tvDevicesName;
        this.tvGoodsPrinting = tvGoodsPrinting;
        this.tvLabel = tvLabel;
        this.tvOfficeTemplate = tvOfficeTemplate;
        this.tvPhotoPrinting = tvPhotoPrinting;
        this.tvState = tvState;
    }

    /**
     * The subclass stores the listener and requests a rebind, so the seven clickable views get it
     * on the next pass; a null listener removes their listeners.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root means the layout's root layout_ attributes have no parent to apply to.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a fragment_home layout.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
