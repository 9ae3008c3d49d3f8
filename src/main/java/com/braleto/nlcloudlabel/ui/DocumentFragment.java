/*
 * Shows a two-tab page of label templates: a ViewPager whose pages are TemplateFragment instances,
 * with a MagicIndicator tab strip above it. The navigator adapter and the pager adapter both take
 * their count from the shared titles array, so tab i and page i correspond. ViewPagerHelper.bind
 * keeps the strip in step with swipes, and each tab's click listener moves the pager, so the two
 * stay synchronised in both directions.
 */
package com.braleto.nlcloudlabel.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braleto.app.support.SupportFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DocumentFragment extends SupportFragment {
    /**
     * Tab captions, in order: my templates, then official templates. The array's length sets the
     * number of tabs and pages, so adding a caption adds a page built by
     * TemplateFragment.newInstance with the new index.
     */
    private static final String[] titles = {"我的模版", "官方模版"};

    public static DocumentFragment newInstance() {
        Bundle args = new Bundle();
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        initIndicator(magicIndicator, viewPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state. The child fragment manager is used because the pages belong to this fragment, not
        // to the activity.
        viewPager.setAdapter(new DocumentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        return view;
    }

    private void initIndicator(MagicIndicator magicIndicator, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view captures its own index, so tapping a caption switches the pager
                // to that same position.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorAccent));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#EA445A"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator; without it,
        // swiping would not move the highlighted tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static class DocumentAdapter extends FragmentPagerAdapter {

        public DocumentAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position is passed straight to TemplateFragment, so page 0 and page 1 differ
            // only by that argument.
            return TemplateFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
