/*
 * Top-level mall screen. A background task loads the categories and then, one by one, each
 * category's sub-categories. The results fill a category title strip and a ViewPager2 that has one
 * GoodsFragment per category. List index i in categories and in subCategories matches title i and
 * page i. A title tap moves the pager, and the pager's callbacks move the title indicator.
 */
package com.braleto.nlcloudlabel.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.braleto.app.BaseFragment;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.databinding.FragmentMallBinding;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SingleThreadExecutor;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MallFragment extends BaseFragment<FragmentMallBinding> {

    private MallAdapter mallAdapter;
    private MallNavigatorAdapter mallNavigatorAdapter;
    private List<CategoryItem> categories;
    /**
     * Index-aligned with categories and reused on each load. The same object goes to onCompleted,
     * where MallAdapter copies it.
     */
    private List<List<CategoryItem>> subCategories = new ArrayList<>();

    public static MallFragment newInstance() {
        Bundle args = new Bundle();
        MallFragment fragment = new MallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("all")
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        final CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        mallNavigatorAdapter = new MallNavigatorAdapter();
        mallNavigatorAdapter.setOnClickListener(v -> {
            final int position = (int) v.getTag();
            // The index stored by MallNavigatorAdapter.getTitleView.
            T.viewPager2.setCurrentItem(position);
        });
        commonNavigator.setAdapter(mallNavigatorAdapter);
        T.magicIndicator.setNavigator(commonNavigator);

        mallAdapter = new MallAdapter(this);
        T.viewPager2.setAdapter(mallAdapter);
        // Forwarding all three callbacks keeps the title indicator in step during swipes, not only
        // after a page settles.
        T.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                T.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                T.magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                T.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }

    @Override
    protected void initData() {
        // For n categories this makes n + 1 synchronous requests in sequence; the adapters are
        // filled only in onCompleted.
        SingleThreadExecutor.getInstance().execute(new SingleThreadExecutor.NimTask<List<List<CategoryItem>>>() {
            @Override
            public List<List<CategoryItem>> runInBackground() throws Exception {
                // Cleared first so a repeated load does not append a second set of sub-category
                // lists.
                subCategories.clear();
                categories = ApiHelper.doGetCategoriesSync();
                for (CategoryItem item : categories) {
                    subCategories.add(ApiHelper.doGetSubCategoriesSync(item.getId()));
                }
                return subCategories;
            }

            @Override
            public void onCompleted(List<List<CategoryItem>> data) {
                // Both adapters are refreshed together, so the number of titles matches the number
                // of pages.
                mallNavigatorAdapter.replaceData(categories);
                mallAdapter.replaceData(data);
            }
        });
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Page i is a GoodsFragment built from items[i]; FragmentStateAdapter creates pages on demand
     * through createFragment.
     */
    public static class MallAdapter extends FragmentStateAdapter {
        private final List<List<CategoryItem>> items = new ArrayList<>();

        public MallAdapter(Fragment fragment) {
            super(fragment);
        }

        public void replaceData(List<List<CategoryItem>> collection) {
            // A null list is treated as empty, which removes every page.
            if (collection == null) {
                collection = new ArrayList<>();
            }
            items.clear();
            items.addAll(collection);
            notifyDataSetChanged();
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page receives only its own category's sub-category list, through its arguments.
            return GoodsFragment.newInstance(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }
}
