/*
 * Shows the icons of one category in a four-column grid. The category id comes from the arguments
 * written by newInstance, and loading starts in onLazyInitView instead of after the enter
 * animation. Tapping a loaded icon image sends its tag string under KEY_IMAGE as a RESULT_OK
 * fragment result to the enclosing IconFragment and pops that fragment, closing the icon picker.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.BaseListFragment;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.IconListAdapter;
import com.braleto.nlcloudlabel.bean.IconItem;
import com.braleto.nlcloudlabel.net.ApiHelper;

import java.util.List;

public class IconListFragment extends BaseListFragment<IconItem> {

    /**
     * Bundle key under which the picked icon string is returned.
     */
    public static final String KEY_IMAGE = "image";

    private GridLayoutManager gridLayoutManager;

    private String id;

    public static IconListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        IconListFragment fragment = new IconListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
    }

    @Override
    protected void initView(View view) {
        // Created before super.initView because onCreateAdapter passes this manager to
        // IconListAdapter, so the grid has to exist by the time the adapter is built.
        gridLayoutManager = new GridLayoutManager(_mActivity, 4);
        super.initView(view);
        getRecyclerView().setLayoutManager(gridLayoutManager);
    }

    /**
     * Left empty; the request is made from onLazyInitView instead.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();

    }

    @Override
    protected void initData() {
        // Fetches icons for the category id read in onCreate; the id stays null if no arguments
        // were set.
        ApiHelper.doGetIconList(id, getHandler());
    }

    @Override
    protected BaseQuickAdapter<IconItem, BaseViewHolder> onCreateAdapter() {
        return new IconListAdapter(gridLayoutManager);
    }

    @Override
    protected List<IconItem> onParseListEntry(String response) {
        return JSON.parseArray(response, IconItem.class);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        IconItem iconItem = (IconItem) adapter.getItem(position);
        if (iconItem == null) return;
        // Only ImageView children pick an icon. The value returned is the view's tag, which is
        // cast to String; it is set once the SVG has loaded, so an earlier tap does nothing.
        if (view instanceof ImageView && view.getTag() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_IMAGE, (String) view.getTag());
            // If no IconFragment is found, the tap has no effect.
            IconFragment iconFragment = findFragment(IconFragment.class);
            if (iconFragment != null) {
                iconFragment.setFragmentResult(RESULT_OK, bundle);
                iconFragment.pop();
            }

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_icon_list;
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }
}
