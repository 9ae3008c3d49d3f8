/*
 * Drives the home screen: a banner carousel, a list of recently used labels fetched from the
 * server, a printer status card and shortcut buttons that open other screens. One onClick serves
 * both the page's buttons and the rename, share and delete rows of a bottom sheet. The list
 * callbacks first store the tapped label and its position in fields, and those rows then read
 * them. Each time the page becomes visible it reloads the recent list, refreshes the printer name
 * and state, and registers a paper callback that resizes and shows the paper card. Banners load
 * after the enter animation.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.braleto.app.BaseDetailFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleListener;
import com.braleto.app.inter.SimpleResultListener;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.HomeBannerAdapter;
import com.braleto.nlcloudlabel.adapter.RecentLabelAdpater;
import com.braleto.nlcloudlabel.bean.BannerItem;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.PaperInfo;
import com.braleto.nlcloudlabel.databinding.FragmentHomeBinding;
import com.braleto.nlcloudlabel.helper.GlideHelper;
import com.braleto.nlcloudlabel.helper.OneKeyLoginHelper;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;
import com.braleto.nlcloudlabel.widget.ShareDialog;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelUtils;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseDetailFragment<List<LabelItem>, FragmentHomeBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Index of the row last tapped in the recent list; the delete action removes this row from the
     * adapter once the server confirms.
     */
    private int position;
    /**
     * Label last tapped, set by both a plain tap and a tap on its more button; rename, share and
     * delete in the bottom sheet all act on it.
     */
    private LabelItem item;
    private HomeBannerAdapter homeBannerAdapter;
    private RecentLabelAdpater recentLabelAdpater;
    /**
     * Rebuilt on every more-button tap by showBottomDialog; the rename, share and delete rows
     * exist only in this sheet, so the field is set before their branches in onClick dismiss it.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Request codes for the two scans; the activity that receives the results tells the
     * goods-printing scan (100) apart from the iv_scan button's scan (101) by them.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 100;
    private static final int REQUEST_CODE_SCAN_SHARE = 101;

    /**
     * Paper last reported by the printer; null while disconnected or before any report, and handed
     * to LabelPreFragment when the paper card is tapped.
     */
    private PaperInfo currentPaper;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        T.setOnClickListener(this);
        homeBannerAdapter = new HomeBannerAdapter(null);
        // A banner tap opens its URL and detail in BrowserFragment, started on the root fragment
        // rather than on this one.
        homeBannerAdapter.setOnBannerListener((item, position) -> getRootFragment().start(BrowserFragment.newInstance(item.getUrl(), item.getDetail())));
        T.banner.addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(_mActivity))
                .setAdapter(homeBannerAdapter);
        T.recyclerRecent.setLayoutManager(new LinearLayoutManager(_mActivity));
        recentLabelAdpater = new RecentLabelAdpater();
        recentLabelAdpater.setEmptyView(R.layout.ui_layout_empty, T.recyclerRecent);
        recentLabelAdpater.setOnItemClickListener(this);
        recentLabelAdpater.setOnItemChildClickListener(this);
        T.recyclerRecent.setAdapter(recentLabelAdpater);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every button here, including the printer and scan buttons, needs a login: when logged
        // out, the click only starts one-key login.
        if (!CacheManager.getInstance().isLogin()) {
            OneKeyLoginHelper.getInstance().oneKeyLogin("登录即可新建标签");
            return;
        }

        if (viewId == R.id.tv_create) {
            getRootFragment().start(CreateFragment.newInstance());
        } else if (viewId == R.id.tv_rename) {
            bottomSheetDialog.dismiss();
            // The input dialog is prefilled with the current name; after the server accepts the
            // new name, the whole list is reloaded through initData instead of editing the row.
            DialogHelper.showInputDialog(_mActivity, "重命名", "请输入模版名称", item.getName(), new SimpleResultListener() {
                @Override
                public void onResult(String string) {
                    ApiHelper.doRenameTemplateById(item.getId(), string, new SimpleHttpCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            initData();
                        }
                    });
                }
            });
        } else if (viewId == R.id.tv_share) {
            // 分享
            bottomSheetDialog.dismiss();
            ShareDialog.newInstance(JSON.toJSONString(item)).show(_mActivity.getSupportFragmentManager(), ShareDialog.class.getSimpleName());
        } else if (viewId == R.id.tv_delete) {
            bottomSheetDialog.dismiss();
            // Deletion happens only after confirmation, and the row at the stored position is
            // removed only when the request succeeds, so a failed call leaves the list unchanged.
            DialogHelper.showConfirmDialog(_mActivity, "确认删除当前模版？", new SimpleListener() {
                @Override
                public void onResult() {
                    ApiHelper.doDeleteRecentUsedById(item.getId(), new SimpleHttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            recentLabelAdpater.remove(position);
                        }
                    });
                }
            });
        } else if (viewId == R.id.ll_printer) {
            // A connected printer goes straight to its settings; otherwise the three location
            // permissions are requested and the printer list opens once they are granted.
            if (PrinterHelper.isConnect()) {
                getRootFragment().start(PrinterSettingFragment.newInstance());
            } else {
                requestPermission(() -> getRootFragment().start(PrinterListFragment.newInstance()),
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
        } else if (viewId == R.id.tv_office_template) {
            getRootFragment().start(HelpCenterFragment.newInstance());
        } else if (viewId == R.id.tv_photo_printing) {
            getRootFragment().start(PhotoPrintFragment.newInstance());
        } else if (viewId == R.id.tv_goods_printing) {
            // The scan is started on the host activity, so its result arrives in the activity
            // under REQUEST_CODE_SCAN_ONE, not in this fragment.
            requestPermission(() -> {
                // 商品打印
                ScanUtil.startScan(_mActivity, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                        .create());

            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (viewId == R.id.iv_scan) {
            // Same scan as goods printing but under REQUEST_CODE_SCAN_SHARE, so its result is
            // handled separately.
            requestPermission(() -> {
                ScanUtil.startScan(_mActivity, REQUEST_CODE_SCAN_SHARE,
                        new HmsScanAnalyzerOptions.Creator()
                                .create());
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (viewId == R.id.constrain_layout) {
            getRootFragment().start(LabelPreFragment.newInstance(currentPaper));
        }
    }

    /**
     * Called from onSupportVisible and after a rename, so the recent list is fetched again on each
     * return to this page.
     */
    @Override
    protected void initData() {
        // The service takes a size range, not a page: labels of every size, 1 to 120 mm wide.
        ApiHelper.doGetRecentLabelList(1, 120, getHandler());
    }

    /**
     * Banners are fetched here rather than in initData, so they load after the enter animation and
     * not on every return to the page.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        fetchBannerList();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initData();
        // Connected: the device name and 已连接 are shown at once, then the state text is replaced by
        // the battery level.
        if (PrinterHelper.isConnect()) {
            T.tvDevicesName.setText(PrinterHelper.getPrinter().getDevicesName());
            T.tvState.setText("已连接");
            // The battery query runs 300 ms later; the doubled percent sign in the format prints a
            // literal one, so a result of 80 shows as 电量80%.
            T.constrainLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrinterHelper.getElectricity(new PrinterHelper.OnResultCallback() {
                        @Override
                        public void onResult(boolean success, String result) {
                            T.tvState.setText(String.format("电量%s%%", result));
                        }
                    });
                }
            }, 300);
        } else {
            // While disconnected, the paper card is hidden and the labels and paper are reset.
            T.constrainLayout.setVisibility(View.GONE);
            currentPaper = null;
            T.tvDevicesName.setText("");
            T.tvState.setText("点击连接打印机");
        }
        // Registered on every visit; a report whose toString equals the current paper is ignored,
        // so repeated reports of the same paper do not rebuild the layout.
        PrinterHelper.setOnPaperCallback(paperInfo -> {
            if (currentPaper != null && TextUtils.equals(currentPaper.toString(), paperInfo.toString())) return;
            currentPaper = paperInfo;
            // Clones the card's current constraints, changes only the label image's ratio and
            // applies them back, keeping every other constraint. For a 40 by 30 paper the ratio is
            // w,40:30, so the image width follows its height at 40:30, and the caption reads 40*30
            // followed by the paper type.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(T.constrainLayout);
            constraintSet.setDimensionRatio(R.id.iv_label, "w," + paperInfo.width + ":" + paperInfo.height);
            constraintSet.applyTo(T.constrainLayout);
            T.tvLabel.setText(paperInfo.width + "*" + paperInfo.height + "-" + paperInfo.getPaperType());
            T.constrainLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected List<LabelItem> onParseEntry(String response) {
        return JSON.parseArray(response, LabelItem.class);
    }

    @Override
    protected void executeSuccessEntry(List<LabelItem> entry) {
        recentLabelAdpater.replaceData(entry);
    }

    @Override
    protected void executeError(String message) {
        // A failed load shows no message; it sets state 1, the value IndustryFragment sets once
        // its tabs are ready.
        setState(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        item = (LabelItem) adapter.getItem(position);
        this.position = position;
        if (item != null) {
            // The template file is downloaded by its file key with a progress message and
            // converted to a LabelCanvas. The canvas is given the list item's name and id, then
            // LabelFragment opens with it.
            ApiHelper.doFetchLabelFile(item.getFileKey(), new SimpleHttpCallBack(this, "正在下载模版文件...") {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    LabelCanvas labelCanvas = LabelUtils.convert2LabelCanvas(result);
                    labelCanvas.name = item.getName();
                    labelCanvas.id = item.getId();
                    getRootFragment().start(LabelFragment.newInstance(labelCanvas));
                }
            });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The label and position are stored before the view id is checked, so the sheet's actions
        // act on the row whose more button was tapped.
        item = (LabelItem) adapter.getItem(position);
        this.position = position;
        if (viewId == R.id.iv_more) {
            if (item != null) {
                showBottomDialog(item);
            }
        }
    }

    /**
     * Builds a fresh sheet on each call, hides its own more button and points its rename, delete
     * and share rows at onClick. It then fills in the icon, name, last usage date and size, shown
     * as width*height such as 50*30.
     */
    private void showBottomDialog(LabelItem item) {
        bottomSheetDialog = new BottomSheetDialog(_mActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_label_operator);
        ImageView ivImage = bottomSheetDialog.findViewById(R.id.iv_icon);
        TextView tvName = bottomSheetDialog.findViewById(R.id.tv_name);
        TextView tvTime = bottomSheetDialog.findViewById(R.id.tv_time);
        TextView tvSepc = bottomSheetDialog.findViewById(R.id.tv_spec);

        bottomSheetDialog.findViewById(R.id.iv_more).setVisibility(View.GONE);
        View tvRename = bottomSheetDialog.findViewById(R.id.tv_rename);
        View tvDelete = bottomSheetDialog.findViewById(R.id.tv_delete);
        View tvShare = bottomSheetDialog.findViewById(R.id.tv_share);
        tvRename.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        GlideHelper.loadImage(ivImage, item.getAvatar());
        tvName.setText(item.getName());
        tvTime.setText(item.getLastUsageDate());
        tvSepc.setText(item.getWidth() + "*" + item.getHeight());
        bottomSheetDialog.show();
    }

    private void fetchBannerList() {
        ApiHelper.doGetBannerList(new SimpleHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<BannerItem> bannerItems = JSON.parseArray(result, BannerItem.class);
                homeBannerAdapter.replaceData(bannerItems);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }
}
