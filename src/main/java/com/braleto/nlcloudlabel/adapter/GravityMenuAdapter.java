/*
 * Shows a fixed menu with one icon for each LabelGravityEnum value passed in.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.label.LabelGravityEnum;

import java.util.Arrays;

public class GravityMenuAdapter extends BaseQuickAdapter<LabelGravityEnum, BaseViewHolder> {

    public GravityMenuAdapter(LabelGravityEnum[] lges) {
        // Arrays.asList returns a fixed-size list backed by the array, so adding items to or
        // removing them from this adapter's data would throw.
        super(R.layout.recycler_item_label_gravity, Arrays.asList(lges));
    }


    @Override
    protected void convert(BaseViewHolder helper, LabelGravityEnum item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
    }

}
