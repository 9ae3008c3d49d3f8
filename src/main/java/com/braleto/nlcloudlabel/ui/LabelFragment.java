/*
 * Runs the label editor for one LabelCanvas passed in through the fragment arguments. onCreate
 * reads the canvas and the scan flag, and initView loads them into labelGroup and binds
 * labelController to that group. The controller callbacks open pickers, the scanner or other
 * fragments, each with its own request code. Their results come back through onFragmentResult or
 * onActivityResult and are handed to the controller or the group. Saving writes a snapshot of the
 * group through LabelFileHelper and clears the group's change flag, and a product scan fetches
 * product fields and pushes them into the group's Excel items.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.ExcelItem;
import com.braleto.nlcloudlabel.bean.ProductEntry;
import com.braleto.nlcloudlabel.databinding.FragmentLabelBinding;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.helper.PickHelper;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelController;

import java.util.HashMap;

public class LabelFragment extends BaseSimpleFragment<FragmentLabelBinding> {
    /**
     * Public argument key; it defaults to false when the fragment is built with the
     * single-argument newInstance.
     */
    public static final String KEY_IS_SCAN = "key_is_scan";
    public static final int REQUEST_CODE_PICK_BACKGROUND = 106;
    private static final String TAG = LabelFragment.class.getSimpleName();
    private static final String KEY_LABEL_CANVAS = "key_label_canvas";
    /**
     * Request codes keep results apart: REQUEST_CODE_FONT, REQUEST_CODE_ICON, REQUEST_CODE_EXCEL
     * and REQUEST_CODE_SCAN_RESULT come back through onFragmentResult, while
     * REQUEST_CODE_PICK_IMAGE, REQUEST_CODE_SCAN_ONE, REQUEST_CODE_PICK_BACKGROUND and
     * REQUEST_CODE_PRODUCT_SCAN come back through onActivityResult.
     */
    private static final int REQUEST_CODE_FONT = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 101;
    private static final int REQUEST_CODE_ICON = 102;
    private static final int REQUEST_CODE_EXCEL = 103;
    private static final int REQUEST_CODE_SCAN_ONE = 104;
    private static final int REQUEST_CODE_SCAN_RESULT = 105;
    private static final int REQUEST_CODE_PRODUCT_SCAN = 107;
    /**
     * Assigned only in onCreate from the arguments, and both setupTitle and initView dereference
     * it, so the fragment must be created through newInstance.
     */
    private LabelCanvas labelCanvas;
    /**
     * Replaced on every showBottomDialog call; the shared onClickListener dismisses whichever
     * dialog was built last.
     */
    private BottomSheetDialog bottomSheetDialog;
    private boolean isScan;

    public static LabelFragment newInstance(LabelCanvas labelCanvas) {
        return newInstance(labelCanvas, false);
    }

    public static LabelFragment newInstance(LabelCanvas labelCanvas, boolean isScan) {
        Bundle bundle = new Bundle();
        // The canvas travels as a Serializable and is cast back to LabelCanvas in onCreate, so
        // both keys here must match the reads there.
        bundle.putSerializable(KEY_LABEL_CANVAS, labelCanvas);
        bundle.putBoolean(KEY_IS_SCAN, isScan);
        LabelFragment labelFragment = new LabelFragment();
        labelFragment.setArguments(bundle);
        return labelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            labelCanvas = (LabelCanvas) bundle.getSerializable(KEY_LABEL_CANVAS);
            isScan = bundle.getBoolean(KEY_IS_SCAN);
        }
    }

    @Override
    protected String setupTitle() {
        return labelCanvas.name;
    }

    @Override
    public boolean initTitle(AppToolbar appToolbar) {
        // Back and save go on the left, the bold title in the centre, and print and the more menu
        // on the right.
        ImageView ivBack = appToolbar.creatLeftView(ImageView.class);
        ivBack.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_back));
        ivBack.setOnClickListener(v -> onBackEvent());
        TextView tvSave = appToolbar.creatLeftView(TextView.class);
        tvSave.setTextSize(16);
        int color = ContextCompat.getColor(_mActivity, R.color.colorTextPrimary);
        int padding = AppUtil.dp2px(_mActivity, 4);
        tvSave.setTextColor(color);
        tvSave.setText("保存");
        tvSave.setCompoundDrawablePadding(padding);
        tvSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_save, 0, 0, 0);
        // Save ("保存") asks for confirmation and then saves with back=false, so the editor stays
        // open after a successful save.
        tvSave.setOnClickListener(v -> DialogHelper.showConfirmDialog(_mActivity, "确认保存当前标签？", () -> saveLabelCanvas(false)));
        mTitleView = appToolbar.creatCenterView(TextView.class);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleView.setText(setupTitle());
        TextView tvPrint = appToolbar.creatRightView(TextView.class);
        tvPrint.setTextSize(16);
        tvPrint.setTextColor(color);
        tvPrint.setText("打印");
        tvPrint.setCompoundDrawablePadding(padding);
        tvPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_printer, 0, 0, 0);
        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Print ("打印") builds the print info from the group's current state, not from the
                // last saved copy.
                start(PrintFragment.newInstance(T.labelGroup.buildPrintInfo()));
            }
        });
        ImageView ivMore = appToolbar.creatRightView(ImageView.class);
        ivMore.setImageResource(R.drawable.ic_label_more);
        ivMore.setOnClickListener(v -> showBottomDialog());
        appToolbar.build();
        appToolbar.setBackgroundResource(R.color.colorWhite);
        return true;
    }

    @Override
    protected void onBackEvent() {
        // With unsaved changes the dialog offers two paths: "don't save" pops immediately, and
        // "save" saves and pops only after the save succeeds. With no changes, the base back
        // handling runs.
        if (T.labelGroup.isChange()) {
            new MaterialDialog.Builder(_mActivity)
                    .content("当前标签已修改，是否需要保存")
                    .negativeText("不保存")
                    .positiveText("保存")
                    .onNegative((dialog, which) -> pop())
                    .onPositive((dialog, which) -> saveLabelCanvas(true))
                    .show();
        } else {
            super.onBackEvent();
        }
    }

    /**
     * Snapshots the group's canvas and passes it to LabelFileHelper, whose callback receives the
     * saved item or null. On null a failure toast shows and the change flag stays set, so the next
     * back press asks again. When back is true the fragment pops only on success.
     */
    private void saveLabelCanvas(boolean back) {
        LabelCanvas labelCanvas = T.labelGroup.saveCanvas();
        LabelFileHelper.getInstance().saveLabelCanvas(labelCanvas, labelItem -> {
            if (labelItem == null) {
                ToastUtil.showToast("保存失败，请重试", false);
            } else {
                // Later saves update this template instead of creating another.
                labelCanvas.id = labelItem.getId();
                T.labelGroup.setChange(false);
                ToastUtil.showToast("保存成功", true);
                if (back) {
                    pop();
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        Log.d(TAG, "labelCanvas绑定成功：" + labelCanvas.excelItems);
        // The group gets the canvas and the scan flag first, and is then given to the controller
        // as its container, so every controller edit below acts on this canvas.
        T.labelGroup.attachLabelCanvas(labelCanvas, isScan);
        T.labelController.setLabelContainer(T.labelGroup);
        //处理各种样式的事件类型
        T.labelController.setOnControllerListener(new LabelController.OnControllerListener() {
            @Override
            public void onSelectFont() {
                startForResult(FontListFragment.newInstance(), REQUEST_CODE_FONT);
            }

            @Override
            public void onPickImage() {
                // The picker runs inside the callback passed to requestPermission, which names
                // storage and camera permissions; it asks for exactly one image.
                requestPermission(() -> {
                    PickHelper.pickImage(LabelFragment.this, 1, REQUEST_CODE_PICK_IMAGE);
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }

            @Override
            public void onSelectIcon() {
                startForResult(IconFragment.newInstance(), REQUEST_CODE_ICON);
            }

            @Override
            public void onSelectExcel() {
                startForResult(ExcelFragment.newInstance(), REQUEST_CODE_EXCEL);
            }

            @Override
            public void onScan() {
                requestPermission(() -> {
                    // The scanner is started on the hosting activity with REQUEST_CODE_SCAN_ONE,
                    // and its result arrives in onActivityResult.
                    ScanUtil.startScan(_mActivity, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }

            @Override
            public void onExcel() {
                // Unlike onSelectExcel, this opens ExcelFragment without a request code, so
                // nothing it returns reaches onFragmentResult.
                start(ExcelFragment.newInstance());
            }

            @Override
            public void onPickBackground() {
                requestPermission(() -> {
                    PickHelper.pickImage(LabelFragment.this, 1, REQUEST_CODE_PICK_BACKGROUND);
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }

            @Override
            public void onProductScan() {
                requestPermission(() -> {
                    // Same scanner as onScan, but the REQUEST_CODE_PRODUCT_SCAN result leads to a
                    // product lookup instead of ScanResultFragment.
                    ScanUtil.startScan(_mActivity, REQUEST_CODE_PRODUCT_SCAN, new HmsScanAnalyzerOptions.Creator().create());
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label;
    }

    private void showBottomDialog() {
        // The dialog and its views are rebuilt on each tap of the more icon.
        bottomSheetDialog = new BottomSheetDialog(_mActivity);
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_template_operator);
        bottomSheetDialog.findViewById(R.id.tv_create).setOnClickListener(onClickListener);
        bottomSheetDialog.findViewById(R.id.tv_open).setOnClickListener(onClickListener);
        bottomSheetDialog.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
        bottomSheetDialog.show();
    }

    /**
     * "Create" opens CreateFragment and "open" returns to MainFragment in SINGLETASK mode. Every
     * tap, including cancel, then dismisses the dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_create) {
                start(CreateFragment.newInstance());
            } else if (id == R.id.tv_open) {
                start(MainFragment.newInstance(), SINGLETASK);
            }
            bottomSheetDialog.dismiss();
        }
    };

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FONT && resultCode == RESULT_OK) {
            String fontPath = data.getString("key_font");
            String fontName = data.getString("key_font_name");
            T.labelController.selectFont(fontPath, fontName);
        } else if (requestCode == REQUEST_CODE_ICON && resultCode == RESULT_OK) {
            String iconUrl = data.getString("image");
            T.labelController.selectIcon(iconUrl);
        } else if (requestCode == REQUEST_CODE_EXCEL && resultCode == RESULT_OK) {
            ExcelItem excelItem = (ExcelItem) data.getSerializable("key_excel");
            T.labelController.selectExcel(excelItem);
        } else if (requestCode == REQUEST_CODE_SCAN_RESULT && resultCode == RESULT_OK) {
            int type = data.getInt("key_scan_type");
            HmsScan result = data.getParcelable("key_scan_result");
            if (result != null) {
                // Passes the type chosen in ScanResultFragment with the scan's raw text and its
                // barcode type; a missing scan is ignored.
                T.labelController.genderLabelByType(type, result.originalValue, result.scanType);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            //图片选择
            PickHelper.obtainImages(data, result -> {
                if (!result.isEmpty()) {
                    // Only the first returned image is used, matching the count of 1 requested. A
                    // file that fails to decode gives a null bitmap and is skipped.
                    Bitmap bitmap = BitmapFactory.decodeFile(result.get(0).getPath());
                    if (bitmap != null) {
                        T.labelController.pickImageForResult(bitmap);
                    }
                }
            });
        } else if (requestCode == REQUEST_CODE_SCAN_ONE && resultCode == RESULT_OK) {
            //扫码识别单码
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj != null) {
                // The post on the controller view delays the start of ScanResultFragment by 400
                // ms, so it opens after onActivityResult has returned.
                T.labelController.postDelayed(() -> startForResult(ScanResultFragment.newInstance(obj), REQUEST_CODE_SCAN_RESULT), 400L);
            }
        } else if (requestCode == REQUEST_CODE_PICK_BACKGROUND && resultCode == RESULT_OK) {
            PickHelper.obtainImages(data, result -> {
                if (!result.isEmpty()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(result.get(0).getPath());
                    if (bitmap != null) {
                        T.labelController.pickBackgroundForResult(bitmap);
                    }
                }
            });
        } else if (requestCode == REQUEST_CODE_PRODUCT_SCAN && resultCode == RESULT_OK) {
            //扫码查询商品
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            //校验码格式是否为商品码
            boolean isProductScan = (obj.getScanType() == HmsScan.EAN8_SCAN_TYPE
                    || obj.getScanType() == HmsScan.UPCCODE_A_SCAN_TYPE
                    || obj.getScanType() == HmsScan.UPCCODE_E_SCAN_TYPE) && obj.getScanTypeForm() == HmsScan.ARTICLE_NUMBER_FORM;
            // Accepts EAN-8, UPC-A, UPC-E or EAN-13 codes only when their form is
            // ARTICLE_NUMBER_FORM. For example, an EAN-13 article number is looked up, while a QR
            // code shows the "please scan a product code" toast.
            if (isProductScan || (obj.getScanType() == HmsScan.EAN13_SCAN_TYPE && obj.getScanTypeForm() == HmsScan.ARTICLE_NUMBER_FORM)) {
                queryProductByCode(obj.originalValue);
            } else {
                ToastUtil.showToast("请扫描商品码", false);
            }
        }
    }

    //商品查询相关
    private void queryProductByCode(String code) {
        // The progress dialog opened here is closed in both the success and the failure callback.
        showProgressDialog("加载中...");
        ApiHelper.doQueryProductByCode(code, queryByCodeHandler);
    }

    /**
     * Takes the "showapi_res_body" field of the response and parses it into a ProductEntry. The
     * fields are keyed by Chinese column names (barcode, product name, manufacturer, spec, price,
     * brand, origin, address) plus "goodsType". The manufacturer address fills both the origin and
     * the address keys. The group then refreshes its Excel items from this map.
     */
    private final BaseHttpCallBack queryByCodeHandler = new BaseHttpCallBack() {
        @Override
        public void onSuccess(String response) {
            JSONObject object = JSON.parseObject(response);
            ProductEntry productEntry = JSON.parseObject(object.getString("showapi_res_body"), ProductEntry.class);
            // When no entry is parsed the label is left as it was, but the progress dialog is
            // still dismissed.
            if (productEntry != null) {
                HashMap<String, String> values = new HashMap<>();
                values.put("商品条码", productEntry.getCode());
                values.put("商品名称", productEntry.getGoodsName());
                values.put("生产厂商", productEntry.getManuName());
                values.put("规格", productEntry.getSpec());
                values.put("价格", productEntry.getPrice());
                values.put("品牌", productEntry.getTrademark());
                values.put("goodsType", productEntry.getGoodsType());
                values.put("产地", productEntry.getManuAddress());
                values.put("地址", productEntry.getManuAddress());
                T.labelGroup.refreshExcelItems(values);
            }
            dismissProgressDialog();
        }

        @Override
        public void onFailure(String errorMessage) {
            ToastUtil.showToast(errorMessage, false);
            dismissProgressDialog();
        }
    };
}
