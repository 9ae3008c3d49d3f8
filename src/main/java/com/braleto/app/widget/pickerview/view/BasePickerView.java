/*
 * Builds a dialog anchored to the bottom of the screen whose content is a title bar (cancel,
 * title, confirm) above a horizontal row. Subclasses fill that row with NumberPicker wheels
 * through addColumn(). All colors, sizes and the title come from PickerOptions during
 * construction. Cancel only closes the dialog; confirm first calls the subclass's onSubmit with
 * the clicked view and then closes it. Subclasses can add columns only after super() returns,
 * because the row is created in this constructor.
 */
package com.braleto.app.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braleto.app.widget.pickerview.configure.PickerOptions;

/**
 * Bottom dialog with a title bar (cancel, title, confirm) above a row of wheel columns.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    /**
     * Row of wheels; addColumn() gives each child zero width and weight 1, so all columns share
     * the width equally.
     */
    protected final LinearLayout mColumns;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        // Horizontal padding of the cancel and confirm texts; for example, on a display of density
        // 1.5 this is 24 pixels.
        int padding = dp(16);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = createText("取消", options.textColorCancel, options.textSizeSubmitCancel);
        cancel.setPadding(padding, 0, padding, 0);
        // Cancel does not call onSubmit, so no listener hears about it.
        cancel.setOnClickListener(v -> dismiss());
        TextView title = createText(options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = createText("确认", options.textColorConfirm, options.textSizeSubmitCancel);
        submit.setPadding(padding, 0, padding, 0);
        // The choice is reported first, then the dialog closes.
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 gives the title all the space left between the two buttons.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mColumns = new LinearLayout(context);
        mColumns.setBackgroundColor(options.bgColorWheel);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title bar has a fixed height of 44 dp; the buttons match its height, so the whole
        // strip is tappable.
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        root.addView(mColumns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        // The no-title window feature must be requested before setContentView, or Android throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // getWindow() can return null, so the window is only adjusted when one exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window spans the full width and is only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createText(String text, int color, int sizeSp) {
        TextView textView = new TextView(mPickerOptions.context);
        textView.setText(text);
        textView.setTextColor(color);
        // TextView.setTextSize(float) takes sp, matching the unit of the option sizes.
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    private int dp(int value) {
        // The cast truncates the converted value: 16 dp at density 1.33 is 21.28 and becomes 21
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mPickerOptions.context.getResources().getDisplayMetrics());
    }

    /**
     * Adds one wheel column of equal width.
     */
    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(mPickerOptions.context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // tapping a wheel does not start text entry.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at its first and last values instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        // NumberPicker.setTextSize exists only from API 29 and takes pixels, so the sp option is
        // converted first; for example, 18 sp at a scaled density of 3 is 54 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent, mPickerOptions.context.getResources().getDisplayMetrics()));
        }
        mColumns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Called on confirm, before the dialog is dismissed.
     */
    protected abstract void onSubmit(View v);

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
