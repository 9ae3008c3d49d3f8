/*
 * Concrete binding for fragment_print that locates fourteen views and keeps one click listener on
 * six of them. These are the print button, the left and right images, the device row, and the
 * range start and end texts. setOnClickListener and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears the bits under the object's lock. When
 * bit 0 or bit 1 was set, it assigns the current listener to each of the six views.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;

public class FragmentPrintBindingImpl extends FragmentPrintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 13 are found by these ids. Slots 0 to 6 (root, ivLeft, ivRight, llDevices,
        // tvRangeStart, tvRangeEnd, btnPrint) are found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.tv_page, 9);
        sViewsWithIds.put(R.id.tv_state, 10);
        sViewsWithIds.put(R.id.ll_range, 11);
        sViewsWithIds.put(R.id.ll_print_number, 12);
        sViewsWithIds.put(R.id.asv_print_number, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 14 covers indices 0 to 13, the highest index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.braleto.nlcloudlabel.widget.AddSubView) bindings[13]
            , (com.braleto.app.widget.loadingbutton.LoadingButton) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the seven tagged views once they are held in fields.
        this.btnPrint.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.llDevices.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRangeEnd.setTag(null);
        this.tvRangeStart.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the six clickable views get the listener, or null
        // if none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which also discards the all-ones initial value when
                // the constructor calls this.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a binding pass has not yet run for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the click listener. Any other id is left unset and reported with false.
        // A non-listener value fails the cast.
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
            // Bit 0 records a listener change and is set under the same lock executeBindings uses,
            // so the change is never cleared unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has zero local fields, so no observed field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together means a change made during the view updates below is
            // kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: flags 0x1 after setOnClickListener give 0x1 & 0x3 = 1, and flags 0x2 after
        // invalidateAll give 2. Either way all six views are given the current listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnPrint.setOnClickListener(onClickListener);
            this.ivLeft.setOnClickListener(onClickListener);
            this.ivRight.setOnClickListener(onClickListener);
            this.llDevices.setOnClickListener(onClickListener);
            this.tvRangeEnd.setOnClickListener(onClickListener);
            this.tvRangeStart.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
