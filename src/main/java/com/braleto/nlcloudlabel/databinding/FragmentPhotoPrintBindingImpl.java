/*
 * Concrete binding for fragment_photo_print that locates nine views and keeps one click listener
 * on the print button and the image area. Setting the listener, or invalidating, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock. If either bit was set, it copies the current listener onto btnPrint and rlImage.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

public class FragmentPhotoPrintBindingImpl extends FragmentPhotoPrintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 3 to 8 are found by id, while
        // slots 0 to 2 (root, rlImage, btnPrint) are reached through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.tv_add_image, 4);
        sViewsWithIds.put(R.id.asv_label_width, 5);
        sViewsWithIds.put(R.id.asv_label_height, 6);
        sViewsWithIds.put(R.id.asv_row_number, 7);
        sViewsWithIds.put(R.id.iv_scale, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentPhotoPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 9 slots, one per bound view, and the
        // private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.braleto.nlcloudlabel.widget.AddSubView) bindings[6]
            , (com.braleto.nlcloudlabel.widget.AddSubView) bindings[5]
            , (com.braleto.nlcloudlabel.widget.AddSubView) bindings[7]
            , (com.braleto.app.widget.loadingbutton.LoadingButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that let mapBindings find the tagged views, now that they are held in
        // fields.
        this.btnPrint.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlImage.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so both clickable views receive the listener, or null if
        // none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, which also overwrites the
                // all-ones initial value when called from the constructor. Bit 1 alone still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the click listener, belongs to this layout. Any other id returns
        // false so the caller knows it was not applied. A value that is not an OnClickListener
        // fails the cast.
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
            // Bit 0 marks a listener change. It is set under the lock so it cannot slip in between
            // executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (zero local fields), so a field change never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A change arriving while the views are
            // updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: after setOnClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so both views
        // get the listener. After invalidateAll the flags are 0x2, 0x2 & 0x3 = 2, and the same
        // path runs.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnPrint.setOnClickListener(onClickListener);
            this.rlImage.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
