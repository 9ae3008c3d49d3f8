/*
 * Shows the profile of the user held by CacheManager and lets each field be changed. Text fields
 * open InputFragment for a result and reread the cache when it returns RESULT_OK. Gender, industry
 * and avatar change the local user and send it with updateUser, whose reply replaces both the
 * field and the cached copy. refresh fills the views from the cache on creation, each time the
 * page becomes visible, after a text result and after a successful update. The page also opens
 * phone binding, the account page and logout.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleListener;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.pickerview.listener.OnOptionsSelectListener;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.User;
import com.braleto.nlcloudlabel.databinding.FragmentUserBinding;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.helper.PickHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;

import java.util.Arrays;
import java.util.List;

public class UserFragment extends BaseSimpleFragment<FragmentUserBinding> implements View.OnClickListener {
    /**
     * The chosen index is stored as sex as-is, so 男 gives 0 and 女 gives 1; reordering this list
     * changes the saved values.
     */
    private static final List<Object> genderOptions = Arrays.asList("男", "女");

    /**
     * Unlike gender, the chosen name itself is saved, not its index.
     */
    private static final List<Object> industryOptions = Arrays.asList("商超零售", "仓储物流", "服装行业", "电子商务", "生产制造", "餐饮生鲜", "批发代理", "护肤美妆", "交通运输", "其他行业");

    /**
     * Text-field results come back through onFragmentResult and the image picker through
     * onActivityResult. The distinct codes keep them apart.
     */
    private static final int REQUEST_CODE_USER = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 101;

    private User user;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        T.setOnClickListener(this);
        refresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Pages opened from here (the phone number) change the cached user.
        refresh();
    }

    private void refresh() {
        user = CacheManager.getInstance().getUser();
        // Without a cached user, the views keep what they last showed.
        if (user != null) {
            GlideHelper.loadImage(T.ivAvatar, user.getAvatar());
            T.setUser(user);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_avatar) {
            // The picker opens only after the storage and camera permissions are requested through
            // the base class.
            requestPermission(() -> PickHelper.pickImage(this, 1, REQUEST_CODE_PICK_IMAGE), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (viewId == R.id.ll_nickname) {
            // All three text fields share one request code, because their result only triggers a
            // reread of the cache.
            startForResult(InputFragment.newInstance(user.getNickname(), "修改昵称", "昵称", "请输入昵称"), REQUEST_CODE_USER);
        } else if (viewId == R.id.ll_company_name) {
            startForResult(InputFragment.newInstance(user.getCompanyName(), "修改公司名称", "公司名称", "请输入公司名称"), REQUEST_CODE_USER);
        } else if (viewId == R.id.ll_company_address) {
            startForResult(InputFragment.newInstance(user.getCompanyAddress(), "修改公司地址", "公司地址", "请输入公司地址"), REQUEST_CODE_USER);
        } else if (viewId == R.id.ll_gender) {
            DialogHelper.showOptionsDialog(_mActivity, "性别", genderOptions, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    user.setSex(options1);
                    updateUser();
                }
            });
        } else if (viewId == R.id.ll_company_industry) {
            DialogHelper.showOptionsDialog(_mActivity, "所属行业", industryOptions, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    user.setIndustryName((String) industryOptions.get(options1));
                    updateUser();
                }
            });
        } else if (viewId == R.id.ll_mobile_unbind) {
            // The bound phone sends UnbindPhoneFragment down the change path (code type 2); a user
            // without one binds (type 1).
            start(UnbindPhoneFragment.newInstance(user.getPhone()));
        } else if (viewId == R.id.ll_account_safe) {
            start(CancelAccountFragment.newInstance());
        } else if (viewId == R.id.btn_logout) {
            DialogHelper.showConfirmDialog(_mActivity, "退出登录", "确认退出登录？", new SimpleListener() {
                @Override
                public void onResult() {
                    T.btnLogout.start();
                    ApiHelper.doLogout(new BaseHttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            T.btnLogout.cancel();
                            // The cache is cleared only after the server accepts the logout. A
                            // failure keeps the session and shows the error.
                            CacheManager.getInstance().logout();
                            // SINGLETASK starts MainFragment in the Fragmentation library's
                            // single-task mode, so an existing instance in the stack is brought
                            // back with the pages above it removed.
                            start(MainFragment.newInstance(), SINGLETASK);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            ToastUtil.showToast(errorMessage, false);
                            T.btnLogout.cancel();
                        }
                    });
                }
            });
        }
    }

    private void updateUser() {
        // Sends the whole user object, with the one field already changed locally.
        ApiHelper.doUpdateUser(user, new SimpleHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The server's reply becomes the new user, so fields it fills in or changes are
                // kept.
                user = JSON.parseObject(response, User.class);
                CacheManager.getInstance().setUser(user);
                ToastUtil.showToast("保存成功", true);
                refresh();
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only RESULT_OK rereads. data is not read; refresh picks up the change from the cache.
        if (requestCode == REQUEST_CODE_USER && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            PickHelper.obtainImages(data, images -> {
                // An empty pick ends here without uploading.
                if (!images.isEmpty()) {
                    LabelFileHelper.getInstance().uploadFile(images, urls -> {
                        // A failed upload gives null. Only the first uploaded URL is used; the
                        // picker allows one image.
                        if (urls == null) {
                            ToastUtil.showToast("头像上传失败", false);
                            return;
                        }
                        user.setAvatar(urls.get(0));
                        updateUser();
                    });
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected String setupTitle() {
        return "用户信息";
    }
}
