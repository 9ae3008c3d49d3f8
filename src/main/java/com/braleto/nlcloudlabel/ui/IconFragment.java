/*
 * Shows icon categories as tabs over a ViewPager2: the fetched category list goes to IconAdapter,
 * which builds one IconListFragment per category from its id. That child returns the picked icon
 * by setting a fragment result on this fragment and popping it.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayoutMediator;
import com.braleto.app.BaseDetailFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.databinding.FragmentIconBinding;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.util.List;

/**
 * 图标首页
 */
public class IconFragment extends BaseDetailFragment<List<CategoryItem>, FragmentIconBinding> {

    private IconAdapter iconAdapter;

    public static IconFragment newInstance() {
        Bundle bundle = new Bundle();
        IconFragment fragment = new IconFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        iconAdapter = new IconAdapter(this);
        T.viewPager.setAdapter(iconAdapter);

        // The mediator is attached before any data arrives; tab titles are looked up in getEntry()
        // by position, so they need the same order as the adapter's items.
        new TabLayoutMediator(T.tabLayout, T.viewPager, (tab, position) -> {
            tab.setText(getEntry().get(position).getName());
        }).attach();

    }

    @Override
    protected void initData() {
        ApiHelper.doGetIconCategoryList(getHandler());
    }

    @Override
    protected List<CategoryItem> onParseEntry(String response) {
        return JSON.parseArray(response, CategoryItem.class);
    }

    @Override
    protected void executeSuccessEntry(List<CategoryItem> entry) {
        iconAdapter.replaceItems(entry);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_icon;
    }

    @Override
    protected String setupTitle() {
        return "图标列表";
    }

    public static class IconAdapter extends FragmentStateAdapter {

        private List<CategoryItem> items;

        public IconAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return IconListFragment.newInstance(items.get(position).getId());
        }

        @Override
        public int getItemCount() {
            // Zero until replaceItems runs, so no page is created while items is still null.
            return items == null ? 0 : items.size();
        }

        /**
         * Keeps the given list itself and refreshes every page and tab.
         */
        public void replaceItems(List<CategoryItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

}
