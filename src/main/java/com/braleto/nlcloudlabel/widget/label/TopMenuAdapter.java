/*
 * Binds each TopMenuEnum to a recycler_item_top_menu row whose iv_icon shows that entry's
 * drawable.
 */
package com.braleto.nlcloudlabel.widget.label;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;

import java.util.Arrays;

public class TopMenuAdapter extends BaseQuickAdapter<TopMenuEnum, BaseViewHolder> {
    public TopMenuAdapter(TopMenuEnum[] topMenuEnums) {
        // Arrays.asList gives a fixed-size list backed by the given array, so it cannot grow or
        // shrink.
        super(R.layout.recycler_item_top_menu, Arrays.asList(topMenuEnums));
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopMenuEnum item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
    }
}
