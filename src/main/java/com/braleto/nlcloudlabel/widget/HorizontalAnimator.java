/*
 * Supplies horizontal enter and exit animation resources for the Fragmentation library's fragment
 * transitions. The values survive parceling because the class hands that work to
 * FragmentAnimator's own parcel constructor and writeToParcel.
 */
package com.braleto.nlcloudlabel.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.braleto.nlcloudlabel.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class HorizontalAnimator extends FragmentAnimator implements Parcelable {

    public HorizontalAnimator(){
        enter = R.anim.h_fragment_enter;
        exit = R.anim.h_fragment_exit;
        // Pop animations are left at 0, so no resource is given when fragments are popped.
        popEnter = 0;
        popExit = 0;
    }

    protected HorizontalAnimator(Parcel in) {
        super(in);
    }

    public static final Creator<HorizontalAnimator> CREATOR = new Creator<HorizontalAnimator>() {
        @Override
        public HorizontalAnimator createFromParcel(Parcel in) {
            return new HorizontalAnimator(in);
        }

        @Override
        public HorizontalAnimator[] newArray(int size) {
            return new HorizontalAnimator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
