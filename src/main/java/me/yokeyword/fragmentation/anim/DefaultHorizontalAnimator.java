package me.yokeyword.fragmentation.anim;

import me.yokeyword.fragmentation.R;

/**
 * Pages slide in from the right and out to the left; popping reverses it.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        enter = R.anim.h_fragment_enter;
        exit = R.anim.h_fragment_exit;
        popEnter = R.anim.h_fragment_pop_enter;
        popExit = R.anim.h_fragment_pop_exit;
    }
}
