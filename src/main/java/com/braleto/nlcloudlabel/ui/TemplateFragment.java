/*
 * Shows a two-column, paged grid of label templates that can be searched and filtered by a spec
 * range. For any position other than 0 it can also be filtered by a category tab. The position
 * argument picks the data source: 0 calls doGetTemplateList, any other value calls the office list
 * endpoints after loading the categories once. The search text, selected spec and officeType are
 * fields that initData reads on every load, so each control writes its field first and then calls
 * onRefresh. A grid item click downloads the template file and opens LabelFragment. The item's
 * more icon stores the item in a field and opens a bottom sheet whose buttons come back to
 * onClick.
 */
package com.braleto.nlcloudlabel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.braleto.app.BaseListFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleListener;
import com.braleto.app.inter.SimpleResultListener;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.TemplateListAdapter;
import com.braleto.nlcloudlabel.bean.CategoryItem;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.SpecItem;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.braleto.nlcloudlabel.inter.OnTabSelectedListenerAdapter;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;
import com.braleto.nlcloudlabel.widget.ShareDialog;
import com.braleto.nlcloudlabel.widget.TabTextView;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TemplateFragment extends BaseListFragment<LabelItem> implements View.OnClickListener {
    private static final String KEY_POSITION = "key_position";

    /**
     * 标签规格
     */
    private static final ArrayList<SpecItem> SPEC_ITEMS = new ArrayList<>();

    static {
        // Index 0 is the default specItem and the first indicator title. Its bounds, 1 and 120,
        // are the lowest and highest of the seven entries after it, which run in ascending,
        // non-overlapping steps. List index equals title index, so this order is the order on
        // screen.
        SPEC_ITEMS.add(new SpecItem(1, 120));
        SPEC_ITEMS.add(new SpecItem(1, 30));
        SPEC_ITEMS.add(new SpecItem(31, 40));
        SPEC_ITEMS.add(new SpecItem(41, 50));
        SPEC_ITEMS.add(new SpecItem(51, 60));
        SPEC_ITEMS.add(new SpecItem(61, 70));
        SPEC_ITEMS.add(new SpecItem(71, 80));
        SPEC_ITEMS.add(new SpecItem(81, 120));
    }

    /**
     * Last item whose child view was tapped. onClick acts on it after the sheet closes, so it must
     * stay set while the sheet is up.
     */
    private LabelItem item;
    /**
     * Rebuilt on every more tap; onClick dismisses whichever sheet was shown last.
     */
    private BottomSheetDialog bottomSheetDialog;
    private SpecItem specItem = SPEC_ITEMS.get(0);
    private MagicIndicator magicIndicator;

    private TabLayout tabLayout;
    /**
     * Stays null until the category request succeeds. initData uses that null to decide whether
     * categories still need fetching, so they load once per fragment instance and are retried
     * after a failure.
     */
    private List<CategoryItem> categoryItems;
    /**
     * Tag of the selected tab, which is a category id, or null for the prepended all entry.
     */
    private String officeType;
    /**
     * Trimmed search text, set only when the keyboard search action fires; null before the first
     * search.
     */
    private String searchName;
    /**
     * 0-我的模版
     * 1-官方模版
     */
    private int position;

    /**
     * Stores position in the arguments so onCreate reads it back, also when the system recreates
     * the fragment.
     */
    public static TemplateFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, position stays 0 and the fragment loads through doGetTemplateList.
        if (null != bundle) {
            position = bundle.getInt(KEY_POSITION);
        }
    }

    @Override
    protected void initView(@NonNull View rootView) {
        super.initView(rootView);
        // The header with the search box, category tabs and spec indicator is added through the
        // base state layout, not through the adapter.
        View header = getLayoutInflater().inflate(R.layout.fragment_template_header, null, false);
        getSateLayout().addHeader(header);
        EditText editSearch = header.findViewById(R.id.edit_search);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload. Returning true consumes it;
                // other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchName = editSearch.getText().toString().trim();
                    editSearch.clearFocus();
                    hideSoftInput();
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        getRecyclerView().setLayoutManager(new GridLayoutManager(_mActivity, 2));
        tabLayout = header.findViewById(R.id.tab_layout);
        // Category tabs appear only for a non-zero position, the same case in which initData
        // builds them.
        tabLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListenerAdapter() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Picking a category also resets the spec filter to index 0 before reloading.
                officeType = (String) tab.getTag();
                specRefresh(0, magicIndicator);
            }
        });

        magicIndicator = header.findViewById(R.id.magic_indicator);
        initIndicator(magicIndicator);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onRefresh();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {

    }

    private void initIndicator(MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return SPEC_ITEMS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTextView tabTextView = new TabTextView(context);
                tabTextView.setText(SPEC_ITEMS.get(index).toString());
                // Each title reloads with its own spec. No ViewPager drives this navigator, so
                // selection is set by hand in specRefresh.
                tabTextView.setOnClickListener(v -> specRefresh(index, magicIndicator));
                return tabTextView;
            }

            @Nullable
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null adds no indicator view under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void specRefresh(int index, MagicIndicator magicIndicator) {
        // 滚动到指定条目
        magicIndicator.onPageSelected(index);
        magicIndicator.onPageScrolled(index, 0, 0);
        // The field is set before onRefresh so the reload uses the new spec.
        specItem = SPEC_ITEMS.get(index);
        onRefresh();
    }

    @Override
    protected void initData() {
        // Paging, search, tab and spec changes all end here. Each call reads getCurPage and the
        // shared filter fields, and list results arrive through getHandler.
        if (position == 0) {
            ApiHelper.doGetTemplateList(getCurPage(), PAGE_SIZE, searchName, specItem, getHandler());
        } else {
            if (categoryItems != null) {
                ApiHelper.doGetOfficeTemplateList(getCurPage(), PAGE_SIZE, officeType, searchName, specItem, null, getHandler());
            } else {
                ApiHelper.doGetOfficeTemplateCategory(null, new BaseHttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        categoryItems = JSON.parseArray(response, CategoryItem.class);
                        // Prepends a choice with a null id, so the first tab sends officeType as
                        // null.
                        categoryItems.add(0, new CategoryItem(null, "全部"));
                        // Clears any earlier tabs. Adding the first tab to the empty layout
                        // selects it, which runs the tab listener above.
                        tabLayout.removeAllTabs();
                        for (CategoryItem item : categoryItems) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            tab.setTag(item.getId());
                            tab.setText(item.getName());
                            tabLayout.addTab(tab);
                        }

                        // The list request waits for the categories, so the tabs exist before the
                        // first page shows.
                        ApiHelper.doGetOfficeTemplateList(getCurPage(), PAGE_SIZE, officeType, searchName, specItem, null, getHandler());
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the base state is set with code 2, no list request is made,
                        // and categoryItems stays null.
                        setState(2, errorMessage);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    protected BaseQuickAdapter<LabelItem, BaseViewHolder> onCreateAdapter() {
        return new TemplateListAdapter(position);
    }

    @Override
    protected List<LabelItem> onParseListEntry(String entry) {
        // The page response is an object whose list field holds the LabelItem array, for example
        // {"list":[...]}. Other fields are ignored here.
        JSONObject object = JSON.parseObject(entry);
        String list = object.getString("list");
        return JSON.parseArray(list, LabelItem.class);
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        final LabelItem item = (LabelItem) adapter.getItem(position);
        if (item != null) {
            // Downloads the template file by its file key, showing a progress message, before
            // converting the response into a canvas.
            ApiHelper.doFetchLabelFile(item.getFileKey(), new SimpleHttpCallBack(this, "正在下载模版文件...") {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    LabelCanvas labelCanvas = LabelUtils.convert2LabelCanvas(response);
                    // The qualified name is needed because this method's own position parameter,
                    // the adapter row, hides the field.
                    if (TemplateFragment.this.position == 0) {
                        // Only position 0 gives the canvas the template id. Other lists instead
                        // set supportScan to 1.
                        labelCanvas.id = item.getId();
                    } else {
                        labelCanvas.supportScan = 1;
                    }
                    labelCanvas.name = item.getName();
                    // Started from the root fragment rather than from this one.
                    getRootFragment().start(LabelFragment.newInstance(labelCanvas));
                }
            });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The item is stored for any child view tap, even when no sheet opens.
        item = (LabelItem) adapter.getItem(position);
        if (viewId == R.id.iv_more && item != null) {
            showBottomDialog(item);
        }
    }

    private void showBottomDialog(LabelItem labelItem) {
        bottomSheetDialog = new BottomSheetDialog(_mActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_template);
        ImageView ivIcon = bottomSheetDialog.findViewById(R.id.iv_icon);
        TextView tvName = bottomSheetDialog.findViewById(R.id.tv_name);
        TextView tvSpec = bottomSheetDialog.findViewById(R.id.tv_spec);
        View rename = bottomSheetDialog.findViewById(R.id.tv_rename);
        // Rename and delete show only for position 0, while share shows in both lists. All three
        // route their clicks to onClick.
        rename.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        rename.setOnClickListener(this);
        View share = bottomSheetDialog.findViewById(R.id.tv_share);
        share.setOnClickListener(this);
        View delete = bottomSheetDialog.findViewById(R.id.tv_delete);
        delete.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        GlideHelper.loadImage(ivIcon, labelItem.getAvatar());
        tvName.setText(labelItem.getName());
        // Shows the size as width*height; for example, 40 and 30 give 40*30.
        tvSpec.setText(labelItem.getWidth() + "*" + labelItem.getHeight());
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Each branch dismisses the sheet first and then works on the stored item.
        if (viewId == R.id.tv_rename) {
            bottomSheetDialog.dismiss();
            // The input starts with the current name, and a successful rename reloads the list.
            DialogHelper.showInputDialog(_mActivity, "重命名", "请输入模版名称", item.getName(), new SimpleResultListener() {
                @Override
                public void onResult(String result) {
                    ApiHelper.doRenameTemplateById(item.getId(), result, new SimpleHttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            onRefresh();
                        }
                    });
                }
            });
        } else if (viewId == R.id.tv_share) {
            bottomSheetDialog.dismiss();
            // Share passes the whole item serialized as a JSON string.
            ShareDialog.newInstance(JSON.toJSONString(item)).show(_mActivity.getSupportFragmentManager(), ShareDialog.class.getSimpleName());
        } else if (viewId == R.id.tv_delete) {
            bottomSheetDialog.dismiss();
            DialogHelper.showConfirmDialog(_mActivity, "确认删除当前模版？", new SimpleListener() {
                @Override
                public void onResult() {
                    // Deletes only after confirmation, then reloads the list.
                    ApiHelper.doDeleteTemplateById(item.getId(), new SimpleHttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            onRefresh();
                        }
                    });
                }
            });
        }
    }
}
