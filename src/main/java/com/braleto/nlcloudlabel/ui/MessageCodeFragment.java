package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;

/**
 * Takes the SMS code sent to a phone. Type 1 binds that number, or signs in with it when no one is
 * signed in; type 2 changes the account's number to it.
 */
public class MessageCodeFragment extends BaseSimpleFragment<ViewDataBinding> {
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_TYPE = "key_type";
    /**
     * Seconds before another code may be asked for.
     */
    private static final int RESEND_SECONDS = 60;

    private String phone;
    private String uuid;
    private int type;
    private EditText editCode;
    private TextView tvResend;
    private LoadingButton btnConfirm;
    private int seconds;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                tvResend.setText("重新发送(" + seconds-- + "s)");
                tvResend.postDelayed(this, 1000);
            } else {
                tvResend.setText("重新发送");
            }
        }
    };

    public static MessageCodeFragment newInstance(String phone, String uuid, int type) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        args.putString(KEY_UUID, uuid);
        args.putInt(KEY_TYPE, type);
        MessageCodeFragment fragment = new MessageCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            phone = args.getString(KEY_PHONE);
            uuid = args.getString(KEY_UUID);
            type = args.getInt(KEY_TYPE);
        }
    }

    @Override
    protected boolean isEnableBinding() {
        return false;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_phone)).setText("验证码已发送至 " + phone);
        editCode = view.findViewById(R.id.edit_code);
        tvResend = view.findViewById(R.id.tv_resend);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnConfirm.setEnabled(s.length() == 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnConfirm.setOnClickListener(v -> confirm());
        tvResend.setOnClickListener(v -> {
            if (seconds == 0) {
                resend();
            }
        });
        startCountDown();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        showSoftInput(editCode);
    }

    @Override
    public void onDestroyView() {
        tvResend.removeCallbacks(countDown);
        super.onDestroyView();
    }

    private void startCountDown() {
        seconds = RESEND_SECONDS;
        tvResend.removeCallbacks(countDown);
        countDown.run();
    }

    private void resend() {
        ApiHelper.doSendAuthCode(phone, new BaseHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                uuid = JSON.parseObject(response).getString("uuid");
                startCountDown();
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showToast(errorMessage, false);
            }
        });
    }

    private void confirm() {
        btnConfirm.start();
        String code = editCode.getText().toString();
        if (type == 1 && !CacheManager.getInstance().isLogin()) {
            ApiHelper.doLoginByPhone(phone, code, uuid, new CodeCallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject object = JSON.parseObject(response);
                    CacheManager.getInstance().setToken(object.getString("token"));
                    CacheManager.getInstance().setUser(object.getObject("user", User.class));
                    ToastUtil.showToast("登录成功", true);
                    start(MainFragment.newInstance(), SINGLETASK);
                }
            });
        } else {
            ApiHelper.doUnbindPhone(phone, code, uuid, new CodeCallBack() {
                @Override
                public void onSuccess(String response) {
                    CacheManager.getInstance().setUser(JSON.parseObject(response, User.class));
                    ToastUtil.showToast(type == 1 ? "绑定成功" : "更换成功", true);
                    pop();
                }
            });
        }
    }

    /**
     * A refused code keeps the page open for another try.
     */
    private abstract class CodeCallBack extends BaseHttpCallBack {
        @Override
        public void onFailure(String errorMessage) {
            btnConfirm.cancel();
            ToastUtil.showToast(errorMessage, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_code;
    }
}
