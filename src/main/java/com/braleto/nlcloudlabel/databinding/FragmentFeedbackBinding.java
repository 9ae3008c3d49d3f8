/*
 * Gives typed access to the feedback layout's six views and a bindable click listener whose
 * delivery to the views is left to the subclass. The overloads without a component forward to the
 * deprecated ones with DataBindingUtil's default component. Those pass R.layout.fragment_feedback
 * to ViewDataBinding, so every route yields a binding with its fields filled.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

/**
 * Binding for R.layout.fragment_feedback. The submit button and the contact row share one click
 * listener.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final LoadingButton btnSubmit;

    @NonNull
    public final EditText editQuestion;

    @NonNull
    public final LinearLayout llQuestion;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvNum;

    /**
     * Null until the subclass's setOnClickListener runs; it is the value getOnClickListener
     * returns.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Stores the views in the order the subclass casts them out of its slot array; a swapped
     * argument would put the wrong view in a field.
     */
    protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingButton btnSubmit, EditText editQuestion, LinearLayout llQuestion,
            RecyclerView recyclerView, TextView tvContact, TextView tvNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.editQuestion = editQuestion;
        this.llQuestion = llQuestion;
        this.recyclerView = recyclerView;
        this.tvContact = tvContact;
        this.tvNum = tvNum;
    }

    /**
     * The implementation stores the listener and schedules a rebind, so the submit button and the
     * contact text get it only on the next binding pass.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attach, the layout's root layout_ attributes have no parent to
        // apply to.
        return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
    }

    public static FragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_feedback.
        return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
    }
}
