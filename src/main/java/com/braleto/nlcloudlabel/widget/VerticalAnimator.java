/*
 * A FragmentAnimator that sets four vertical transition animation resources for enter, exit,
 * pop-enter and pop-exit. It is Parcelable so it can be saved and restored. The CREATOR and the
 * Parcel constructor hand all state to the superclass, so nothing set here is written separately.
 */
package com.braleto.nlcloudlabel.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.braleto.nlcloudlabel.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 竖向动画
 */
public class VerticalAnimator extends FragmentAnimator implements Parcelable {

    /**
     * Android requires this static CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<VerticalAnimator> CREATOR = new Creator<VerticalAnimator>() {
        @Override
        public VerticalAnimator createFromParcel(Parcel in) {
            return new VerticalAnimator(in);
        }

        @Override
        public VerticalAnimator[] newArray(int size) {
            return new VerticalAnimator[size];
        }
    };

    /**
     * The four resource fields belong to FragmentAnimator and are filled here for the no-argument
     * constructor.
     */
    public VerticalAnimator() {
        enter = R.anim.v_fragment_enter_trans;
        exit = R.anim.v_fragment_exit_trans;
        popEnter = R.anim.v_fragment_pop_enter_trans;
        popExit = R.anim.v_fragment_pop_exit_trans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Restores the animation ids through the superclass instead of running the default
     * constructor.
     */
    protected VerticalAnimator(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
