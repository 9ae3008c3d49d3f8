/*
 * Implements a page stack with plain FragmentManager transactions: each page is a SupportFragment
 * added to its parent's container, start hides the current page under a new one, pop removes the
 * top and shows the one below, and stackOf derives the stack from the manager's fragment list
 * rather than from a separate record. Visibility is tracked in mVisible and passed from resumed,
 * shown parents to their child pages, which drives onLazyInitView once and onSupportVisible on
 * each show. Results travel by direct reference: startForResult stores the caller on the new page,
 * and pop delivers what setFragmentResult stored.
 */
package com.braleto.app.support;

import android.content.pm.PackageManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braleto.app.widget.CircularProgressDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page of the fragment stack. start adds a page over this one in the same container, pop
 * removes it and shows the one below, which then gets onSupportVisible.
 */
public class SupportFragment extends Fragment {
    /**
     * Launch modes for start; only SINGLETASK changes its behaviour, and SINGLETOP is handled like
     * STANDARD.
     */
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    /**
     * RESULT_OK is -1, as in the Activity convention; a page that never calls setFragmentResult
     * reports RESULT_CANCELED.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    /**
     * Set in onAttach by casting the context, so a page must be hosted by a SupportActivity or the
     * cast throws ClassCastException.
     */
    protected SupportActivity _mActivity;

    private CircularProgressDialog mProgressDialog;
    /**
     * mEntered makes onEnterAnimationEnd run once per instance, mLazyInited does the same for
     * onLazyInitView, and mVisible holds the last state sent by dispatchVisible.
     */
    private boolean mEntered;
    private boolean mLazyInited;
    private boolean mVisible;

    /**
     * Set on the page being started by startForResult, and consumed by pop.
     */
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    public void start(SupportFragment to) {
        start(to, STANDARD);
    }

