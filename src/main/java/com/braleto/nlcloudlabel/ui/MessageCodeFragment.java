/*
 * Reads phone, uuid and type from the arguments set by newInstance, then shows where the code
 * went. On confirm it sends phone, the typed code and the current uuid to one of two ApiHelper
 * calls, picked by CacheManager's login state at the moment of the tap. A resend swaps in the uuid
 * the server returns, so a later confirm pairs the code with the latest send. On success the
 * response is saved either as the cached User or through OneKeyLoginHelper.saveLogin, a toast
 * picked by login state and type is shown, and the page pops. On failure the button stops loading
 * and the error text is toasted.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSON;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.helper.OneKeyLoginHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;
import com.braleto.nlcloudlabel.widget.VerticalAnimator2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Takes the SMS code sent to phone. Signed out, the code signs in with that number; signed in, it
 * binds the number to the account (type 1) or changes the account to it (type 2). Either way the
 * page then closes.
 */
public class MessageCodeFragment extends BaseSimpleFragment<ViewDataBinding> implements View.OnClickListener {
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_TYPE = "key_type";

    private String phone;
    private String uuid;
    private int type;

    private EditText editCode;
    private LoadingButton btnConfirm;

    /**
     * Values go into the arguments Bundle rather than straight into fields, and onCreate reads
     * them back from it.
     */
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
        // Without arguments, phone and uuid stay null and type stays 0, so a signed-in success
        // shows the text used for every type other than 2.
        if (args != null) {
            phone = args.getString(KEY_PHONE);
            uuid = args.getString(KEY_UUID);
            type = args.getInt(KEY_TYPE);
        }
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_tips)).setText("验证码已发送至 " + phone);
        editCode = view.findViewById(R.id.edit_code);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        view.findViewById(R.id.tv_resend).setOnClickListener(this);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new VerticalAnimator2();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_resend) {
            // A new code comes with a new uuid; the old code stops counting.
            ApiHelper.doSendAuthCode(phone, new SimpleHttpCallBack(this) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    // Only uuid is replaced here. A confirm tapped while this request is still
                    // running sends the previous uuid.
                    uuid = JSON.parseObject(response).getString("uuid");
                    ToastUtil.showToast("验证码已发送", true);
                }
            });
        } else if (v.getId() == R.id.btn_confirm) {
            submit();
        }
    }

    private void submit() {
        // Login state is read once and captured by the callback, so the success branch always
        // matches the request that was actually sent, even if the state changes while it runs.
        boolean login = CacheManager.getInstance().isLogin();
        String code = editCode.getText().toString().trim();
        // start() here and cancel() in both callback branches bracket the request. A new callback
        // path would need its own cancel() or the button keeps loading.
        btnConfirm.start();
        BaseHttpCallBack callBack = new BaseHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                btnConfirm.cancel();
                if (login) {
                    CacheManager.getInstance().setUser(JSON.parseObject(response, User.class));
                } else {
                    OneKeyLoginHelper.saveLogin(response);
                }
                // Signed out gives the sign-in text whatever type is; signed in with type 2 gives
                // the change text; signed in with any other type gives the bind text.
                ToastUtil.showToast(!login ? "登录成功" : type == 2 ? "换绑成功" : "绑定成功", true);
                pop();
            }

            @Override
            public void onFailure(String errorMessage) {
                btnConfirm.cancel();
                ToastUtil.showToast(errorMessage, false);
            }
        };
        // Type does not choose the request: both signed-in cases call doUnbindPhone, and type only
        // changes the toast.
        if (login) {
            ApiHelper.doUnbindPhone(phone, code, uuid, callBack);
        } else {
            ApiHelper.doLoginByPhone(phone, code, uuid, callBack);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_code;
    }

    @Override
    protected boolean isEnableBinding() {
        return false;
    }
}
