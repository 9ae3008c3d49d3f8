/*
 * Lets a signed-in user delete their account. A checkbox must be ticked before the cancel button
 * is enabled, and the button opens a confirmation dialog. Only a confirmed dialog sends the
 * cancellation request. On success the cached session is cleared and the user is sent to
 * MainFragment; on failure the server's message is shown and the user stays on this page.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleListener;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentCancelAccountBinding;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;

public class CancelAccountFragment extends BaseSimpleFragment<FragmentCancelAccountBinding> implements View.OnClickListener {

    public static CancelAccountFragment newInstance() {
        Bundle args = new Bundle();
        CancelAccountFragment fragment = new CancelAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        CacheManager.getInstance().getUser().getPhone();
        T.tvTips.setText("账号注销");
        T.setOnClickListener(this);
        // The button's enabled state follows the checkbox on every change, so unticking it
        // disables the button again.
        T.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> T.btnCancelAccount.setEnabled(isChecked));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_account;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the agreement link is matched by id; any other click delivered here is treated as
        // the cancel button and opens the confirmation dialog.
        if (id == R.id.tv_agreement) {
            start(BrowserFragment.newInstance("https://www.baidu.com", "注销协议"));
        } else {
            DialogHelper.showConfirmDialog(_mActivity, "确认注销当前账号？", new SimpleListener() {
                @Override
                public void onResult() {
                    ApiHelper.doCancelAccount(new BaseHttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // Both callbacks call cancel() on the button before anything else, so
                            // it ends in the same state whichever way the request finishes.
                            T.btnCancelAccount.cancel();
                            ToastUtil.showToast("注销成功", true);
                            // The cached user is cleared before navigating, so the next screen
                            // does not start from the old session. SINGLETASK is passed so
                            // MainFragment is started in that launch mode rather than pushed as a
                            // plain new page.
                            CacheManager.getInstance().logout();
                            start(MainFragment.newInstance(), SINGLETASK);
                        }

                        @Override
                        public void onFailure(String msg) {
                            T.btnCancelAccount.cancel();
                            ToastUtil.showToast(msg, false);
                        }
                    });
                }
            });
        }
    }
}
