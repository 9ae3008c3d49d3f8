/*
 * Shows template labels with their image, name and width*height size, and registers the more icon
 * so taps on it reach the adapter's child-click listener.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

public class TemplateListAdapter extends BaseQuickAdapter<LabelItem, BaseViewHolder> {

    private int position;

    public TemplateListAdapter(int position) {
        super(R.layout.recycler_item_template);
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelItem item) {
        GlideHelper.loadImage(helper.getView(R.id.iv_icon), item.getAvatar());
        helper.setText(R.id.tv_name, item.getName());
        // Example: a width of 50 and a height of 25 display as "50*25". Unlike the recent-label
        // row, this row shows no date.
        helper.setText(R.id.tv_spec, item.getWidth() + "*" + item.getHeight());
        helper.addOnClickListener(R.id.iv_more);
    }
}
