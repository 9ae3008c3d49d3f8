/*
 * Shows the list of submitted feedback, opened from the feedback form's toolbar action. initData
 * sends one request whose handler passes the response to onParseListEntry, and FeedbackAdapter
 * renders the parsed items.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.BaseListFragment;
import com.braleto.nlcloudlabel.adapter.FeedbackAdapter;
import com.braleto.nlcloudlabel.bean.FeedbackItem;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.util.List;

public class FeedbackListFragment extends BaseListFragment<FeedbackItem> {

    public static FeedbackListFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackListFragment fragment = new FeedbackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The whole list comes back at once, so there is no further page to load.
        mRefreshLayout.setEnableLoadMore(false);
        ApiHelper.doGetFeedbackList(getHandler());
    }

    @Override
    protected BaseQuickAdapter<FeedbackItem, BaseViewHolder> onCreateAdapter() {
        return new FeedbackAdapter();
    }

    @Override
    protected List<FeedbackItem> onParseListEntry(String json) {
        // The response is an object that wraps the items in its list field. The other lists here
        // instead parse the body directly as an array.
        JSONObject jsonObject = JSON.parseObject(json);
        return JSON.parseArray(jsonObject.getString("list"), FeedbackItem.class);
    }

    @Override
    protected String setupTitle() {
        return "我的反馈";
    }
}
