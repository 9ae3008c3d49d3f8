/*
 * Lists picked images plus an add-button cell, choosing the layout from each item's type: type 0
 * uses the add layout and type 1 uses the image layout. Type 1 cells load a local file and
 * register their delete icon for child-click callbacks.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.ImageItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

import java.util.List;

public class ImageAdapter extends BaseMultiItemQuickAdapter<ImageItem, BaseViewHolder> {


    public ImageAdapter(List<ImageItem> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_image_add);
        addItemType(1, R.layout.recycler_item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                GlideHelper.loadLocalImage(helper.getView(R.id.iv_icon), item.getFile());
                helper.addOnClickListener(R.id.iv_delete);
                break;
            // The add cell has nothing to bind, because its layout is static.
            default:
                break;
        }
    }
}
