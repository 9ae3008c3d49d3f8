/*
 * Shows the goods for one group of sub-categories as a two-column grid, filtered by a sub-category
 * radio row, a spec tab strip and a search box. The sub-category list arrives through the
 * arguments, and onLazyInitView starts the first load. initData asks for the specs of the current
 * sub-category and puts them into GoodsNavigatorAdapter, and then fetchList requests goods with
 * all four filter fields. Choosing another radio button runs initData again. A spec tab or a
 * search only calls fetchList. The goods come back as an object whose list field is parsed by
 * onParseListEntry, and tapping an item opens its URL in BrowserFragment.
 */
package com.braleto.nlcloudlabel.ui.mall;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.BaseListFragment;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.GoodsAdapter;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.bean.GoodsItem;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.BrowserFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GoodsFragment extends BaseListFragment<GoodsItem> {

    private static final String KEY_ITEMS = "key_items";
    private GoodsNavigatorAdapter goodsNavigatorAdapter;
    private MagicIndicator magicIndicator;
    /**
     * View ids of the generated radio buttons, in the same order as categories, so
     * ids.indexOf(checkedId) gives the matching category index.
     */
    private final List<Integer> ids = new ArrayList<>();
    private View emptyView;

    /**
     * Sub-categories from the arguments: each item's id becomes subCategoryId and its parentId
     * becomes categoryId.
     */
    private List<CategoryItem> categories;
    /**
     * Spec tabs for the current sub-category. After a non-empty load, index 0 is the added entry
     * with a null id, and tab positions index straight into this list.
     */
    private List<CategoryItem> specItems;

    private String categoryId;
    private String subCategoryId;
    private String specId;
    /**
     * Kept until the next search, so the last search text still applies when the sub-category or
     * spec changes.
     */
    private String searchName;

    /**
     * The cast to Serializable throws if the given List implementation is not Serializable.
     */
    public static GoodsFragment newInstance(List<CategoryItem> items) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMS, (Serializable) items);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Stays null when there are no arguments; initView checks for this before building the
            // radio row.
            categories = (List<CategoryItem>) args.getSerializable(KEY_ITEMS);
        }
    }

    @SuppressWarnings("all")
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        emptyView = contentView.findViewById(R.id.empty_view);
        final RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        // The goods come back unpaged, so there is no further page to load.
        mRefreshLayout.setEnableLoadMore(false);
        final EditText editSearch = contentView.findViewById(R.id.edit_search);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchName = textView.getText().toString().trim();
                    editSearch.clearFocus();
                    hideSoftInput();
                    fetchList();
                }
                // Returning false lets the default editor-action handling run after the search.
                return false;
            }
        });

        final int indicatorMarginBottom = AppUtil.dp2px(_mActivity, 30);
        final int drawablePadding = AppUtil.dp2px(_mActivity, 4);
        final RadioGroup radioGroup = contentView.findViewById(R.id.radio_group);
        if (categories != null && !categories.isEmpty()) {
            // Filters are set for the first sub-category before the listener is attached, so the
            // first initData from onLazyInitView already has them.
            checkCategoryItem(0);
            ids.clear();
            for (CategoryItem item : categories) {
                // No id is set here; the RadioGroup assigns a generated id when the button is
                // added, so getId must be read after addView.
                final RadioButton radioButton = new RadioButton(_mActivity);
                radioButton.setText(item.getName());
                // Removes the radio circle; the bottom selector drawable acts as the selection
                // underline instead.
                radioButton.setButtonDrawable(0);
                radioButton.setTextSize(16);
                final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = indicatorMarginBottom;
                radioButton.setLayoutParams(params);
                radioButton.setCompoundDrawablePadding(drawablePadding);
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.selector_tab_indicator);
                radioGroup.addView(radioButton);
                ids.add(radioButton.getId());
            }
            // Runs before the change listener below is set, so this initial check does not trigger
            // a second initData.
            radioGroup.check(ids.get(0));
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Reloads the specs, which resets specId to the leading entry and then fetches goods
            // again.
            checkCategoryItem(ids.indexOf(checkedId));
            initData();
        });


        magicIndicator = contentView.findViewById(R.id.magic_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        goodsNavigatorAdapter = new GoodsNavigatorAdapter();
        goodsNavigatorAdapter.setOnClickListener(v -> {
            // The index stored by GoodsNavigatorAdapter.getTitleView.
            final int position = (int) v.getTag();
            // No pager drives this strip, so the selection is pushed by hand; a scroll offset of 0
            // settles the strip on the tapped tab.
            magicIndicator.onPageSelected(position);
            magicIndicator.onPageScrolled(position, 0, 0);

            final CategoryItem item = specItems.get(position);
            // Clears the grid before the request so goods from the previous spec are not shown
            // meanwhile.
            getAdapter().replaceData(new ArrayList<>());
            specId = item.getId();
            fetchList();
        });
        commonNavigator.setAdapter(goodsNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * For example, position 2 sets subCategoryId to categories[2].id and categoryId to
     * categories[2].parentId.
     */
    private void checkCategoryItem(int position) {
        final CategoryItem item = categories.get(position);
        subCategoryId = item.getId();
        categoryId = item.getParentId();
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        ApiHelper.doGetGoodsSpec(subCategoryId, new BaseHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                specItems = JSON.parseArray(data, CategoryItem.class);
                // With no specs, the tabs and grid are cleared, the empty view is shown and state
                // 1 is set without any goods request; onExecuteEmptyState uses the same state.
                if (specItems == null || specItems.isEmpty()) {
                    goodsNavigatorAdapter.replaceData(new ArrayList<>());
                    getAdapter().replaceData(new ArrayList<>());
                    emptyView.setVisibility(View.VISIBLE);
                    setState(1);
                } else {
                    // Prepends an entry with a null id, so specs [A, B] become [new entry, A, B]
                    // and specId starts as null.
                    final CategoryItem item = new CategoryItem(null, "全部");
                    specItems.add(0, item);
                    specId = specItems.get(0).getId();
                    goodsNavigatorAdapter.replaceData(specItems);
                    emptyView.setVisibility(View.GONE);
                    fetchList();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the tabs and grid keep their previous contents.
                setState(2, errorMsg);
            }
        });
    }

    private void fetchList() {
        ApiHelper.doGetGoodsList(categoryId, subCategoryId, specId, searchName, getHandler());
    }

    @Override
    protected BaseQuickAdapter<GoodsItem, BaseViewHolder> onCreateAdapter() {
        return new GoodsAdapter();
    }

    @Override
    protected List<GoodsItem> onParseListEntry(String data) {
        final JSONObject object = JSON.parseObject(data);
        String content = object.getString("list");
        // Returns null when the list field is missing, and the empty view is then shown.
        final List<GoodsItem> goodsItems = JSON.parseArray(content, GoodsItem.class);
        if (goodsItems == null || goodsItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        return goodsItems;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemClick(adapter, view, position);
        final GoodsItem goodsItem = (GoodsItem) adapter.getItem(position);
        // Started from the root fragment, so the browser page is pushed on the outer stack rather
        // than inside this pager page.
        getRootFragment().start(BrowserFragment.newInstance(goodsItem.getUrl(), goodsItem.getName()));
    }

    @Override
    protected void onExecuteEmptyState() {
        super.onExecuteEmptyState();
        // Clears any goods still shown before the empty state is set.
        getAdapter().replaceData(new ArrayList<>());
        setState(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }
}
