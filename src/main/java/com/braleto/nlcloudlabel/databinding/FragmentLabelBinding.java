/*
 * Exposes the LabelController and LabelGroup with ids in fragment_label and offers one inflate and
 * one bind method, both using DataBindingUtil's default component. The library builds the concrete
 * subclass for the layout id, and that subclass passes the two views to the protected constructor,
 * which stores them.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.label.LabelController;
import com.braleto.nlcloudlabel.widget.label.LabelGroup;

/**
 * Binding for R.layout.fragment_label: the canvas and its controller.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentLabelBinding extends ViewDataBinding {

    @NonNull
    public final LabelController labelController;

    @NonNull
    public final LabelGroup labelGroup;

    protected FragmentLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LabelController labelController, LabelGroup labelGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelController = labelController;
        this.labelGroup = labelGroup;
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no overload that takes a component; the default component is always used here.
        return ViewDataBinding.<FragmentLabelBinding>inflateInternal(inflater, R.layout.fragment_label, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLabelBinding bind(@NonNull View view) {
        // The cast relies on the view having been inflated from fragment_label.
        return (FragmentLabelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_label);
    }
}
