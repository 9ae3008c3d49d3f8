/*
 * Shows a custom dialog with an optional image, an optional title, content text, and positive and
 * negative buttons, set up through the nested Builder. The Builder collects the values and the
 * callback, and build passes the Builder to the private constructor. onCreate reads the Builder's
 * fields when the dialog is first created and fills the layout. Both buttons go to onClick, which
 * reports which one was tapped through the single onAny callback.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.braleto.nlcloudlabel.R;

public class NLDialog extends AppCompatDialog implements View.OnClickListener {
    private Builder builder;
    private NLDialog(Builder builder) {
        super(builder.context, R.style.MyDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_nl);
        ImageView imageView = findViewById(R.id.image_view);
        // A null image or title hides its view with GONE, so it takes no space. Content and both
        // button texts are set without any null check.
        if (builder.drawable == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(builder.drawable);
        }
        TextView titleView = findViewById(R.id.tv_title);
        if (builder.title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(builder.title);
        }
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(builder.content);
        TextView positiveView = findViewById(R.id.tv_positive);
        positiveView.setText(builder.positiveText);
        positiveView.setOnClickListener(this);
        TextView negativeTextView = findViewById(R.id.tv_negative);
        negativeTextView.setText(builder.negativeText);
        negativeTextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any view other than the positive button counts as NEGATIVE. Nothing here dismisses the
        // dialog, so the callback has to do that with the dialog it receives. With no callback
        // set, clicks have no effect.
        if (builder.onAnyCallback != null) {
            builder.onAnyCallback.onClick(this, v.getId() == R.id.tv_positive ? DialogAction.POSITIVE : DialogAction.NEGATIVE);
        }
    }

    /**
     * Gets the dialog and the action that was tapped.
     */
    public interface SingleButtonCallback {
        void onClick(NLDialog dialog, DialogAction which);
    }

    public static class Builder {
        private Context context;
        protected String title;
        protected CharSequence content;
        protected Drawable drawable;
        private CharSequence positiveText;
        private CharSequence negativeText;

         private SingleButtonCallback onAnyCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder image(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }


        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }


        public Builder onAny(SingleButtonCallback callback) {
            this.onAnyCallback = callback;
            return this;
        }

        public NLDialog build() {
            return new NLDialog(this);
        }

        /**
         * Each call builds a new dialog, so calling show twice opens two dialogs.
         */
        public NLDialog show() {
            NLDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
