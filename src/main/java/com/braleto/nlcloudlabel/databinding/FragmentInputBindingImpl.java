/*
 * Concrete binding for fragment_input that locates the root, a TextView and an EditText in one
 * pass and stores the two named views in the parent class. Since the layout declares no variables,
 * setVariable accepts no id and a binding pass only clears the dirty flag. The flag starts with
 * every bit set, the constructor narrows it to bit 0 through invalidateAll, and executeBindings
 * resets it to 0 under the same lock that hasPendingBindings reads it with.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

public class FragmentInputBindingImpl extends FragmentInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Neither view has an expression; they take the fixed slots 1 and 2 after the root.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.edit_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array holds 3 slots: root at 0, tv_name at 1, edit_content at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInputBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 2, the EditText,
        // goes in first as editContent, and slot 1 goes in second as tvName.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and schedules a pass, so hasPendingBindings is true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, covering the whole layout.
                mDirtyFlags = 0x1L;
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
        // false for every id, because the layout declares no variables for this method to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent with an invalidateAll on
            // another thread.
            mDirtyFlags = 0;
        }
        // Nothing is bound.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
