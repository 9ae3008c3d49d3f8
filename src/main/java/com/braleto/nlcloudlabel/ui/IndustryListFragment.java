/*
 * Shows a two-column grid of label templates fetched page by page from the server, optionally
 * narrowed to one template id, and opens the tapped template in the label editor. The factory
 * methods put the filter values into the arguments bundle, onCreate reads them back into fields,
 * initData sends them with each page request, and onParseListEntry turns each response into items.
 * A click downloads the template file, builds a LabelCanvas from it and, when a params map was
 * given, puts that map in as the first data row before starting LabelFragment.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.app.BaseListFragment;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.adapter.TemplateListAdapter;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.SpecItem;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IndustryListFragment extends BaseListFragment<LabelItem> {
    private String type;
    private Map<String, String> params;
    /**
     * After onCreate, width, height and labelId hold 0 rather than null when no value was stored,
     * because Bundle.getInt and getLong return 0 for a missing key.
     */
    private Integer width;
    private Integer height;
    private Long labelId;

    public static IndustryListFragment newInstance(Map<String, String> params, String type) {
        return newInstance(params, type, null, null, null);
    }

    public static IndustryListFragment newInstance(String type, Integer width, Integer height, Long labelId) {
        return newInstance(null, type, width, height, labelId);
    }

    /**
     * Null size or id values are simply not put into the bundle. The params map is cast to
     * Serializable, so a non-null map type that does not implement it throws ClassCastException
     * here.
     */
    public static IndustryListFragment newInstance(Map<String, String> params, String type, Integer width, Integer height, Long labelId) {
        Bundle args = new Bundle();
        args.putSerializable("key_params", (Serializable) params);
        args.putString("type", type);
        if (width != null){
            args.putInt("width", width);
        }
        if (height != null){
            args.putInt("height", height);
        }
        if (labelId != null){
            args.putLong("labelId", labelId);
        }
        IndustryListFragment fragment = new IndustryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            params = ((Map<String, String>) args.getSerializable("key_params"));
            type = args.getString("type");
            width = args.getInt("width");
            height = args.getInt("height");
            labelId = args.getLong("labelId");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getRecyclerView().setLayoutManager(new GridLayoutManager(_mActivity, 2));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // Loading starts from this lazy-init hook rather than from onCreate, so the first request
        // waits until the base class calls it.
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        // The flag argument is 1 when a params map was supplied and null otherwise; width and
        // height go out as they were read in onCreate.
        ApiHelper.doGetOfficeTemplateList(getCurPage(), PAGE_SIZE, type, "", new SpecItem(1, 120), params == null ? null : 1,
                width, height, getHandler());
    }

    @Override
    protected BaseQuickAdapter<LabelItem, BaseViewHolder> onCreateAdapter() {
        return new TemplateListAdapter(1);
    }

    @Override
    protected List<LabelItem> onParseListEntry(String response) {
        // Items come from the list field of the JSON response. A labelId of 0 keeps them all;
        // otherwise every item whose id differs is removed, so labelId 42 over ids 7, 42, 9 leaves
        // only the item with id 42.
        List<LabelItem> labelItems = JSON.parseArray(JSON.parseObject(response).getString("list"), LabelItem.class);
        if (labelId != 0) {
            Iterator<LabelItem> it = labelItems.iterator();
            // Unboxed once so that each item's id is compared against a primitive long.
            long id = labelId;
            while (it.hasNext()) {
                if (it.next().getId() != id) {
                    it.remove();
                }
            }
        }
        return labelItems;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LabelItem item = (LabelItem) adapter.getItem(position);
        if (item != null) {
            // The callback is bound to this fragment and shows the download progress message while
            // the file is fetched.
            ApiHelper.doFetchLabelFile(item.getFileKey(), new SimpleHttpCallBack(IndustryListFragment.this, "正在下载模版文件...") {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    LabelCanvas labelCanvas = LabelUtils.convert2LabelCanvas(response);
                    labelCanvas.supportScan = 1; // 支持扫描
                    labelCanvas.name = item.getName();
                    // Only the first data row is replaced, and only when both a params map and
                    // data rows exist; set(0) requires the list to hold at least one row already.
                    if (params != null && labelCanvas.excelItems != null) {
                        labelCanvas.excelItems.getList().set(0, params);
                    }
                    // The editor is started through the root fragment, and the boolean passed is
                    // true exactly when a params map was supplied.
                    getRootFragment().start(LabelFragment.newInstance(labelCanvas, params == null ? false : true));
                }
            });
        }
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }
}
