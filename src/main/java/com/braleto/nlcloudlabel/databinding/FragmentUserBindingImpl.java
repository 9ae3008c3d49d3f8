/*
 * Binds a user profile screen to a User bean and one shared click listener. mapBindings fills a
 * 17-slot view array, and the constructor casts those slots into the superclass's views and this
 * class's root and value text views before invalidateAll schedules a first full bind. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose inputs changed.
 */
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

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar image is the only view located by its id; mapBindings stores it at slot 16,
        // which the private constructor casts to ImageView.
        sViewsWithIds.put(R.id.iv_avatar, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 3, 5, 7, 9, 11 and 13 hold the value text views, which executeBindings fills with
     * nickname, company name, company address, gender, industry name and phone, in that order.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView13;

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 to 16, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false, so a change inside a User shows only after another setUser or
        // invalidateAll. Each cast must match the view found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (LoadingButton) bindings[15]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[2]
            );
        this.llAvatar.setTag(null);
        this.llNickname.setTag(null);
        this.llCompanyName.setTag(null);
        this.llCompanyAddress.setTag(null);
        this.llGender.setTag(null);
        this.llCompanyIndustry.setTag(null);
        this.llMobileUnbind.setTag(null);
        this.llAccountSafe.setTag(null);
        this.btnLogout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither setter's bit, but both masks in executeBindings (0x6 and 0x5)
                // include it, so one call refreshes the texts and the listeners together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work even before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 are the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false and changes nothing, while a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setUser((com.braleto.nlcloudlabel.bean.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The value is stored before its bit is set, so the rebind that the bit triggers reads the
        // new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable com.braleto.nlcloudlabel.bean.User User) {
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
        // Copying and clearing the flags in one locked step means a setter running during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.braleto.nlcloudlabel.bean.User user = mUser;
        java.lang.String userNickname = null;
        java.lang.String userCompanyName = null;
        java.lang.String userCompanyAddress = null;
        int userSex = 0;
        java.lang.String userSexInt0JavaLangStringJavaLangString = null;
        java.lang.String userIndustryName = null;
        java.lang.String userPhone = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null user, all strings stay null and userSex stays 0, so the texts are
            // cleared while the gender text still gets the sex-0 value.
            if (user != null) {
                userNickname = user.getNickname();
                userCompanyName = user.getCompanyName();
                userCompanyAddress = user.getCompanyAddress();
                userSex = user.getSex();
                userIndustryName = user.getIndustryName();
                userPhone = user.getPhone();
            }
            // sex 0 is 男, 1 is 女
            userSexInt0JavaLangStringJavaLangString = ((userSex) == (0)) ? ("男") : ("女");
        }
        // 0x5 is the listener bit 0x1 or the full-refresh bit 0x4; a null listener is passed to
        // all nine views as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnLogout.setOnClickListener(onClickListener);
            this.llAccountSafe.setOnClickListener(onClickListener);
            this.llAvatar.setOnClickListener(onClickListener);
            this.llCompanyAddress.setOnClickListener(onClickListener);
            this.llCompanyIndustry.setOnClickListener(onClickListener);
            this.llCompanyName.setOnClickListener(onClickListener);
            this.llGender.setOnClickListener(onClickListener);
            this.llMobileUnbind.setOnClickListener(onClickListener);
            this.llNickname.setOnClickListener(onClickListener);
        }
        // A listener-only change leaves the flags at 0x1, and 0x1 & 0x6 is 0, so the six texts are
        // not rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, userNickname);
            TextViewBindingAdapter.setText(this.mboundView5, userCompanyName);
            TextViewBindingAdapter.setText(this.mboundView7, userCompanyAddress);
            TextViewBindingAdapter.setText(this.mboundView9, userSexInt0JavaLangStringJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView11, userIndustryName);
            TextViewBindingAdapter.setText(this.mboundView13, userPhone);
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
