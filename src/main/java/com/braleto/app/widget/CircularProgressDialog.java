/*
 * Dialog that shows a circular progress view and a text message, inflated from a fixed layout. Its
 * views are looked up in onCreate, so setMessage and setProgress need the dialog to have been
 * created, for example by show(), before they are called.
 */
package com.braleto.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import me.yokeyword.fragmentation.R;

/**
 * 自定义对话框（显示加载和进度）
 */
public class CircularProgressDialog extends AppCompatDialog {

    private CircularProgressView circularProgressView;
    private TextView tvMessage;

    public CircularProgressDialog(Context context) {
        // Defaults to the NLDialog style from the fragmentation library's resources.
        this(context, R.style.NLDialog);
    }

    public CircularProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_circular_progress);
        circularProgressView = findViewById(R.id.progress_view);
        tvMessage = findViewById(R.id.tv_message);
    }

    /**
     * 设置要展示的内容
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * 设置当前的进度
     */
    public void setProgress(int progress) {
        circularProgressView.setProgress(progress);
    }
}
