/*
 * Shows each preview Bitmap as one row. The row layout's root must itself be an ImageView, because
 * convert casts itemView directly and the cast would throw for any other view.
 */
package com.braleto.nlcloudlabel.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;

public class PrintPreviewAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {


    public PrintPreviewAdapter() {
        super(R.layout.recycler_item_print_preview);
    }


    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ((ImageView)helper.itemView).setImageBitmap(item);
    }

}
