/*
 * Adds a paged list to BaseFragment. Refresh and load-more gestures change mCurPage and call
 * initData, where the subclass requests page getCurPage() and sends the reply to mHandler. The
 * handler parses the reply with onParseListEntry. When mCurPage is 0 it replaces the adapter
 * contents; otherwise it appends them and closes the footer.
 */
package com.braleto.app;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.net.BaseHttpCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.yokeyword.fragmentation.R;

/**
 * 列表页面基类
 * 直接加载RecyclerView
 */
public abstract class BaseListFragment<T> extends BaseFragment implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    protected static final int PAGE_SIZE = 10;

    protected SmartRefreshLayout mRefreshLayout;

    private RecyclerView recyclerView;

    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    /**
     * Zero-based page counter shared by the gesture callbacks and mHandler; 0 marks the current
     * request as a refresh.
     */
    private int mCurPage = 0;

    protected BaseHttpCallBack mHandler = new BaseHttpCallBack() {
        @Override
        public void onSuccess(String result) {
            List<T> data = onParseListEntry(result);
            // A null or empty page means the empty state on refresh, but on load-more it only
            // tells the footer there is no more data.
            if (data == null || data.isEmpty()) {
                if (isRefresh()) {
                    executeEmptyState();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (isRefresh()) {
                    // A refresh drops every earlier page, and the state changes to content only
                    // when it is not already showing.
                    mAdapter.replaceData(data);
                    if (getState() != 1){
                        setState(1);
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(data);
                    mRefreshLayout.finishLoadMore();
                }
            }
        }

        @Override
        public void onFailure(String ex) {
            if (getState() != 1){
                setState(2);
            }
            // A failed refresh ends in state 2. A failed load-more leaves the adapter data
            // untouched and closes the footer.
            if (isRefresh()) {
                setState(2);
                mRefreshLayout.finishRefresh();
            } else {
                // The failed page is asked again by the next load-more.
                mCurPage -= 1;
                mRefreshLayout.finishLoadMore();
            }
        }
    };

    /**
     * 创建adapter
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> onCreateAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.ui_fragment_list;
    }

    @Override
    protected void initView(View view) {

        // Any layout returned by an override of getLayoutId must also contain refresh_layout and
        // recycler_view.
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        //设置 Header 为经典样式
        final ClassicsHeader header = new ClassicsHeader(_mActivity.getApplicationContext());
        header.setSpinnerStyle(SpinnerStyle.FixedBehind);
        header.setDrawableArrowSize(20);
        header.setDrawableMarginRight(20);
        header.setProgressDrawable(getResources().getDrawable(R.drawable.ic_progress_puzzle));
        header.setDrawableProgressSize(20);
        header.setEnableLastTime(true);
        header.setFinishDuration(500);
        header.setTextSizeTime(10);
        header.setTextSizeTitle(16);
        header.setTextTimeMarginTop(2);
        mRefreshLayout.setRefreshHeader(header);

        //设置 Footer 为经典样式
        final ClassicsFooter footer = new ClassicsFooter(_mActivity.getApplicationContext());
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //list
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        setupAdapter();
    }

    protected void setupAdapter() {
        mAdapter = onCreateAdapter();
        // A null adapter is tolerated here: the list is left without an adapter and no item
        // listeners are set.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public int getCurPage() {
        // Returns the one-based page number: mCurPage 0 gives 1, and after one load-more, mCurPage
        // 1 gives 2.
        return mCurPage + 1;
    }

    public BaseHttpCallBack getHandler() {
        return mHandler;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves before initData, so the request built there already asks for the next
        // page.
        mCurPage += 1;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    protected void onRefresh() {
        // Resetting to 0 makes isRefresh true, so the reply replaces the list instead of being
        // appended.
        mCurPage = 0;
        // 从第一页重来，底部的"没有更多数据"也随之清除
        mRefreshLayout.setNoMoreData(false);
        initData();
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * the action is refresh
     */
    private boolean isRefresh() {
        return mCurPage == 0;
    }

    /**
     * execute empty state
     */
    private void executeEmptyState() {
        // The refresh animation is ended here because the empty branch of mHandler does not call
        // finishRefresh itself.
        setState(3);
        mRefreshLayout.finishRefresh();
        onExecuteEmptyState();
    }

    /**
     * If you want to do something at the same time when empty state is displayed, you can override this method.
     */
    protected void onExecuteEmptyState() {

    }

    /**
     * Both click callbacks do nothing by default; subclasses override them to react to rows or
     * their child views.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * parse data
     */
    protected abstract List<T> onParseListEntry(String result);

    @Override
    protected boolean isEnableBinding() {
        return false;
    }
}
