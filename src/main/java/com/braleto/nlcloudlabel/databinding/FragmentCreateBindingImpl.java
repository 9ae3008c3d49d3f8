/*
 * Builds the create layout's binding: the constructor collects 15 views into slots, passes them to
 * the parent in its parameter order, clears the tags used to find them and invalidates so a first
 * pass runs. Two dirty bits drive rebinding, 0x1 from setOnClickListener and 0x2 from
 * invalidateAll. executeBindings takes and clears them under the lock and, if either is set, gives
 * the current listener to the create button, the view in slot 2, the background image and the
 * delete image.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

public class FragmentCreateBindingImpl extends FragmentCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the root and the four tagged views whose tags the constructor clears;
        // these id-only views take slots 5 to 14, which is why mapBindings is asked for 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.asv_height, 5);
        sViewsWithIds.put(R.id.asv_row_number, 6);
        sViewsWithIds.put(R.id.asv_width, 7);
        sViewsWithIds.put(R.id.edit_name, 8);
        sViewsWithIds.put(R.id.iv_add, 9);
        sViewsWithIds.put(R.id.ll_background, 10);
        sViewsWithIds.put(R.id.ll_print_direction, 11);
        sViewsWithIds.put(R.id.ll_row_number, 12);
        sViewsWithIds.put(R.id.options_print_direction, 13);
        sViewsWithIds.put(R.id.tv_switch, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Has no public field but still receives the shared listener in executeBindings.
     */
    @NonNull
    private final View mboundView2;

    public FragmentCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its cast and parameter position, for example slot 1 becomes
        // btnCreate and slot 3 ivBackground.
        super(bindingComponent, root, 0
            , (AddSubView) bindings[5]
            , (AddSubView) bindings[6]
            , (AddSubView) bindings[7]
            , (Button) bindings[1]
            , (EditText) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (OptionsLayout) bindings[13]
            , (TextView) bindings[14]
            );
        this.btnCreate.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.ivBackground.setTag(null);
        this.ivDelete.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, which changes nothing in practice because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so pending is reported even before the
            // constructor's invalidateAll.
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
            // Only id 2 is accepted; a value of another type throws ClassCastException here, and
            // any other id returns false with nothing changed.
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the bit is set, so the pass triggered by requestRebind reads
        // the new listener.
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
            // Taking and zeroing the flags under the lock means a listener set during this pass
            // marks a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: after setOnClickListener the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // four views get the listener; with flags 0 the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCreate.setOnClickListener(onClickListener);
            this.mboundView2.setOnClickListener(onClickListener);
            this.ivBackground.setOnClickListener(onClickListener);
            this.ivDelete.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
