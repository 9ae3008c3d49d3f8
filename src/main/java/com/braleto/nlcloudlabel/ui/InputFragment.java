/*
 * Lets the user edit one profile field and saves it to the server. The arguments bundle supplies
 * the current value, page title, field label and hint, and the field label also decides which User
 * property is written. Editing enables the toolbar Save button and keeps a trimmed copy of the
 * text. Saving writes that text into the cached User, sends it with ApiHelper.doUpdateUser and, on
 * success, caches the returned user, reports RESULT_OK and closes the page.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.inter.TextWatcherAdapter;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.databinding.FragmentInputBinding;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;

public class InputFragment extends BaseSimpleFragment<FragmentInputBinding> {
    // 用户信息键
    public static final String USER_KEY_NICKNAME = "昵称";
    public static final String USER_KEY_COMPANY_NAME = "公司名称";
    public static final String USER_KEY_COMPANY_ADDRESS = "公司地址";

    protected static final String KEY_INPUT = "key_input";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_SUB_TITLE = "key_sub_title";
    private static final String KEY_HINT = "key_hint";
    private String mContent;
    private String mTitle;
    private String mSubTitle;
    private String mHint;

    /**
     * Save button created in initTitle; the text watcher set up in initView enables it, so it has
     * to exist before the first edit.
     */
    private TextView mTextView;

    public static InputFragment newInstance(String content, String title, String subTitle, String hint) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUB_TITLE, subTitle);
        args.putString(KEY_HINT, hint);
        InputFragment fragment = new InputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mContent = args.getString(KEY_CONTENT);
            mTitle = args.getString(KEY_TITLE);
            mSubTitle = args.getString(KEY_SUB_TITLE);
            mHint = args.getString(KEY_HINT);
        }
    }

    @Override
    protected String setupTitle() {
        return mTitle;
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        mTextView = toolbar.creatRightView(TextView.class);
        mTextView.setTextColor(getResources().getColorStateList(R.color.selector_color_accent));
        mTextView.setText("保存");
        // Disabled until the text changes, so an untouched value cannot be saved.
        mTextView.setEnabled(false);
        mTextView.setOnClickListener(v -> updateUser());
        toolbar.showBottomLine(true);
        return super.initTitle(toolbar);
    }

    private void updateUser() {
        User user = CacheManager.getInstance().getUser();
        // A subTitle that matches none of the keys leaves the user's fields as they were, but the
        // user is still sent to the server.
        switch (mSubTitle) {
            case USER_KEY_NICKNAME:
                user.setNickname(mContent);
                break;
            case USER_KEY_COMPANY_NAME:
                user.setCompanyName(mContent);
                break;
            case USER_KEY_COMPANY_ADDRESS:
                user.setCompanyAddress(mContent);
                break;
        }
        ApiHelper.doUpdateUser(user, new SimpleHttpCallBack() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The response body is parsed as a User and replaces the cached one.
                CacheManager.getInstance().setUser(JSON.parseObject(response, User.class));
                Bundle bundle = new Bundle();
                // The bundle is empty because the result lives in CacheManager.
                setFragmentResult(RESULT_OK, bundle);
                ToastUtil.showToast("保存成功", true);
                pop();
            }
        });
    }

    @Override
    protected void initView(View view) {
        T.tvName.setText(mSubTitle);
        T.editContent.setHint(mHint);
        // The initial text is set before the watcher is attached, so filling the field does not
        // enable Save.
        T.editContent.setText(mContent);
        T.editContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextView.setEnabled(true);
                // Trimmed on every change, so "  Acme  " is saved as "Acme", and an all-space
                // entry becomes an empty string that can still be saved.
                mContent = T.editContent.getText().toString().trim();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input;
    }

    @Override
    protected boolean isEnableBinding() {
        return true;
    }
}
