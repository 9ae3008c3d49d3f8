/*
 * Shows the chosen paper as a preview sized to its aspect ratio, above tabs of template
 * categories. Tapping the preview creates a blank canvas of the paper's width and height and
 * replaces this screen with LabelFragment. initData requests the categories for that paper size;
 * onParseEntry parses the JSON array, and executeSuccessEntry hands the list to LabelPreAdapter.
 * Each adapter page is an IndustryListFragment, and executeSuccessEntryComplete sets state 3 for
 * an empty list and 1 otherwise.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayoutMediator;
import com.braleto.app.BaseDetailFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.bean.PaperInfo;
import com.braleto.nlcloudlabel.databinding.FragmentLabelPreBinding;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;

import java.util.List;

public class LabelPreFragment extends BaseDetailFragment<List<CategoryItem>, FragmentLabelPreBinding> {
    private LabelPreAdapter industryAdapter;
    private PaperInfo paperInfo;

    public static LabelPreFragment newInstance(PaperInfo paperInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper_info", paperInfo);
        LabelPreFragment labelPreFragment = new LabelPreFragment();
        labelPreFragment.setArguments(bundle);
        return labelPreFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            paperInfo = (PaperInfo) bundle.getSerializable("paper_info");
        }
    }

    @Override
    protected String setupTitle() {
        return "当前标签";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        T.constrainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //标签名称、类型、宽度、高度
                LabelCanvas labelCanvas = new LabelCanvas("", 1, null, paperInfo.width, paperInfo.height);
                // startWithPop replaces this fragment, so pressing back in the editor does not
                // return to the preview.
                startWithPop(LabelFragment.newInstance(labelCanvas));
            }
        });
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(T.constrainLayout);
        // A 40 by 30 paper gives "w,40:30": the preview keeps a 4:3 ratio, with its width computed
        // from its height.
        constraintSet.setDimensionRatio(R.id.iv_label, "w," + paperInfo.width + ":" + paperInfo.height);
        constraintSet.applyTo(T.constrainLayout);
        // Shows a caption such as "40*30-" followed by the paper type text.
        T.tvLabel.setText(paperInfo.width + "*" + paperInfo.height + "-" + paperInfo.getPaperType());
        T.constrainLayout.setVisibility(View.VISIBLE);
        industryAdapter = new LabelPreAdapter(getChildFragmentManager(), getLifecycle(), this.paperInfo);
        T.viewPager2.setAdapter(industryAdapter);
        // Tab titles read the adapter's items, so tabs appear only after replaceItems; until then
        // getItemCount is 0.
        TabLayoutMediator mediator = new TabLayoutMediator(T.tabLayout, T.viewPager2, (tab, position) ->
                tab.setText(industryAdapter.items.get(position).getName()));
        mediator.attach();
    }

    @Override
    protected void initData() {
        // The response is parsed by onParseEntry and then passed to executeSuccessEntry.
        ApiHelper.doGetOfficeTemplateCategory(paperInfo.width, paperInfo.height, getHandler());
    }

    @Override
    protected List<CategoryItem> onParseEntry(String json) {
        return JSON.parseArray(json, CategoryItem.class);
    }

    @Override
    protected void executeSuccessEntry(List<CategoryItem> categoryItems) {
        industryAdapter.replaceItems(categoryItems);
    }

    @Override
    protected void executeSuccessEntryComplete() {
        if (getEntry().isEmpty()) {
            setState(3);
        } else {
            setState(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label_pre;
    }

    /**
     * Holds one page per category and builds each page's fragment on demand from the category at
     * that position.
     */
    public static class LabelPreAdapter extends FragmentStateAdapter {
        private PaperInfo paperInfo;
        private List<CategoryItem> items;

        public LabelPreAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, PaperInfo paperInfo) {
            super(fragmentManager, lifecycle);
            this.paperInfo = paperInfo;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets its category id and the paper's width, height and paperId.
            return IndustryListFragment.newInstance(items.get(position).getId(), paperInfo.width, paperInfo.height, paperInfo.paperId);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Keeps the given list reference rather than a copy, and notifies a full data change so
         * the pages and tabs rebuild.
         */
        public void replaceItems(List<CategoryItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }
}
