/*
 * Fills a feedback row with the item's update time, its content and up to three image thumbnails.
 * The picture list is one comma-separated string: convert splits it and shows one, two or three
 * image views to match, hiding the rest.
 */
package com.braleto.nlcloudlabel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.FeedbackItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;

public class FeedbackAdapter extends BaseQuickAdapter<FeedbackItem, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.recycler_item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackItem item) {
        helper.setText(R.id.tv_time, item.getUpdatedDate());
        helper.setText(R.id.tv_content, item.getContent());

        ImageView iv1 = helper.getView(R.id.iv_1);
        ImageView iv2 = helper.getView(R.id.iv_2);
        ImageView iv3 = helper.getView(R.id.iv_3);
        // A null or empty picture list hides all three slots, because a recycled row may still
        // show images from an earlier item.
        if (TextUtils.isEmpty(item.getPicList())) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        } else {
            // Example: "a.jpg,b.jpg" splits into two entries, so only the first two slots load an
            // image and the third is hidden.
            String[] imgArr = item.getPicList().split(",");
            if (imgArr.length == 1) {
                GlideHelper.loadImage(iv1, imgArr[0]);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
            } else if (imgArr.length == 2) {
                GlideHelper.loadImage(iv1, imgArr[0]);
                GlideHelper.loadImage(iv2, imgArr[1]);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
            } else {
                GlideHelper.loadImage(iv1, imgArr[0]);
                GlideHelper.loadImage(iv2, imgArr[1]);
                GlideHelper.loadImage(iv3, imgArr[2]);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
            }
        }
    }
}
