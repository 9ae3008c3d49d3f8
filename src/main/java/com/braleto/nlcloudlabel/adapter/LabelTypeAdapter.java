/*
 * Shows each LabelTypeEnum as a row with its name and image. Both values are read straight from
 * the enum's name and resId fields, not from Enum.name(). The list passed in becomes the adapter's
 * data.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;

import java.util.List;

public class LabelTypeAdapter extends BaseQuickAdapter<LabelTypeEnum, BaseViewHolder> {


    public LabelTypeAdapter(List<LabelTypeEnum> list) {
        super(R.layout.recycler_item_label_type,list);
    }


    @Override
    protected void convert(BaseViewHolder helper, LabelTypeEnum item) {
        helper.setText(R.id.tv_name,item.name);
        helper.setImageResource(R.id.iv_label,item.resId);
    }

}
