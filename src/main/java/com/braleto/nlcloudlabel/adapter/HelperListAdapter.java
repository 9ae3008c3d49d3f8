/*
 * Binds each HelperItem to a row that shows its image, loaded through GlideHelper, and its title
 * text. The row registers no child views for click callbacks.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.HelperItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

public class HelperListAdapter extends BaseQuickAdapter<HelperItem, BaseViewHolder> {

    public HelperListAdapter() {
        super(R.layout.recycler_item_helper_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperItem item) {
        GlideHelper.loadImage(helper.getView(R.id.iv_icon), item.getImage());
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
