/*
 * Declares typed handles to the create layout's views plus one bindable click listener, and leaves
 * to a subclass how that listener reaches the views. inflate and bind both pass
 * R.layout.fragment_create and DataBindingUtil's default component to ViewDataBinding, so a caller
 * gets a binding whose view fields are already filled. The caller then calls setOnClickListener to
 * wire the clickable views.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

/**
 * Binding for R.layout.fragment_create. The create button, the switch row and the background images share one click listener.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCreateBinding extends ViewDataBinding {

    @NonNull
    public final AddSubView asvHeight;

    @NonNull
    public final AddSubView asvRowNumber;

    @NonNull
    public final AddSubView asvWidth;

    @NonNull
    public final Button btnCreate;

    @NonNull
    public final EditText editName;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final LinearLayout llPrintDirection;

    @NonNull
    public final LinearLayout llRowNumber;

    @NonNull
    public final OptionsLayout optionsPrintDirection;

    @NonNull
    public final TextView tvSwitch;

    /**
     * Starts null and is written only by the subclass's setOnClickListener; getOnClickListener
     * returns it as stored.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Only stores the views the subclass pulled from the inflated layout; the argument order must
     * match the subclass's casts, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AddSubView asvHeight, AddSubView asvRowNumber, AddSubView asvWidth, Button btnCreate, EditText editName, ImageView ivAdd, ImageView ivBackground, ImageView ivDelete, LinearLayout llBackground, LinearLayout llPrintDirection, LinearLayout llRowNumber, OptionsLayout optionsPrintDirection, TextView tvSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.asvHeight = asvHeight;
        this.asvRowNumber = asvRowNumber;
        this.asvWidth = asvWidth;
        this.btnCreate = btnCreate;
        this.editName = editName;
        this.ivAdd = ivAdd;
        this.ivBackground = ivBackground;
        this.ivDelete = ivDelete;
        this.llBackground = llBackground;
        this.llPrintDirection = llPrintDirection;
        this.llRowNumber = llRowNumber;
        this.optionsPrintDirection = optionsPrintDirection;
        this.tvSwitch = tvSwitch;
    }

    /**
     * The subclass stores the listener, marks it dirty and requests a rebind, so the views see it
     * only after the next binding pass; a null listener removes the listener from those views.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_create; the result is cast to this type, so the
     * view must be that layout's root.
     */
    public static FragmentCreateBinding bind(@NonNull View view) {
        return (FragmentCreateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_create);
    }
}
