/*
 * Backs the spec tab strip in GoodsFragment: each CategoryItem gets a TabTextView tagged with its
 * index, and every tab shares one click listener. No indicator is drawn. replaceData copies the
 * new list and tells the navigator to rebuild its titles.
 */
package com.braleto.nlcloudlabel.ui.mall;

import android.content.Context;
import android.view.View;

import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.widget.TabTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class GoodsNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<CategoryItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * This is read when a title is created, so it must be set before the adapter is attached;
     * GoodsFragment does this.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        final TabTextView tabTextView = new TabTextView(context);
        tabTextView.setText(items.get(index).getName());
        tabTextView.setTag(index);
        tabTextView.setOnClickListener(onClickListener);
        return tabTextView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    public void replaceData(List<CategoryItem> collection) {
        items.clear();
        // The elements are copied, so later changes to the caller's list do not reach the tabs
        // until replaceData is called again.
        items.addAll(collection);
        notifyDataSetChanged();
    }
}
