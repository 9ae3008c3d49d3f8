/*
 * A FragmentAnimator that mixes resources: horizontal animations for enter, pop-enter and
 * pop-exit, and the vertical one for exit. Saving and restoring go entirely through the
 * FragmentAnimator superclass, as with VerticalAnimator.
 */
package com.braleto.nlcloudlabel.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.braleto.nlcloudlabel.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class VerticalAnimator2 extends FragmentAnimator implements Parcelable {

    public static final Creator<VerticalAnimator2> CREATOR = new Creator<VerticalAnimator2>() {
        @Override
        public VerticalAnimator2 createFromParcel(Parcel in) {
            return new VerticalAnimator2(in);
        }

        @Override
        public VerticalAnimator2[] newArray(int size) {
            return new VerticalAnimator2[size];
        }
    };

    /**
     * Only exit uses a v_ resource; the other three are the h_ animations.
     */
    public VerticalAnimator2() {
        enter = R.anim.h_fragment_enter;
        exit = R.anim.v_fragment_exit_trans;
        popEnter = R.anim.h_fragment_pop_enter;
        popExit = R.anim.h_fragment_pop_exit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills the fields from the Parcel via the superclass, not from the constructor above.
     */
    protected VerticalAnimator2(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
