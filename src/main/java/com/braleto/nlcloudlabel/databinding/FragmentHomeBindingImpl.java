/*
 * Builds the home layout's binding: mapBindings fills fourteen slots, and the constructor casts
 * them into the parent's fields, clears the tags of the root and the seven clickable views,
 * records itself on the root and invalidates. setOnClickListener stores the listener and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and,
 * when either is set, gives all seven clickable views the same listener.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.nlcloudlabel.R;
import com.youth.banner.Banner;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 7 are the root and the seven tagged clickable views; these id-only views take
        // 8 to 13, so mapBindings is asked for 14.
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.tv_devices_name, 9);
        sViewsWithIds.put(R.id.tv_state, 10);
        sViewsWithIds.put(R.id.iv_label, 11);
        sViewsWithIds.put(R.id.tv_label, 12);
        sViewsWithIds.put(R.id.recycler_recent, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example slot 1 becomes llPrinter, slot 2 ivScan and slot 7 constrainLayout; each
        // index must match its cast and parameter position.
        super(bindingComponent, root, 0
            , (Banner) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            );
        this.constrainLayout.setTag(null);
        this.ivScan.setTag(null);
        this.llPrinter.setTag(null);
        this.tvCreate.setTag(null);
        this.tvGoodsPrinting.setTag(null);
        this.tvOfficeTemplate.setTag(null);
        this.tvPhotoPrinting.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1, which loses nothing since both bits pass the same 0x3
                // test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so pending is reported from construction until
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the onClickListener variable; a value of another type throws ClassCastException,
        // and any other id returns false.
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
        // Notifies callbacks of property 2 after the field and bit are set, then schedules the
        // pass that applies it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a listener set during the pass mark a new bit and get
            // another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: after setOnClickListener(null) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the pass sets null on all seven views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.constrainLayout.setOnClickListener(onClickListener);
            this.ivScan.setOnClickListener(onClickListener);
            this.llPrinter.setOnClickListener(onClickListener);
            this.tvCreate.setOnClickListener(onClickListener);
            this.tvGoodsPrinting.setOnClickListener(onClickListener);
            this.tvOfficeTemplate.setOnClickListener(onClickListener);
            this.tvPhotoPrinting.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
