/*
 * Shows a font's preview image and a download-state button in each row, and registers the button
 * so taps on it reach the adapter's child-click listener.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.FontItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

public class FontListAdapter extends BaseQuickAdapter<FontItem, BaseViewHolder> {

    public FontListAdapter() {
        super(R.layout.recycler_item_font_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontItem item) {
        GlideHelper.loadImage(helper.getView(R.id.iv_icon), item.getAvatar());
        LoadingButton btnState = helper.getView(R.id.btn_state);
        // The button's selected state is the inverse of the item's flag, so a font marked selected
        // (shown as downloaded) gets an unselected button.
        btnState.setSelected(!item.isSelected());
        btnState.setText(item.isSelected()?"已下载":"下载");
        helper.addOnClickListener(R.id.btn_state);
    }
}
