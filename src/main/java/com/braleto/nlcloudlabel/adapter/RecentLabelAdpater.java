/*
 * Shows recently used labels with their image, name, last-usage date and size, and registers the
 * more icon so taps on it reach the adapter's child-click listener.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

public class RecentLabelAdpater extends BaseQuickAdapter<LabelItem, BaseViewHolder> {

    public RecentLabelAdpater() {
        super(R.layout.recycler_item_recent_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelItem item) {
        GlideHelper.loadImage(helper.getView(R.id.iv_icon), item.getAvatar());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getLastUsageDate());
        // Size is shown as width*height with no unit added; for example, a width of 40 and a
        // height of 30 display as "40*30".
        helper.setText(R.id.tv_spec, item.getWidth() + "*" + item.getHeight());
        helper.addOnClickListener(R.id.iv_more);
    }
}
