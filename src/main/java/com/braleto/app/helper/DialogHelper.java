/*
 * Static helpers that build and immediately show dialogs: a confirm dialog, a circular progress
 * dialog, a time picker, a one-to-three-level options picker, and text or numeric input dialogs.
 * The pickers share one look, with white backgrounds, black titles and 16-size text, and take
 * their colours from the imported R class. Results reach the caller only through the supplied
 * listeners, except for the progress dialog, which is returned so the caller can control it.
 */
package com.braleto.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braleto.app.inter.SimpleListener;
import com.braleto.app.inter.SimpleResultListener;
import com.braleto.app.widget.CircularProgressDialog;
import com.braleto.app.widget.pickerview.builder.OptionsPickerBuilder;
import com.braleto.app.widget.pickerview.builder.TimePickerBuilder;
import com.braleto.app.widget.pickerview.listener.OnOptionsSelectListener;
import com.braleto.app.widget.pickerview.listener.OnTimeSelectListener;
import com.braleto.app.widget.pickerview.view.OptionsPickerView;
import com.braleto.app.widget.pickerview.view.TimePickerView;

import java.util.List;

import me.yokeyword.fragmentation.R;
import me.yokeyword.fragmentation.SupportHelper;

public class DialogHelper {

    /**
     * 确认弹窗
     */
    public static void showConfirmDialog(Activity context, String title, String content, SimpleListener clickListener) {
        // onAny fires for both buttons, so the dialog always closes, but the listener runs only on
        // the positive button and only when it is non-null.
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .negativeText("取消")
                .positiveText("确认")
                .onAny((dialog, which) -> {
                    dialog.dismiss();
                    if (which == DialogAction.POSITIVE && clickListener != null) {
                        clickListener.onResult();
                    }
                })
                .show();
    }

    public static void showConfirmDialog(Activity context, String content, SimpleListener clickListener) {
        // Same as the four-argument form with a null title.
        showConfirmDialog(context, null, content, clickListener);
    }


    /**
     * Returned already showing; the caller keeps the reference to update or dismiss it.
     */
    public static CircularProgressDialog showDownloadDialog(Activity context) {
        CircularProgressDialog circularProgressDialog = new CircularProgressDialog(context);
        circularProgressDialog.show();
        return circularProgressDialog;
    }


    /**
     * 时间选择器
     */
    public static void showTimePicker(Activity context, String title, OnTimeSelectListener listener) {
        // Colours are resolved through Resources.getColor(int), which ignores the theme.
        Resources resources = context.getResources();
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(context, listener)
                .setTitleBgColor(resources.getColor(R.color.colorWhite))
                .setCancelColor(resources.getColor(R.color.colorTextSecond))
                .setContentTextSize(16)
                .setTitleColor(resources.getColor(R.color.colorBlack))
                .setTitleSize(16)
                .setTitleText(title)
                .setSubCalSize(16)
                .setSubmitColor(resources.getColor(R.color.colorAccentSecond))
                .setBgColor(resources.getColor(R.color.colorWhite))
                .build();
        // The picked time is delivered only through the listener passed to the builder.
        pvCustomTime.show();
    }

    /**
     * 列表选择框
     */
    public static void showOptionsDialog(Activity context, String title, List<Object> firstItems, OnOptionsSelectListener listener) {
        // A single-level list; the second and third levels are passed as null.
        showOptionsDialog(context, title, firstItems, null, null, listener);
    }

    public static void showOptionsDialog(Activity context, String title, List<Object> firstItems, List<List<Object>> secondItems, OnOptionsSelectListener listener) {
        // Two levels; the third is passed as null.
        showOptionsDialog(context, title, firstItems, secondItems, null, listener);
    }

    public static void showOptionsDialog(Activity context, String title, List<Object> firstItems, List<List<Object>> secondItems, List<List<List<Object>>> thirdItems, OnOptionsSelectListener listener) {
        Resources resources = context.getResources();
        // Styling matches showTimePicker exactly, so a change to one should usually be mirrored in
        // the other.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(context, listener)
                .setTitleBgColor(resources.getColor(R.color.colorWhite))
                .setCancelColor(resources.getColor(R.color.colorTextSecond))
                .setContentTextSize(16)
                .setTitleColor(resources.getColor(R.color.colorBlack))
                .setTitleSize(16)
                .setTitleText(title)
                .setSubCalSize(16)
                .setSubmitColor(resources.getColor(R.color.colorAccentSecond))
                .setBgColor(resources.getColor(R.color.colorWhite))
                .build();
        // Items are supplied after build(), and the null levels come from the shorter overloads.
        pvCustomOptions.setPicker(firstItems, secondItems, thirdItems);
        pvCustomOptions.show();
    }

    /**
     * 输入框
     */
    public static void showInputDialog(Context context, String title, String hint, String preFill, SimpleResultListener listener) {
        // Passing false for empty input means the dialog will not accept a blank entry.
        MaterialDialog inputDialog = new MaterialDialog.Builder(context)
                .title(title)
                .input(hint, preFill, false, (dialog, input) -> {
                })
                .positiveText("确认")
                .onPositive((dialog, which) -> {
                    // Dismissing first still leaves the EditText readable from the dialog.
                    dialog.dismiss();
                    EditText inputEditText = dialog.getInputEditText();
                    // A null EditText or listener skips the callback silently.
                    if (inputEditText != null) {
                        String inputStr = inputEditText.getText().toString();
                        if (listener != null) {
                            listener.onResult(inputStr);
                        }
                    }
                })
                .build();
        // The EditText is taken from the built dialog so the soft keyboard can be requested for it
        // right after show.
        EditText inputEditText = inputDialog.getInputEditText();
        inputDialog.show();
        SupportHelper.showSoftInput(inputEditText);
    }


    /**
     * 输入框
     */
    public static void showNumberInputDialog(Context context, String title, String hint, String preFill, SimpleResultListener listener) {
        // Identical to showInputDialog except that the field accepts digits and a decimal point;
        // the value still reaches the listener as a string, so the caller must parse it.
        MaterialDialog inputDialog = new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(hint, preFill, false, (dialog, input) -> {
                })
                .positiveText("确认")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    EditText inputEditText = dialog.getInputEditText();
                    if (inputEditText != null) {
                        String inputStr = inputEditText.getText().toString();
                        if (listener != null) {
                            listener.onResult(inputStr);
                        }
                    }
                })
                .build();
        EditText inputEditText = inputDialog.getInputEditText();
        inputDialog.show();
        SupportHelper.showSoftInput(inputEditText);
    }


}
