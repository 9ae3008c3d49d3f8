/*
 * Shows a swipeable preview of each label page built from a serialized PrintInfo and prints a
 * chosen range of them. buildCanvas decodes the stored label bitmap, draws every text attribute
 * onto a copy for each page index from start to end, and hands the pages to the preview adapter.
 * The print button then packs those pages side by side, rowNumber per sheet, and rotates each
 * sheet before sending it. The copy-count stepper and, with more than one Excel row, the range
 * dialogs set start and end, and each change rebuilds the previews.
 */
package com.braleto.nlcloudlabel.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleResultListener;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.PrintPreviewAdapter;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.bean.PrintInfo;
import com.braleto.nlcloudlabel.databinding.FragmentPrintBinding;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.inter.SnapPagerScrollListener;
import com.braleto.nlcloudlabel.utils.BitmapUtils;
import com.braleto.nlcloudlabel.utils.NumberUtils;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintFragment extends BaseSimpleFragment<FragmentPrintBinding> implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores the PrintInfo that onCreate reads back.
     */
    private static final String KEY_CANVAS = "key_label";
    private PrintPreviewAdapter printPreviewAdapter;
    private LinearLayoutManager layoutManager;
    private PrintInfo printInfo;
    /**
     * Index of the preview page currently snapped into view; only the snap listener updates it.
     */
    private int position;
    /**
     * A 1-based inclusive page range; buildCanvas turns it into the 0-based indices start - 1 to
     * end - 1.
     */
    private int start = 1;
    private int end = 1;
    /**
     * Row count of the Excel data when it has more than one row, otherwise it stays 0; the
     * end-page dialog clamps to it.
     */
    private int excelItemSize;

    public static PrintFragment newInstance(PrintInfo printInfo) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CANVAS, printInfo);
        PrintFragment fragment = new PrintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean initTitle(AppToolbar appToolbar) {
        ImageView imageView = appToolbar.creatRightView(ImageView.class);
        imageView.setImageResource(R.drawable.ic_setting);
        imageView.setOnClickListener(v -> openPrint());
        return super.initTitle(appToolbar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // printInfo stays null without arguments, and initView reads it straight away, so the
            // fragment must come from newInstance.
            printInfo = (PrintInfo) bundle.getSerializable(KEY_CANVAS);
        }
    }

    @Override
    protected void initView(View view) {
        // Shows the name with width, height and row count, e.g. Tag（40*30*2）.
        T.tvName.setText(printInfo.getName() + "（" + printInfo.getWidth() + "*" + printInfo.getHeight() + "*" + printInfo.getRowNumber() + "）");
        T.setOnClickListener(this);
        printPreviewAdapter = new PrintPreviewAdapter();
        T.recyclerView.setAdapter(printPreviewAdapter);

        layoutManager = new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false);
        T.recyclerView.setLayoutManager(layoutManager);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(T.recyclerView);

        T.recyclerView.addOnScrollListener(new SnapPagerScrollListener(snapHelper, 0, true, new SnapPagerScrollListener.OnChangeListener() {
            @Override
            public void onSnapped(int pos) {
                position = pos;
                setPage();
            }
        }));

        // The adapter is still empty here, so this first shows 1/0 until buildCanvas fills it.
        setPage();

        T.asvPrintNumber.setCurrentNumber(1);
        T.asvPrintNumber.setBuyMin(1f);

        ExcelInfo excelInfo = printInfo.getExcelItems();
        if (excelInfo != null) {
            List<Map<String, String>> excelItem = excelInfo.getList();
            // A single Excel row leaves the copy-count stepper in charge; two or more switch to a
            // page range covering every row, with the stepper capped at the row count.
            if (excelItem != null && excelItem.size() > 1) {
                excelItemSize = excelItem.size();
                T.llRange.setVisibility(View.VISIBLE);
                T.llPrintNumber.setVisibility(View.GONE);
                start = 1;
                end = excelItemSize;
                T.tvRangeStart.setText(String.valueOf(start));
                T.tvRangeEnd.setText(String.valueOf(end));
                T.asvPrintNumber.setBuyMax(end);
            }
        }

        T.asvPrintNumber.setOnChangeValueListener(new AddSubView.OnChangeValueListener() {
            @Override
            public void onChangeValue(double value,int viewId) {
                // The stepper value becomes the last page while start is kept, so with start 1 a
                // value of 3 previews three copies.
                end = (int) value;
                buildCanvas();
            }
        });
    }

    private void setPage() {
        T.tvPage.setText((position + 1) + "/" + printPreviewAdapter.getItemCount());
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Previews are first built here, once the enter transition ends, rather than in initView.
        buildCanvas();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, so returning from the printer list or
        // settings shows the newly connected device.
        T.tvState.setText(PrinterHelper.isConnect() ? PrinterHelper.getPrinter().getDevicesName() : "打印机未连接");
    }

    //缓存增加间隔和序号并且添加相应数据
    private void buildCanvas() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Decoded once per rebuild; each page draws on its own mutable RGB_565 copy, so the
        // decoded source is not drawn on.
        Bitmap draw = BitmapFactory.decodeByteArray(printInfo.getBitmap(), 0, printInfo.getBitmap().length);
        for (int i = start - 1; i < end; i++) {
            Bitmap copy = draw.copy(Bitmap.Config.RGB_565, true);
            Canvas canvas = new Canvas(copy);
            for (Attr attr : printInfo.getAttrs()) {
                // The cast assumes every attribute is a TextAttr; cloning keeps per-page text
                // changes off the shared PrintInfo attributes.
                TextAttr copyAttr = (TextAttr) attr.clone();
                // text type 1: numbered text, advanced by the interval for each page
                if (copyAttr.getTextType() == 1) {
                    // The offset grows with the page index, e.g. page index 2 with interval 5
                    // passes 10.
                    copyAttr.setText(NumberUtils.gender(copyAttr.getText(), i * copyAttr.getInterval()));
                } else if (printInfo.getExcelItems() != null) {
                    List<Map<String, String>> excelItem = printInfo.getExcelItems().getList();
                    // Row i fills the column named by the attribute's field name; pages past the
                    // last row keep the attribute's own text.
                    if (!excelItem.isEmpty() && i < excelItem.size()) {
                        copyAttr.setText(excelItem.get(i).get(copyAttr.getFieldName()));
                    }
                }
                View label = (View) copyAttr.createLabel(_mActivity);
                // The label view comes from the edited clone, but width, rotation and the drawing
                // position come from the original attribute.
                Bitmap bmp = BitmapUtils.copyByCanvas(attr.getWidth(), label, attr.getRotation());
                if (bmp != null) {
                    canvas.drawBitmap(bmp, attr.transformLeft, attr.transformTop, null);
                }
            }
            bitmaps.add(copy);
        }

        // Replacing the data changes the page count, so the page indicator is refreshed after it.
        printPreviewAdapter.replaceData(bitmaps);
        setPage();
    }

    private void openPrint() {
        if (PrinterHelper.isConnect()) {
            start(PrinterSettingFragment.newInstance());
        } else {
            requestPermission(() -> start(PrinterListFragment.newInstance()), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_devices) {
            openPrint();
        } else if (id == R.id.iv_left) {
            // Both arrows clamp to the first and last page; position itself changes only when the
            // snap listener reports.
            layoutManager.scrollToPosition(Math.max(position - 1, 0));
        } else if (id == R.id.iv_right) {
            layoutManager.scrollToPosition(Math.min(position + 1, printPreviewAdapter.getItemCount() - 1));
        } else if (id == R.id.tv_range_start) {
            DialogHelper.showNumberInputDialog(_mActivity, "起始页", "请输入打印起始页", T.tvRangeStart.getText().toString(), new SimpleResultListener() {
                @Override
                public void onResult(String s) {
                    // The input is parsed as a double and truncated, so 2.9 gives page 2; it is
                    // then held between 1 and end, and any value at or above end becomes end.
                    start = (int) Double.parseDouble(s);
                    if (start >= end) {
                        start = end;
                    } else if (start < 1) {
                        start = 1;
                    }

                    T.tvRangeStart.setText(String.valueOf(start));
                    buildCanvas();
                }
            });
        } else if (id == R.id.tv_range_end) {
            DialogHelper.showNumberInputDialog(_mActivity, "结束页", "请输入打印结束页", T.tvRangeEnd.getText().toString(), new SimpleResultListener() {
                @Override
                public void onResult(String s) {
                    // Held between start and the Excel row count, with the upper bound checked
                    // first, e.g. 9 with 6 rows gives 6.
                    end = (int) Double.parseDouble(s);
                    if (end > excelItemSize) {
                        end = excelItemSize;
                    } else if (end < start) {
                        end = start;
                    }

                    T.tvRangeEnd.setText(String.valueOf(end));
                    buildCanvas();
                }
            });
        } else if (id == R.id.btn_print) {
            if (PrinterHelper.isConnect()) {
                List<Bitmap> bitmaps = printPreviewAdapter.getData();
                ArrayList<Bitmap> printBitmaps = new ArrayList<>();
                // One more sheet than full sheets; with 4 pages at 2 per row this yields 3, and
                // the empty third slice stops the loop below.
                int size = bitmaps.size() / printInfo.getRowNumber() + 1;
                // Sheet width is rowNumber labels plus the gaps between them, e.g. width 40,
                // rowNumber 2, spacing 2 gives 640 + 16 = 656 pixels.
                int width = printInfo.getWidth() * 8 * printInfo.getRowNumber() + printInfo.getRowSpacing() * 8 * (printInfo.getRowNumber() - 1);
                int height = printInfo.getHeight() * 8;
                int space = printInfo.getRowSpacing() * 8;
                Paint paint = new Paint();
                for (int i = 0; i < size; i++) {
                    // Pages from i*rowNumber up to this bound go on sheet i; the last sheet may
                    // hold fewer, e.g. 5 pages at 2 per row end with a one-page sheet.
                    int end = (i + 1) * printInfo.getRowNumber();
                    if (end >= bitmaps.size()) {
                        end = bitmaps.size();
                    }

                    List<Bitmap> subList = bitmaps.subList(i * printInfo.getRowNumber(), end);
                    if (subList.isEmpty()) {
                        break;
                    }

                    Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    background.eraseColor(Color.WHITE);
                    Canvas dstCanvas = new Canvas(background);
                    dstCanvas.drawColor(Color.WHITE);
                    int subSize = subList.size();
                    for (int j = 0; j < subSize; j++) {
                        Bitmap newBitmap = BitmapUtils.resize(subList.get(j), printInfo.getWidth() * 8, printInfo.getHeight() * 8);
                        // Each label starts one label width plus one gap to the right of the
                        // previous one.
                        float left = newBitmap.getWidth() * j + space * j;
                        dstCanvas.drawBitmap(newBitmap, left, 0, paint);
                    }

                    // Each sheet is rotated about its centre by the print direction before it is
                    // queued.
                    printBitmaps.add(BitmapUtils.rotate(background, printInfo.getPrintDirection(), background.getWidth() / 2, background.getHeight() / 2, false));
                }

                PrinterHelper.print(printBitmaps);
            } else {
                requestPermission(() -> start(PrinterListFragment.newInstance()), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print;
    }

    @Override
    protected String setupTitle() {
        return "打印预览";
    }
}
