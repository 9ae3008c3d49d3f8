/*
 * Connects the printer-setting layout's views to typed fields and pushes one click listener onto
 * tvDisconnect. The public constructor maps the view tree into a six-slot array, hands the typed
 * views to the base class, then marks the binding dirty so a first pass runs. setOnClickListener
 * stores the listener, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the pending bits under the lock and applies the listener. mDirtyFlags is the state shared
 * between setter and pass, guarded by synchronizing on this.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

public class FragmentPrinterSettingBindingImpl extends FragmentPrinterSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 5 are found by id; slots 0 and 1, the root and tvDisconnect, come from
        // the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_devices, 2);
        sViewsWithIds.put(R.id.tv_devices_name, 3);
        sViewsWithIds.put(R.id.options_print_direction, 4);
        sViewsWithIds.put(R.id.options_print_density, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentPrinterSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, so it must exceed the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPrinterSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.braleto.nlcloudlabel.widget.OptionsLayout) bindings[5]
            , (com.braleto.nlcloudlabel.widget.OptionsLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (carbon.widget.TextView) bindings[1]
            );
        // mapBindings found this view through its tag, so the tag is cleared once the view is
        // captured.
        this.tvDisconnect.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
        // Any id other than 2 returns false, so the caller learns the variable was not accepted.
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
        // 0x3 covers a listener change (0x1) and a full invalidation (0x2). For example, right
        // after construction the flags are 0x2, so tvDisconnect gets the stored listener, null
        // until one is set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvDisconnect.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
