/*
 * Lists fonts and lets the user either download one or pick one for the calling page. initData
 * loads the whole list in one request. An item's state button starts a download, and tapping an
 * item whose selected flag is set returns its details to the opening page and pops. Taps on items
 * without the flag only show a toast.
 */
package com.braleto.nlcloudlabel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.BaseListFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.FontListAdapter;
import com.braleto.nlcloudlabel.bean.FontItem;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.util.List;

public class FontListFragment extends BaseListFragment<FontItem> {

    /**
     * Result keys: KEY_FONT carries the item's name and KEY_FONT_NAME its file key.
     */
    public static final String KEY_FONT = "key_font";
    public static final String KEY_FONT_NAME = "key_font_name";

    public static FontListFragment newInstance() {
        Bundle args = new Bundle();
        FontListFragment fragment = new FontListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        mRefreshLayout.setEnableLoadMore(false);
        ApiHelper.doGetFontList(getHandler());
    }

    @Override
    protected BaseQuickAdapter<FontItem, BaseViewHolder> onCreateAdapter() {
        return new FontListAdapter();
    }

    @Override
    protected List<FontItem> onParseListEntry(String json) {
        // The body is parsed directly as an array of fonts.
        return JSON.parseArray(json, FontItem.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        FontItem fontItem = (FontItem) adapter.getItem(position);
        // A font without the selected flag cannot be chosen yet, so no result is set.
        if (!fontItem.isSelected()) {
            ToastUtil.showToast("字体包未下载", false);
            return;
        }
        Bundle data = new Bundle();
        data.putString(KEY_FONT, fontItem.getName());
        data.putString(KEY_FONT_NAME, fontItem.getFileKey());
        // RESULT_OK and the bundle go to the page that opened this one for a result.
        setFragmentResult(Activity.RESULT_OK, data);
        pop();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        int id = view.getId();
        FontItem item = (FontItem) adapter.getItem(position);
        // Only the state button reacts, and only for an item that exists and is not yet selected.
        if (id == R.id.btn_state && item != null) {
            if (item.isSelected()) {
                return;
            }
            LoadingButton loadBtn = (LoadingButton) view;
            loadBtn.start();
            LabelFileHelper.getInstance().downloadFile(item.getFileKey(), new BaseHttpCallBack() {
                @Override
                public void onSuccess(String entry) {
                    loadBtn.cancel();
                    // Rebinds just this row so the adapter can redraw its state after the
                    // download.
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(String msg) {
                    loadBtn.cancel();
                    // On failure the button stops and the message is shown. The item stays
                    // unselected, so the button can be tapped again.
                    ToastUtil.showToast(msg, false);
                }
            });
        }
    }

    @Override
    protected String setupTitle() {
        return "字体列表";
    }
}
