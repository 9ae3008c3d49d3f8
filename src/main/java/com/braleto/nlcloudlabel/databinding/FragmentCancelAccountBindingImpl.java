/*
 * Concrete binding for fragment_cancel_account that finds its views once and keeps one click
 * listener on the cancel button and the agreement text; the checkbox and tips text are exposed but
 * not bound. Setting the listener raises bit 0x1 and asks for a rebind, and executeBindings later
 * takes and clears all bits under a lock and applies the listener to both views if any bit was
 * set.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

public class FragmentCancelAccountBindingImpl extends FragmentCancelAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Tips and checkbox have ids but no expressions, so they take slots 3 and 4 after the root
        // and the two bound views.
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCancelAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: 0 the root, 1 the agreement text, 2 the cancel button, 3 the tips, 4 the
        // checkbox, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCancelAccountBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[2]
            , (AppCompatCheckBox) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.btnCancelAccount.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the button and root, the agreement text drops the tag mapBindings used to find it.
        this.tvAgreement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings treats
                // as apply-everything.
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
        // Accepts only variable id 2; other ids return false, and passing something that is not a
        // View.OnClickListener throws ClassCastException.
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
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Any pending bit means both views get the listener; e.g. flags 0x1 after a set, or 0x2
        // after invalidateAll, each pass the 0x3 test.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCancelAccount.setOnClickListener(onClickListener);
            this.tvAgreement.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
