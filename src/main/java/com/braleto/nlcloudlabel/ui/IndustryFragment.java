/*
 * Shows office templates for a product as category tabs. The product arrives serialized in the
 * arguments, and onCreate copies its fields into a map, keyed mostly by Chinese field names, that
 * every tab page receives. With no goods type, a single local 全部 tab is shown; otherwise the
 * categories for the type are fetched and 全部 is put first. Each tab is an IndustryListFragment
 * built from that map and the category id, which is null for 全部.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayoutMediator;
import com.braleto.app.BaseDetailFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.bean.ProductEntry;
import com.braleto.nlcloudlabel.databinding.FragmentIndustryBinding;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业模版
 */
public class IndustryFragment extends BaseDetailFragment<List<CategoryItem>, FragmentIndustryBinding> {

    private static final String KEY_GOODS = "goods";
    private ProductEntry productEntry;
    private IndustryAdapter industryAdapter;
    /**
     * Product fields by label; the same map object is shared with the adapter and every page.
     */
    private Map<String, String> params;

    public static IndustryFragment newInstance(ProductEntry productEntry) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GOODS, productEntry);
        IndustryFragment fragment = new IndustryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            productEntry = (ProductEntry) arguments.getSerializable(KEY_GOODS);
            params = new HashMap<>();
            params.put("商品条码", productEntry.getCode());
            params.put("商品名称", productEntry.getGoodsName());
            params.put("生产厂商", productEntry.getManuName());
            params.put("规格", productEntry.getSpec());
            params.put("价格", productEntry.getPrice());
            params.put("品牌", productEntry.getTrademark());
            params.put("goodsType", productEntry.getGoodsType());
            // 产地 and 地址 both hold the manufacturer address.
            params.put("产地", productEntry.getManuAddress());
            params.put("地址", productEntry.getManuAddress());

        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Pages are children of this fragment and follow its lifecycle.
        industryAdapter = new IndustryAdapter(getChildFragmentManager(), getLifecycle(), params);
        T.viewPager2.setAdapter(industryAdapter);
        new TabLayoutMediator(T.tabLayout, T.viewPager2, (tab, position) -> {
            // Titles come from the adapter's own list, so each tab matches its page.
            tab.setText(industryAdapter.items.get(position).getName());
        }).attach();

    }

    @Override
    protected void initData() {
        // Without a goods type nothing is requested: the single 全部 tab is set locally, and state 1
        // is set here because no request is made.
        if (TextUtils.isEmpty(productEntry.getGoodsType())) {
            CategoryItem categoryItem = new CategoryItem(null, "全部");
            industryAdapter.replaceItems(Collections.singletonList(categoryItem));
            setState(1);
        } else {
            ApiHelper.doGetOfficeTemplateCategory(productEntry.getGoodsType(), getHandler());
        }
    }

    @Override
    protected List<CategoryItem> onParseEntry(String response) {
        return JSON.parseArray(response, CategoryItem.class);
    }

    @Override
    protected void executeSuccessEntry(List<CategoryItem> entry) {
        // Prepends 全部 with a null id to the parsed categories, so a response of two categories
        // gives the tabs 全部 followed by those two.
        entry.add(0, new CategoryItem(null, "全部"));
        industryAdapter.replaceItems(entry);
    }

    @Override
    protected void executeSuccessEntryComplete() {
        // After a successful load, state 3 is set when getEntry() is empty and state 1 otherwise.
        if (getEntry().isEmpty()) {
            setState(3);
        } else {
            setState(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry;

    }

    @Override
    protected String setupTitle() {
        return "行业模版";
    }

    public static class IndustryAdapter extends FragmentStateAdapter {

        private List<CategoryItem> items;
        private Map<String, String> params;

        /**
         * @param fragmentManager 用于获取从当前{@link ViewPager2}顶部可见的{@link Fragment} {@link Fragment}s。
         * @param lifecycle       用于在期间暂停和恢复 {@link Fragment} 来自 {@link ViewPager2}
         */
        public IndustryAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, Map<String, String> params) {
            super(fragmentManager, lifecycle);
            this.params = params;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The 全部 tab passes a null category id; every page gets the same params map.
            return IndustryListFragment.newInstance(params, items.get(position).getId());
        }

        @Override
        public int getItemCount() {
            // Zero until replaceItems is called, so the pager builds no pages before the tab list
            // exists.
            return items == null ? 0 : items.size();
        }

        public void replaceItems(List<CategoryItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }

}
