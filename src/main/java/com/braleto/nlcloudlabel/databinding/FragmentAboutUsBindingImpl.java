/*
 * Concrete binding for fragment_about_us that finds its views once through mapBindings and then
 * keeps one click listener applied to three rows. Setting the listener raises a dirty bit and
 * requests a rebind; executeBindings later takes and clears the bits under a lock and, if any was
 * set, gives the same listener to the privacy-policy, service-agreement and service-tel rows.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression get slots after the bound ones; 4 and 5 match the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.tv_service_tel, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size: slot 0 the root, 1 to 3 the rows that take the listener, 4
        // and 5 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.llPrivacyPolicy.setTag(null);
        this.llServiceAgreement.setTag(null);
        this.llServiceTel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2, onClickListener, is accepted; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        // 2: onClickListener variable id
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 2 to observers of this binding before asking for a rebind that pushes
        // the listener to the rows.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Mask 0x3 covers the listener bit and the full-refresh bit; after invalidateAll the flags
        // are 0x2, and 0x2 & 0x3 is nonzero, so the listener is applied even when none was ever
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llPrivacyPolicy.setOnClickListener(onClickListener);
            this.llServiceAgreement.setOnClickListener(onClickListener);
            this.llServiceTel.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
