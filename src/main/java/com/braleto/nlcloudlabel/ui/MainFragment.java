/*
 * Adds the four tab pages to one container as children when the view is created, hides all but
 * mCurrent, and switches pages with hide and show, so every page stays attached and keeps its
 * state. The children of the tab row match mPages by index. Extra tabs are hidden, and each tab
 * click goes through showPage, which also moves the selected state.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.braleto.app.support.SupportFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.ui.mall.MallFragment;

/**
 * The main screen: its pages switched by the tabs at the bottom.
 */
public class MainFragment extends SupportFragment {
    private SupportFragment[] mPages;
    private LinearLayout mTabs;
    private int mCurrent;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: index 0 to 3 must match the order of the tabs in ll_tabs.
        mPages = new SupportFragment[]{HomeFragment.newInstance(), DocumentFragment.newInstance(), MallFragment.newInstance(), MineFragment.newInstance()};
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            ft.add(R.id.fl_tab_container, mPages[i]);
            // mCurrent starts at 0, so the home page is the one left visible.
            if (i != mCurrent) {
                ft.hide(mPages[i]);
            }
        }
        ft.commit();
        mTabs = view.findViewById(R.id.ll_tabs);
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            int index = i;
            // Tabs past the fourth are set to GONE, so no click can index past mPages.
            mTabs.getChildAt(i).setVisibility(i < mPages.length ? View.VISIBLE : View.GONE);
            mTabs.getChildAt(i).setSelected(i == mCurrent);
            mTabs.getChildAt(i).setOnClickListener(v -> showPage(index));
        }
    }

    private void showPage(int index) {
        // Tapping the tab already showing does nothing, so no transaction is made.
        if (index == mCurrent) {
            return;
        }
        getChildFragmentManager().beginTransaction().hide(mPages[mCurrent]).show(mPages[index]).commit();
        mTabs.getChildAt(mCurrent).setSelected(false);
        mTabs.getChildAt(index).setSelected(true);
        // mCurrent is updated only after the old page is hidden and its tab cleared, because both
        // steps need the old index.
        mCurrent = index;
    }
}
