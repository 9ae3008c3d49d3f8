// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener: refresh and load-more callbacks with the 1.x layout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
