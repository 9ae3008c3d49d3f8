/*
 * Collects a phone number, requests an SMS code for it, then replaces itself with
 * MessageCodeFragment, handing over the number, the uuid from the response and a type. An old
 * phone passed to newInstance switches the texts to the new-number wording and the type to 2;
 * without one, the type is 1. The send button stays disabled until the entered text has the
 * required length.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentUnbindPhoneBinding;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.widget.AutoSeparateTextWatcher;
import com.braleto.nlcloudlabel.widget.VerticalAnimator2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class UnbindPhoneFragment extends BaseSimpleFragment<FragmentUnbindPhoneBinding> implements View.OnClickListener {
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_CODE = "key_code";

    private String oldPhone;
    private String phone;

    public static UnbindPhoneFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        UnbindPhoneFragment fragment = new UnbindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            oldPhone = bundle.getString(KEY_PHONE);
        }
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        toolbar.showBottomLine(true);
        return super.initTitle(toolbar);
    }

    @Override
    protected void initView(@NonNull View rootView) {
        // An empty or missing oldPhone keeps the layout's own texts.
        if (!TextUtils.isEmpty(oldPhone)) {
            T.tvSubTitle.setText("输入新的手机号");
            T.tvTips.setText("换绑新手机号之后，可以用新的手机号登录");
            T.btnLogin.setText("获取短信验证码");
        }
        T.setOnClickListener(this);
        T.editPhone.addTextChangedListener(new AutoSeparateTextWatcher(T.editPhone) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // phone keeps the text without separator spaces, since that is what doSendAuthCode
                // receives.
                phone = s.toString().replace(" ", "");
                // The length check counts the separators; for example, 11 digits split by two
                // spaces give 13.
                T.btnLogin.setEnabled(s.length() == 13);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Opens the keyboard on the phone field each time the page becomes visible.
        showSoftInput(T.editPhone);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new VerticalAnimator2();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_login) {
            sendAuthCode();
        }
    }

    private void sendAuthCode() {
        // start and cancel bracket the request, with cancel called on both success and failure.
        T.btnLogin.start();
        ApiHelper.doSendAuthCode(phone, new BaseHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                T.btnLogin.cancel();
                JSONObject object = JSON.parseObject(response);
                String uuid = object.getString("uuid");
                // startWithPop removes this page, so going back from the code page skips it.
                startWithPop(MessageCodeFragment.newInstance(phone, uuid, TextUtils.isEmpty(oldPhone) ? 1 : 2));
            }

            @Override
            public void onFailure(String errorMessage) {
                T.btnLogin.cancel();
                ToastUtil.showToast(errorMessage, false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unbind_phone;
    }
}
