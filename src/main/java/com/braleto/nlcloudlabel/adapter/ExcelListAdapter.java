/*
 * Binds each ExcelItem to a list row that shows its name and creation date, and registers the more
 * icon so taps on it reach the adapter's child-click listener.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.ExcelItem;

public class ExcelListAdapter extends BaseQuickAdapter<ExcelItem, BaseViewHolder> {

    public ExcelListAdapter() {
        super(R.layout.recycler_item_excel_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcelItem item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreatedDate());
        helper.addOnClickListener(R.id.iv_more);
    }

}
