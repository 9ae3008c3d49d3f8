/*
 * Hides the soft keyboard when a touch begins outside the focused text field. The check runs once
 * per gesture, on ACTION_DOWN, and the event is always passed on to normal dispatch.
 */
package com.braleto.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.braleto.app.support.SupportActivity;

import me.yokeyword.fragmentation.SupportHelper;

public class BaseActivity extends SupportActivity {


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SupportHelper.hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 触摸在文本输入框以外的区域时，隐藏输入法
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts, and a null focus returns false. The bounds are strict:
        // for a field at window position (100,200) sized 300x50, a touch at (150,220) keeps the
        // keyboard, but a touch at x 400 hides it.
        if (v instanceof EditText) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
