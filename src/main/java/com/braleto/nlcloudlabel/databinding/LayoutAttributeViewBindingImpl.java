/*
 * Fills the attribute-layout base class from a 48-slot view array and keeps one shared click
 * listener on nine text views. The static table places 38 views by id at slots 10 to 47, and the
 * root ScrollView and the nine text views take slots 0 to 9. setOnClickListener stores the
 * listener, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under
 * the lock, and if bit 0x1 or the full-refresh bit 0x2 was set, it passes the listener to all nine
 * text views. Nothing else is bound.
 */
package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

public class LayoutAttributeViewBindingImpl extends LayoutAttributeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives the slot where mapBindings stores that view; the slots must be distinct
        // and below the 48 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_data_type, 10);
        sViewsWithIds.put(R.id.options_font_type, 11);
        sViewsWithIds.put(R.id.options_text_gravity, 12);
        sViewsWithIds.put(R.id.options_gravity, 13);
        sViewsWithIds.put(R.id.options_line_type, 14);
        sViewsWithIds.put(R.id.options_graph_type, 15);
        sViewsWithIds.put(R.id.options_fill_type, 16);
        sViewsWithIds.put(R.id.asv_riv, 17);
        sViewsWithIds.put(R.id.asv_text_size, 18);
        sViewsWithIds.put(R.id.asv_word_space, 19);
        sViewsWithIds.put(R.id.asv_line_space, 20);
        sViewsWithIds.put(R.id.asv_line_width, 21);
        sViewsWithIds.put(R.id.asv_line_height, 22);
        sViewsWithIds.put(R.id.asv_line_angle, 23);
        sViewsWithIds.put(R.id.asv_graph_height, 24);
        sViewsWithIds.put(R.id.asv_graph_width, 25);
        sViewsWithIds.put(R.id.asv_rect_corner, 26);
        sViewsWithIds.put(R.id.asv_graph_line_width, 27);
        sViewsWithIds.put(R.id.asv_offset, 28);
        sViewsWithIds.put(R.id.empty_view, 29);
        sViewsWithIds.put(R.id.ll_content, 30);
        sViewsWithIds.put(R.id.ll_field, 31);
        sViewsWithIds.put(R.id.ll_excel, 32);
        sViewsWithIds.put(R.id.ll_prefix, 33);
        sViewsWithIds.put(R.id.ll_riv, 34);
        sViewsWithIds.put(R.id.ll_text, 35);
        sViewsWithIds.put(R.id.ll_font_size, 36);
        sViewsWithIds.put(R.id.ll_word_space, 37);
        sViewsWithIds.put(R.id.ll_line_space, 38);
        sViewsWithIds.put(R.id.ll_line_width, 39);
        sViewsWithIds.put(R.id.ll_line_height, 40);
        sViewsWithIds.put(R.id.ll_line_angle, 41);
        sViewsWithIds.put(R.id.ll_graph_width, 42);
        sViewsWithIds.put(R.id.ll_graph_height, 43);
        sViewsWithIds.put(R.id.ll_graph_line_width, 44);
        sViewsWithIds.put(R.id.ll_rect_corner, 45);
        sViewsWithIds.put(R.id.ll_date_time, 46);
        sViewsWithIds.put(R.id.ll_offset, 47);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public LayoutAttributeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots cover indices 0 to 47, the highest id-mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private LayoutAttributeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, not slot order.
        // For example, asvGraphHeight comes first but sits at slot 24, and the text views at slots
        // 1 to 9 come last. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AddSubView) bindings[24]
            , (AddSubView) bindings[27]
            , (AddSubView) bindings[25]
            , (AddSubView) bindings[23]
            , (AddSubView) bindings[22]
            , (AddSubView) bindings[20]
            , (AddSubView) bindings[21]
            , (AddSubView) bindings[28]
            , (AddSubView) bindings[26]
            , (AddSubView) bindings[17]
            , (AddSubView) bindings[18]
            , (AddSubView) bindings[19]
            , (TextView) bindings[29]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[46]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[43]
            , (LinearLayout) bindings[44]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[47]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[45]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[37]
            , (OptionsLayout) bindings[10]
            , (OptionsLayout) bindings[16]
            , (OptionsLayout) bindings[11]
            , (OptionsLayout) bindings[15]
            , (OptionsLayout) bindings[13]
            , (OptionsLayout) bindings[14]
            , (OptionsLayout) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        // Only the nine text views and the root, slots 0 to 9, have their tags cleared; the
        // id-mapped views at 10 to 47 are left as they are.
        this.tvCodeType.setTag(null);
        this.tvContent.setTag(null);
        this.tvPrefix.setTag(null);
        this.tvSuffix.setTag(null);
        this.tvExcel.setTag(null);
        this.tvField.setTag(null);
        this.tvFont.setTag(null);
        this.tvDateFormat.setTag(null);
        this.tvTimeFormat.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, so the first bind finds all nine
        // text views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is not the listener bit, but the mask 0x3 in executeBindings includes it, so
                // a full refresh reapplies the listener. Assigning replaces any pending bits
                // rather than adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a binding reports pending work from construction
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and leaves the listener unchanged; a value that is not an
        // OnClickListener throws ClassCastException.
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
        // Storing the value before setting the bit lets the rebind read the new listener;
        // notifyPropertyChanged(2) then tells observers of property id 2.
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
        // Reading and clearing the flags in one locked step keeps a listener set during binding
        // from being lost, because its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x3 is 0x1 | 0x2. After setOnClickListener the flags are 0x1, and after invalidateAll
        // they are 0x2; either gives a nonzero result. A null listener is set on all nine views as
        // it is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvCodeType.setOnClickListener(onClickListener);
            this.tvContent.setOnClickListener(onClickListener);
            this.tvPrefix.setOnClickListener(onClickListener);
            this.tvSuffix.setOnClickListener(onClickListener);
            this.tvExcel.setOnClickListener(onClickListener);
            this.tvField.setOnClickListener(onClickListener);
            this.tvFont.setOnClickListener(onClickListener);
            this.tvDateFormat.setOnClickListener(onClickListener);
            this.tvTimeFormat.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
