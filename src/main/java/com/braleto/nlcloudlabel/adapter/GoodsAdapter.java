/*
 * Binds each goods item to a row that shows its image, loaded through GlideHelper, together with
 * its name and its standard name. The row registers no child views for click callbacks.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.GoodsItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

public class GoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.recycler_item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        GlideHelper.loadImage(helper.getView(R.id.iv_icon), item.getAvatar());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_spec, item.getStandardName());
    }
}
