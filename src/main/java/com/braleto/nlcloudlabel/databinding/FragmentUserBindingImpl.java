package com.braleto.nlcloudlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.User;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_avatar has no expression and takes the fixed slot 16. Slots 1 to 8 are the rows, 9
        // the logout button and 10 to 15 the row values.
        sViewsWithIds.put(R.id.iv_avatar, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The clickable rows, slots 1 to 8.
     */
    @NonNull
    private final View[] mRows = new View[8];
    /**
     * Nickname, company name, company address, gender, industry and phone, slots 10 to 15.
     */
    @NonNull
    private final TextView[] mValues = new TextView[6];

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 17 is the total slot count, so it must cover the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[9]
            , (ImageView) bindings[16]
            );
        this.btnLogout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < mRows.length; i++) {
            mRows[i] = (View) bindings[1 + i];
            mRows[i].setTag(null);
        }
        for (int i = 0; i < mValues.length; i++) {
            mValues[i] = (TextView) bindings[10 + i];
            mValues[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces the first full pass before any variable is set.
                mDirtyFlags = 0x4L;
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
        // 2: onClickListener variable id, 3: user
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setUser((User) variable);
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
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        User user = mUser;
        if ((dirtyFlags & 0x5L) != 0) {
            for (View row : mRows) {
                row.setOnClickListener(onClickListener);
            }
            this.btnLogout.setOnClickListener(onClickListener);
        }
        // sex 0 shows 男 and 1 shows 女, the order of UserFragment's gender options.
        if ((dirtyFlags & 0x6L) != 0) {
            String[] values = user == null ? new String[mValues.length] : new String[]{user.getNickname(),
                    user.getCompanyName(), user.getCompanyAddress(), user.getSex() == 1 ? "女" : "男",
                    user.getIndustryName(), user.getPhone()};
            for (int i = 0; i < mValues.length; i++) {
                TextViewBindingAdapter.setText(mValues[i], values[i]);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