    /**
     * SINGLETASK returns to the instance of the class already in the stack, removing the pages
     * above it.
     */
    public void start(SupportFragment to, int launchMode) {
        FragmentManager fm = getParentFragmentManager();
        if (launchMode == SINGLETASK) {
            List<SupportFragment> stack = stackOf(fm);
            // Searches from the bottom: with stack [A, B, C] and a target of B's class, C is
            // removed and B is shown, and the passed instance is not added.
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).getClass() == to.getClass()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    for (int j = i + 1; j < stack.size(); j++) {
                        ft.remove(stack.get(j));
                    }
                    ft.show(stack.get(i)).commitAllowingStateLoss();
                    return;
                }
            }
        }
        // Adds the page to this page's own container id, so it sits above this one in the same
        // stack; hiding this page reaches onHiddenChanged and clears its visibility.
        transaction(fm, to.onCreateFragmentAnimator(), false).add(getId(), to).hide(this).commitAllowingStateLoss();
    }

    /**
     * Uses the STANDARD mode, so a page started for a result always lands on top of the stack.
     */
    public void startForResult(SupportFragment to, int requestCode) {
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(to);
    }

    public void startWithPop(SupportFragment to) {
        // Replaces this page in a single transaction, so no result target carries over and the
        // page below is never shown in between.
        transaction(getParentFragmentManager(), to.onCreateFragmentAnimator(), false)
                .add(getId(), to).remove(this).commitAllowingStateLoss();
    }

    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        List<SupportFragment> stack = stackOf(fm);
        int index = stack.indexOf(this);
        // Index 0 is the root, and -1 means this page is not in the stack; in both cases the
        // activity finishes.
        if (index <= 0) {
            _mActivity.finish();
            return;
        }
        // The commit is scheduled rather than run at once, so the result callback below runs
        // before the page below is actually shown.
        transaction(fm, onCreateFragmentAnimator(), true).remove(this).show(stack.get(index - 1))
                .commitAllowingStateLoss();
        // Delivered once only: the target is cleared before the callback.
        if (mResultTarget != null) {
            SupportFragment target = mResultTarget;
            mResultTarget = null;
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    private FragmentTransaction transaction(FragmentManager fm, FragmentAnimator animator, boolean popping) {
        FragmentTransaction ft = fm.beginTransaction();
        // A null animator means no custom animations; a pop uses the pop pair so that the motion
        // runs in reverse.
        if (animator != null) {
            if (popping) {
                ft.setCustomAnimations(animator.getPopEnter(), animator.getPopExit());
            } else {
                ft.setCustomAnimations(animator.getEnter(), animator.getExit());
            }
        }
        return ft;
    }

    /**
     * The pages of one container, bottom first.
     */
    static List<SupportFragment> stackOf(FragmentManager fm) {
        // Order follows getFragments; fragments that are not added or are being removed are
        // skipped, so a page popped by a pending transaction already counts as gone.
        List<SupportFragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && f.isAdded() && !f.isRemoving()) {
                stack.add((SupportFragment) f);
            }
        }
        return stack;
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Searches from the activity's manager depth-first, each parent before its children, and
     * returns the first instance of cls or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return find(_mActivity.getSupportFragmentManager(), cls);
    }

    private static <T extends SupportFragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T child = find(f.getChildFragmentManager(), cls);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Expects every ancestor to be a SupportFragment; a parent of any other class makes the cast
     * throw.
     */
    public SupportFragment getRootFragment() {
        SupportFragment fragment = this;
        while (fragment.getParentFragment() != null) {
            fragment = (SupportFragment) fragment.getParentFragment();
        }
        return fragment;
    }

    /**
     * Offers Back to the visible child pages first.
     */
    boolean dispatchBackPressed() {
        // Offered from the top child downwards; hidden children are skipped because they are
        // covered pages.
        List<SupportFragment> children = stackOf(getChildFragmentManager());
        for (int i = children.size() - 1; i >= 0; i--) {
            if (!children.get(i).isHidden() && children.get(i).dispatchBackPressed()) {
                return true;
            }
        }
        return onBackPressedSupport();
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The posted runnable runs after the current main-thread work rather than on an animation
        // callback; isAdded skips it for a page removed in the meantime.
        if (!mEntered) {
            mEntered = true;
            post(() -> {
                if (isAdded()) {
                    onEnterAnimationEnd(null);
                }
            });
        }
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        // A child becomes visible only once its SupportFragment parent is visible; a parent of
        // another type does not hold it back.
        if (!isHidden() && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mVisible)) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears visibility here and, through dispatchVisible, on the visible children
        // too.
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume, onResume sets visibility itself, so hide and show changes are sent only
        // while resumed.
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        // A repeat of the current value does nothing, so overlapping triggers such as resume and
        // show fire onSupportVisible once.
        if (mVisible == visible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(null);
            }
            onSupportVisible();
        }
        // Children follow the parent in both directions, but only children that are resumed and
        // not hidden.
        for (SupportFragment child : stackOf(getChildFragmentManager())) {
            if (child.isResumed() && !child.isHidden()) {
                child.dispatchVisible(visible);
            }
        }
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    /**
     * Default horizontal slide; a subclass returning null makes start and pop run without custom
     * animations.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * Runs the action at once when every permission is granted, else after the user grants them.
     */
    public void requestPermission(Runnable action, String... permissions) {
        // Only permissions not yet granted are requested, so the system dialog lists just those.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(_mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.run();
            return;
        }
        // Stored on the activity, whose onRequestPermissionsResult runs it; a newer request
        // overwrites it.
        _mActivity.mPermissionAction = action;
        ActivityCompat.requestPermissions(_mActivity, missing.toArray(new String[0]), SupportActivity.REQUEST_PERMISSION);
    }

    public void showProgressDialog(String message) {
        // One dialog per page, created on first use and not dismissible by Back or by taps outside
        // it.
        if (mProgressDialog == null) {
            mProgressDialog = new CircularProgressDialog(_mActivity);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
        mProgressDialog.setMessage(message);
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void post(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs later and never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void hideSoftInput() {
        SupportHelper.hideSoftInput(getView());
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }
}
