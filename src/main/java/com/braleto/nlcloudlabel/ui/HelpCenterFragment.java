/*
 * Shows help topics as tabs over a ViewPager2, with one page per category. initData requests the
 * categories, and once they are parsed, executeSuccessEntry gives them to the adapter. The adapter
 * creates a HelperListFragment for each category id, and the tab mediator labels each tab with
 * that category's name.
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
import com.braleto.nlcloudlabel.databinding.FragmentHelpCenterBinding;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.util.List;

public class HelpCenterFragment extends BaseDetailFragment<List<CategoryItem>, FragmentHelpCenterBinding> {

    private HelperCenterAdapter helperCenterAdapter;

    public static HelpCenterFragment newInstance() {
        Bundle args = new Bundle();
        HelpCenterFragment fragment = new HelpCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_center;
    }

    @Override
    protected String setupTitle() {
        return "帮助中心";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        helperCenterAdapter = new HelperCenterAdapter(this);
        T.viewPager.setAdapter(helperCenterAdapter);

        // The mediator is attached before any data arrives; with no items the adapter reports zero
        // pages, so no label is requested. Labels read getEntry() by position, so it must hold the
        // same list the adapter was given.
        new TabLayoutMediator(T.tabLayout, T.viewPager, (tab, position) -> tab.setText(getEntry().get(position).getName())).attach();
    }

    @Override
    protected void initData() {
        ApiHelper.doGetHelperCategoryList(getHandler());
    }

    @Override
    protected List<CategoryItem> onParseEntry(String json) {
        return JSON.parseArray(json, CategoryItem.class);
    }

    @Override
    protected void executeSuccessEntry(List<CategoryItem> entry) {
        // Replacing the items calls notifyDataSetChanged, which makes the attached mediator
        // rebuild the tabs.
        helperCenterAdapter.replaceItems(entry);
    }

    /**
     * Pages are built and counted from the items list. Before replaceItems it is null and the
     * pager is empty.
     */
    public static class HelperCenterAdapter extends FragmentStateAdapter {
        private List<CategoryItem> items;

        public HelperCenterAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page receives only the category id, which it uses to load its own help list.
            return HelperListFragment.newInstance(items.get(position).getId());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void replaceItems(List<CategoryItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
