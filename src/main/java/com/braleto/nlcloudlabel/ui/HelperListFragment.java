/*
 * Shows the help entries of one category in a four-column grid and plays an entry's video when it
 * is tapped. The category id arrives as an argument, is read in onCreate and is sent with the list
 * request, which runs from onLazyInitView. A tap downloads the video through LabelFileHelper and
 * hands the returned path to an external video player.
 */
package com.braleto.nlcloudlabel.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.BaseListFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.HelperListAdapter;
import com.braleto.nlcloudlabel.bean.HelperItem;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.io.File;
import java.util.List;

public class HelperListFragment extends BaseListFragment<HelperItem> {

    /**
     * Category id read from the arguments; null when the fragment is created without one.
     */
    private String id;

    public static HelperListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        HelperListFragment fragment = new HelperListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        getRecyclerView().setLayoutManager(new GridLayoutManager(_mActivity, 4));
        // The whole list comes back at once, so there is no further page to load.
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Left empty; loading starts from onLazyInitView instead.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Data is requested from this point rather than at the end of the enter animation.
        initData();
    }

    @Override
    protected void initData() {
        ApiHelper.doGetHelperList(id, getHandler());
    }

    @Override
    protected BaseQuickAdapter<HelperItem, BaseViewHolder> onCreateAdapter() {
        return new HelperListAdapter();
    }

    @Override
    protected List<HelperItem> onParseListEntry(String json) {
        // The body is parsed directly as an array of help entries.
        return JSON.parseArray(json, HelperItem.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        HelperItem item = (HelperItem) adapter.getItem(position);
        if (item != null) {
            // The progress dialog covers the download and is dismissed on either outcome.
            showProgressDialog("加载中...");
            LabelFileHelper.getInstance().downloadFile(item.getVideoKey(), new BaseHttpCallBack() {
                @Override
                public void onSuccess(String entry) {
                    dismissProgressDialog();
                    // The success entry is taken as the local file path of the downloaded video.
                    playVideo(entry);
                }

                @Override
                public void onFailure(String msg) {
                    dismissProgressDialog();
                    ToastUtil.showToast(msg, false);
                }
            });
        }
    }

    private void playVideo(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri videoUri;
        File videoFile = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //android7.0以上，使用FileProvider获取Uri
            videoUri = FileProvider.getUriForFile(_mActivity, AppUtil.getPackageName(AppContext.getInstance()) + ".fileprovider", videoFile);
        } else { //直接使用原来的Uri.fromFile()方法转换
            videoUri = Uri.fromFile(videoFile);
        }
        // NEW_TASK together with CLEAR_TASK starts the player in a fresh task, and the read grant
        // lets it open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(videoUri, "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以播放视频的应用", false);
        }
    }

    @Override
    public boolean initTitle(AppToolbar appToolbar) {
        // Skips super.initTitle and returns false; the page is shown as a tab inside the help
        // center.
        return false;
    }
}
