/*
 * Shows icons in a grid, loading each one as an SVG by its key and registering it for child-click
 * callbacks. The grid's layout manager is passed in so that every bound cell can have its height
 * set from the grid width and the span count.
 */
package com.braleto.nlcloudlabel.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.IconItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

import java.util.List;

public class IconListAdapter extends BaseQuickAdapter<IconItem, BaseViewHolder> {

    /**
     * Read on every bind, so its width must already be measured, or the computed height comes out
     * zero or negative.
     */
    private final GridLayoutManager gridLayoutManager;

    public IconListAdapter(GridLayoutManager layoutManager) {
        super(R.layout.recycler_item_icon_list);
        gridLayoutManager = layoutManager;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // square cells: height follows the span width minus padding and margins
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Example: a 1080 px grid with 4 spans, 8 px left padding and 6 px left margin gives
        // 1080/4 - 16 - 12 = 242 px. The left padding and left margin are doubled to cover both
        // sides.
        params.height = gridLayoutManager.getWidth() / gridLayoutManager.getSpanCount()
                - holder.itemView.getPaddingLeft() * 2 - ((ViewGroup.MarginLayoutParams) params).leftMargin * 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, IconItem item) {
        GlideHelper.loadSVG(helper.getView(R.id.iv_icon), item.getIconKey());
        helper.addOnClickListener(R.id.iv_icon);
    }

}
