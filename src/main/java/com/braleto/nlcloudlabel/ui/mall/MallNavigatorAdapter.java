/*
 * Backs the category title strip in MallFragment. Each title is a ScaleTransitionPagerTitleView
 * with size 20 text, gray when not selected and black when selected, tagged with its index. Every
 * title shares one click listener, which MallFragment uses to switch pages. A Bezier indicator in
 * a single color marks the selection. replaceData copies the new list, treats null as empty and
 * makes the navigator rebuild its titles.
 */
package com.braleto.nlcloudlabel.ui.mall;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MallNavigatorAdapter extends CommonNavigatorAdapter {

    private final List<CategoryItem> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * This is read when each title is created, so it must be set before the adapter is attached,
     * as MallFragment does.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(items.get(index).getName());
        simplePagerTitleView.setTextSize(20);
        simplePagerTitleView.setNormalColor(Color.GRAY);
        simplePagerTitleView.setSelectedColor(Color.BLACK);
        // MallFragment's click handler reads this tag as the pager position.
        simplePagerTitleView.setTag(index);
        simplePagerTitleView.setOnClickListener(onClickListener);
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A new indicator is built on each call, with only one color set.
        BezierPagerIndicator indicator = new BezierPagerIndicator(context);
        indicator.setColors(Color.parseColor("#EA445A"));
        return indicator;
    }

    public void replaceData(List<CategoryItem> collection) {
        // A null list is treated as empty, which leaves the strip with no titles.
        if (collection == null) {
            collection = new ArrayList<>();
        }
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
    }
}
