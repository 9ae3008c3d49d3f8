/*
 * Feeds BannerItem pictures to a banner, center-cropping each image and loading it by its picture
 * key. replaceData swaps the whole list in place and redraws every page.
 */
package com.braleto.nlcloudlabel.adapter;

import android.widget.ImageView;

import com.braleto.nlcloudlabel.bean.BannerItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class HomeBannerAdapter extends BannerImageAdapter<BannerItem> {

    public HomeBannerAdapter(List<BannerItem> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerItem data,
                           int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideHelper.loadImage(holder.imageView, data.getPictureKey());
    }

    public void replaceData(List<BannerItem> list) {
        // Clearing and refilling the inherited list, instead of assigning a new one, keeps the
        // list instance that the base adapter reads from.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

}
