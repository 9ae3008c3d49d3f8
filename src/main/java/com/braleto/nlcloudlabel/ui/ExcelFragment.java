/*
 * Lists the spreadsheet files stored for the user. From the list the user can delete a file,
 * return one to the calling fragment, or add a new one through uploadExcel. The base list class
 * drives loading: initData issues the request with getHandler(), and onParseListEntry turns the
 * response body into items. Tapping a row hands the item back as the fragment result and closes
 * the page. The footer opens a bottom sheet whose two share options open another app. Uploading
 * goes in order: confirm, upload the file, register it with the server, then reload the list.
 */
package com.braleto.nlcloudlabel.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.braleto.app.BaseListFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleListener;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.utils.file.FileUtils;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.ExcelListAdapter;
import com.braleto.nlcloudlabel.bean.ExcelItem;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ExcelFragment extends BaseListFragment<ExcelItem> implements View.OnClickListener {
    /**
     * Bundle key under which the picked ExcelItem is returned; the caller reads the result with
     * this key.
     */
    public static final String KEY_EXCEL = "key_excel";
    /**
     * Set each time the footer opens the sheet. onClick dismisses it, so the clicks it receives
     * are expected to come from that sheet.
     */
    private BottomSheetDialog bottomSheetDialog;

    public static ExcelFragment newInstance() {
        Bundle args = new Bundle();
        ExcelFragment fragment = new ExcelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        View viewFooter = LayoutInflater.from(_mActivity).inflate(R.layout.layout_excel_footer, null, false);
        viewFooter.setOnClickListener(view1 -> showBottomDialog());
        getSateLayout().addFooter(viewFooter);
    }

    @Override
    protected void initData() {
        ApiHelper.doGetExcelList(getHandler());
    }

    @Override
    protected BaseQuickAdapter<ExcelItem, BaseViewHolder> onCreateAdapter() {
        return new ExcelListAdapter();
    }

    @Override
    protected List<ExcelItem> onParseListEntry(String json) {
        // The items sit in the response's list field; for a body whose list field holds two
        // objects, two items are returned.
        return JSON.parseArray(JSON.parseObject(json).getString("list"), ExcelItem.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ExcelItem item = (ExcelItem) adapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_EXCEL, item);
            // The item is stored as a Serializable under KEY_EXCEL with RESULT_OK, and pop()
            // closes this page so the caller receives it.
            setFragmentResult(RESULT_OK, bundle);
            pop();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        int id = view.getId();
        if (id == R.id.iv_more) {
            ExcelItem item = (ExcelItem) adapter.getItem(position);
            if (item != null) {
                // The row's position at click time is captured here and used to remove that row
                // after the server confirms.
                deleteExcel(item.getName(), item.getId(), position);
            }
        }
    }

    private void deleteExcel(String fileName, long id, int position) {
        DialogHelper.showConfirmDialog(_mActivity, "确认删除文件（" + fileName + ")?", new SimpleListener() {
            @Override
            public void onResult() {
                ApiHelper.doDeleteExcel(id, new SimpleHttpCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        super.onSuccess(msg);
                        // The row is removed locally instead of reloading the whole list.
                        // super.onSuccess runs first so the base callback's own handling still
                        // happens.
                        getAdapter().remove(position);
                    }
                });
            }
        });
    }

    private void showBottomDialog() {
        bottomSheetDialog = new BottomSheetDialog(_mActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_excel);
        bottomSheetDialog.findViewById(R.id.tv_wechat).setOnClickListener(this);
        bottomSheetDialog.findViewById(R.id.tv_qq).setOnClickListener(this);
        bottomSheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        bottomSheetDialog.show();
    }

    public void uploadExcel(final File file) {
        final String fileName = FileUtils.getFileName(file);
        DialogHelper.showConfirmDialog(_mActivity, "确认上传文件该文件（" + fileName + "）？", () -> {
            showProgressDialog("上传云端...");
            // The file is uploaded on its own. The first entry of the returned list is what
            // doUploadExcel registers under the file's name.
            LabelFileHelper.getInstance().uploadFile(Collections.singletonList(file), list -> {
                if (list != null && !list.isEmpty()) {
                    ApiHelper.doUploadExcel(fileName, list.get(0), new BaseHttpCallBack() {
                        @Override
                        public void onSuccess(String msg) {
                            dismissProgressDialog();
                            // A successful registration reloads the whole list so the new file
                            // appears.
                            initData();
                        }

                        @Override
                        public void onFailure(String msg) {
                            dismissProgressDialog();
                            ToastUtil.showToast(msg, false);
                        }
                    });
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_wechat) {
            // Both share options launch another app's launcher activity by explicit component
            // name. FLAG_ACTIVITY_NEW_TASK starts that activity in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.tv_qq) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.setComponent(cmp);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Every click that reaches here, including cancel, ends by dismissing the sheet.
        bottomSheetDialog.dismiss();
    }

    @Override
    protected String setupTitle() {
        return "我的文件";
    }
}
