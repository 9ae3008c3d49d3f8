/*
 * Concrete binding for fragment_cancel_account2 that locates its views once and keeps the click
 * listener on the logout button only; the subtitle view is exposed but never bound. Setting the
 * listener raises bit 0x1 and requests a rebind, and executeBindings takes and clears the bits
 * under a lock, setting the listener when either bit is present.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.widget.LinearLayout;
import carbon.widget.TextView;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

public class FragmentCancelAccount2BindingImpl extends FragmentCancelAccount2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The subtitle has an id but no expression, so it takes slot 2, after the root and the
        // button.
        sViewsWithIds.put(R.id.tv_sub_title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCancelAccount2BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots: 0 the Carbon LinearLayout root, 1 the logout button, 2 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCancelAccount2BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.btnLogout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, since 0x2 alone makes the next pass reapply the listener.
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
        // Id 2 is the only variable; anything else returns false, and a non-listener value throws
        // ClassCastException.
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
        // Observers hear of property 2 before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the same lock the setter uses, so a set arriving during
        // the pass leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnLogout.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
