/*
 * Concrete binding for fragment_label_pre that maps the root and five views with ids into a
 * six-slot array, passes the five to the parent in its parameter order and keeps the root here.
 * The layout has no variables, so a binding pass only clears the dirty flag. invalidateAll,
 * hasPendingBindings and executeBindings share that flag under synchronized(this); construction
 * ends with bit 0 set and one pass scheduled.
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
import androidx.viewpager2.widget.ViewPager2;

import com.braleto.nlcloudlabel.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentLabelPreBindingImpl extends FragmentLabelPreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 5 follow the order of these entries; the constructor must read each
        // view from the same slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constrain_layout, 1);
        sViewsWithIds.put(R.id.iv_label, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager2, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentLabelPreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five views with ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLabelPreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: bindings[4], the TabLayout, goes third, and
        // bindings[3], the TextView, goes fourth, matching the parent's tabLayout and tvLabel
        // parameters.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TabLayout) bindings[4]
            , (TextView) bindings[3]
            , (ViewPager2) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // No variable is stored; the result is true for any id.
            return variableSet;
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
            // Clearing under the lock means an invalidateAll on another thread either comes before
            // and is consumed here, or comes after and sets the flag again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
