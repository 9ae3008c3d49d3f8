/*
 * Builds the feedback layout's binding: mapBindings fills seven slots, and the constructor casts
 * them into the parent's fields, clears the tags used to find them and invalidates so the first
 * pass runs. setOnClickListener stores the listener and sets bit 0x1. executeBindings takes and
 * clears the bits under the lock and, when any is set, gives the submit button and the contact
 * text the same listener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root and the two tagged clickable views.
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 3 to 6, making seven slots in all, the count passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_question, 3);
        sViewsWithIds.put(R.id.edit_question, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example slot 1 becomes tvContact and slot 2 btnSubmit, matching the two clickable
        // views whose tags are cleared below.
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.btnSubmit.setTag(null);
        this.tvContact.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, replacing any pending 0x1; the 0x3 mask in executeBindings
                // handles both alike.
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
        boolean variableSet = true;
        // 2: onClickListener variable id
        if (2 == variableId) {
            // A value for id 2 that is not a listener throws ClassCastException; any other id
            // returns false and changes nothing.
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
        // Tells registered callbacks that property 2 changed before the rebind is requested.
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
            // Zeroing under the lock lets a listener set during the pass mark a new bit and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so both views get the current
        // listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSubmit.setOnClickListener(onClickListener);
            this.tvContact.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
