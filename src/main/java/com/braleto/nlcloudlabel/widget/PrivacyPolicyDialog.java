/*
 * A modal dialog asking the user to accept the terms. Its body text holds two clickable titles,
 * and each opens a web page through an ACTION_VIEW intent. The agree and exit buttons both call
 * one shared listener, which must tell them apart, for example by view id. A helper unwraps a
 * Context to find the SupportActivity behind it.
 */
package com.braleto.nlcloudlabel.widget;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.braleto.app.support.SupportActivity;
import com.braleto.nlcloudlabel.R;

public class PrivacyPolicyDialog extends AppCompatDialog {

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; setting it later
     * leaves the buttons without a listener.
     */
    private View.OnClickListener operatorListener;

    /**
     * Opens the terms page in whatever app handles the link, using the dialog's own context.
     */
    private ClickableSpan mSpanAgreement = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Uri uri = Uri.parse("https://www.cloudprint.example/software_protocol.html");
            Intent rIntent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(rIntent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);// 更改文字颜色
            ds.setUnderlineText(false);
        }
    };

    private ClickableSpan mSpanPrivacy = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Uri uri = Uri.parse("https://www.cloudprint.example/private.html");
            Intent rIntent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(rIntent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);// 更改文字颜色
            ds.setUnderlineText(false);
        }
    };

    public static PrivacyPolicyDialog newInstance(Context context) {
        return new PrivacyPolicyDialog(context);
    }

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public void setOperatorListener(View.OnClickListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        TextView contentTV = (TextView) findViewById(R.id.tv_content);
        TextView agreeTV = (TextView) findViewById(R.id.tv_agree);
        TextView exitTV = (TextView) findViewById(R.id.tv_exit);
        agreeTV.setOnClickListener(operatorListener);
        exitTV.setOnClickListener(operatorListener);

        // The spans below are placed by searching this text. The two bracketed titles must stay in
        // it unchanged, because indexOf would return -1 and setSpan would then reject the range.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("在您使用示例云打印之前，请您认真阅读并了解")
                .append("《用户协议》").append("和").append("《隐私政策》")
                .append("，点击'同意'即表示您已阅读并同意全部条款");
        String spanString = spannableString.toString();

        int locationAgreement = spanString.indexOf("《用户协议》");
        int locationPrivacy = spanString.indexOf("《隐私政策》");
        // The 6 is the character length of each bracketed title, brackets included. A
        // ForegroundColorSpan with a fixed color is layered over the same range.
        spannableString.setSpan(mSpanAgreement, locationAgreement, locationAgreement + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#204F8C")), locationAgreement, locationAgreement + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(mSpanPrivacy, locationPrivacy, locationPrivacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#204F8C")), locationPrivacy, locationPrivacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());
        contentTV.setText(spannableString);

    }

    @Nullable
    public SupportActivity getActivityFromContext(@Nullable Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof SupportActivity) {
            return (SupportActivity) context;
        } else if (!(context instanceof Application) && !(context instanceof Service)) {
            while (context != null && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof SupportActivity) {
                    return (SupportActivity) context;
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
