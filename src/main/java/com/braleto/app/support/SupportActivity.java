/*
 * Routes Back presses through the SupportFragment stack of the activity's fragment manager, passes
 * activity results to every fragment in the tree, and finishes the one pending permission request
 * that SupportFragment.requestPermission starts. The pending action lives in mPermissionAction:
 * the fragment sets it before asking, and this class clears it before the grants are checked.
 */
package com.braleto.app.support;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.braleto.app.utils.ToastUtil;

import java.util.List;

/**
 * Hosts a stack of SupportFragments: Back goes to the top fragment first, then pops it, and
 * finishes the activity on the root.
 */
public class SupportActivity extends AppCompatActivity {
    /**
     * Request code shared with SupportFragment.requestPermission; permission results with any
     * other code are ignored here.
     */
    static final int REQUEST_PERMISSION = 0x7f;

    /**
     * Holds only one action, so a second request made before the first result arrives replaces it.
     */
    Runnable mPermissionAction;

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Only the activity-level container is examined; nested child pages get Back through
        // dispatchBackPressed on the top page.
        List<SupportFragment> stack = SupportFragment.stackOf(getSupportFragmentManager());
        if (stack.isEmpty()) {
            super.onBackPressed();
            return;
        }
        SupportFragment top = stack.get(stack.size() - 1);
        if (top.dispatchBackPressed()) {
            return;
        }
        // With one page left, popping would empty the container, so the activity finishes instead.
        if (stack.size() > 1) {
            top.pop();
        } else {
            finish();
        }
    }

    /**
     * Results of requests started on the activity (the scans) go on to every fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResult(getSupportFragmentManager(), requestCode, resultCode, data);
    }

    private void dispatchActivityResult(FragmentManager fm, int requestCode, int resultCode, Intent data) {
        for (Fragment f : fm.getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
            // Recurses depth-first, so fragments nested at any level get the result as well; with
            // a root page holding child A, the order is root, then A.
            dispatchActivityResult(f.getChildFragmentManager(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION || mPermissionAction == null) {
            return;
        }
        // Cleared before the loop so that a denied request does not leave an action that a later
        // grant would run.
        Runnable action = mPermissionAction;
        mPermissionAction = null;
        // A single denied permission shows the toast and drops the action, even if the others were
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast("权限被拒绝，无法使用该功能", false);
                return;
            }
        }
        action.run();
    }
}
