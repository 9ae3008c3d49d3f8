/*
 * Drives label-editor features that bring in outside data: gallery images, cloud icons, font
 * downloads, Excel sheets, HMS ScanKit scan results and product lookup. Each test starts a
 * CloudServer stub and launches MainActivity, using Robolectric native graphics so that bitmaps
 * really encode and draw. A test opens a LabelFragment on a canvas through editor, adds an element
 * through insert, answers any activity it starts through the shadow activity, and then reads back
 * the newest element's Attr through last. Sheet tests write real .xlsx files with POI and parse
 * them through ExcelHelper. The static LabelGroup.excelItems is shared state that some tests check
 * directly.
 */
package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.braleto.app.support.SupportFragment;
import com.braleto.app.glide.Picture64Drawable;
import com.braleto.cloudstub.CloudServer;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.helper.ExcelHelper;
import com.braleto.nlcloudlabel.helper.LabelFileHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.ui.ExcelFragment;
import com.braleto.nlcloudlabel.ui.FontListFragment;
import com.braleto.nlcloudlabel.ui.IconListFragment;
import com.braleto.nlcloudlabel.ui.LabelFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.ui.ScanResultFragment;
import com.braleto.nlcloudlabel.widget.label.AttributeView;
import com.braleto.nlcloudlabel.widget.label.InsertView;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelGroup;
import com.braleto.nlcloudlabel.widget.label.LabelView;
import com.braleto.nlcloudlabel.widget.label.ScanTypeEnum;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.CodeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.ImageAttr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Editor data: gallery images, cloud icons, fonts, Excel sheets, scanning and product lookup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorDataTest {
    /**
     * Stub backend started for each test in setUp and stopped in tearDown.
     */
    private CloudServer server;
    private MainActivity activity;
    private MainFragment main;

    /**
     * Storage and camera permissions are granted up front, so the picker and scanner paths are not
     * stopped by permission prompts.
     */
    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(0);
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        CacheManager.getInstance().setPolicyFlag(true);
        activity = StartTest.launch();
        main = (MainFragment) StartTest.top(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the editor on top of MainFragment, waits for its view, and then advances the looper's
     * clock by 500 ms so that delayed posts made during setup have run before the test taps
     * anything.
     */
    private LabelFragment editor(LabelCanvas canvas) throws Exception {
        LabelFragment label = LabelFragment.newInstance(canvas);
        main.start(label);
        waitFor(() -> label.getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return label;
    }

    /**
     * Unlike ContentTest's version, each round advances the looper's clock by 20 ms, so delayed
     * posts also run. The limit is the same: up to 250 rounds with a 20 ms sleep each, then a
     * final idle and assert.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first, pre-order search that includes the start view itself, so results come in layout
     * order. The loop condition stops at once for views that are not ViewGroups. ContentTest
     * imports this helper too.
     */
    static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /**
     * Returns null when the label has no elements. Otherwise it takes the last LabelView in tree
     * order, which the tests treat as the newest element.
     */
    private static Attr last(LabelFragment label) {
        List<View> views = find(label.getView(), LabelView.class);
        return views.isEmpty() ? null : ((LabelView) views.get(views.size() - 1)).getLabel().getAttr();
    }

    /**
     * Calls the insert panel's click handler with the enum's ordinal as the position and no view,
     * so this relies on the grid listing the types in LabelTypeEnum order. The idle then runs
     * whatever the click posted.
     */
    private static void insert(LabelFragment label, LabelTypeEnum type) {
        InsertView insert = (InsertView) find(label.getView(), InsertView.class).get(0);
        RecyclerView grid = insert.findViewById(R.id.recycler_view);
        insert.onItemClick((BaseQuickAdapter) grid.getAdapter(), null, type.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SupportFragment top() {
        return (SupportFragment) StartTest.top(activity);
    }

    /**
     * Every list page used here keeps its list under the id recycler_view.
     */
    private static RecyclerView list(SupportFragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Each argument is one row at its own index. A null row is skipped and leaves a gap, numbers
     * are stored as doubles (3 becomes 3.0), strings as text, and null cells are left out. Parent
     * folders are created first, because the chat subfolder may not exist yet.
     */
    private static File sheet(File file, Object[]... rows) throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        XSSFSheet sheet = workbook.createSheet();
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == null) {
                continue;
            }
            XSSFRow row = sheet.createRow(i);
            for (int k = 0; k < rows[i].length; k++) {
                if (rows[i][k] instanceof Number) {
                    row.createCell(k).setCellValue(((Number) rows[i][k]).doubleValue());
                } else if (rows[i][k] != null) {
                    row.createCell(k).setCellValue((String) rows[i][k]);
                }
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file;
    }

    /**
     * Returns null if the callback has not run by the time parseExcel returns.
     */
    private static ExcelInfo parse(String key) {
        ExcelInfo[] info = new ExcelInfo[1];
        // a cached file parses at once
        ExcelHelper.parseExcel(key, excelInfo -> info[0] = excelInfo);
        return info[0];
    }

    /**
     * The insert must start ScanKit's scan action. It is answered with RESULT_OK and the HmsScan
     * under ScanUtil.RESULT, and the request is returned so the caller can check its request code.
     */
    private ShadowActivity.IntentForResult scan(LabelFragment label, LabelTypeEnum type, HmsScan result) {
        insert(label, type);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanUtil.ACTION_SCAN, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, result));
        return request;
    }

    @Test
    public void galleryImageGoesOnTheLabel() throws Exception {
        // A 40 by 30 canvas with no other settings is the base for most tests.
        LabelFragment label = editor(new LabelCanvas("t", 1, null, 40, 30));
        insert(label, LabelTypeEnum.Image);
        // Image insertion asks for content through GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 8 by 8 PNG is encoded so that the editor can decode what it reads from the
        // registered content URI.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> last(label) instanceof ImageAttr);
        // The picked image is embedded in the element as a data URI rather than kept as a
        // reference to the content URI.
        assertTrue(((ImageAttr) last(label)).getUrl().startsWith("data:image/"));
    }

    @Test
    public void cloudIconGoesOnTheLabel() throws Exception {
        LabelFragment label = editor(new LabelCanvas("t", 1, null, 40, 30));
        insert(label, LabelTypeEnum.Icon);
        waitFor(() -> main.findFragment(IconListFragment.class) != null
                && main.findFragment(IconListFragment.class).getView() != null);
        RecyclerView icons = list(main.findFragment(IconListFragment.class));
        // The stub offers two icons.
        waitFor(() -> icons.getChildCount() == 2);
        ImageView icon = icons.getChildAt(0).findViewById(R.id.iv_icon);
        // Each icon's tag is set to its image string only once it has loaded, so the click waits
        // for it.
        waitFor(() -> icon.getTag() instanceof String);
        icon.performClick();
        waitFor(() -> top() == label && last(label) instanceof ImageAttr);
        // The element keeps the same string that the list showed.
        assertEquals(icon.getTag(), ((ImageAttr) last(label)).getUrl());
        assertTrue(icon.getTag().toString().startsWith("data:image/svg+xml;base64,"));
        ImageView shown = (ImageView) find(find(label.getView(), LabelView.class).get(0), ImageView.class).get(0);
        // The SVG data is drawn on the label through Picture64Drawable.
        waitFor(() -> shown.getDrawable() instanceof Picture64Drawable);
    }

    @Test
    public void fontIsDownloadedThenApplied() throws Exception {
        LabelFragment label = editor(new LabelCanvas("t", 1, null, 40, 30));
        insert(label, LabelTypeEnum.Text);
        // The font setting lives on the attribute tab of the selected text element.
        label.getView().findViewById(R.id.rb_attr).performClick();
        find(label.getView(), AttributeView.class).get(0).findViewById(R.id.tv_font).performClick();
        // The stub offers one font.
        waitFor(() -> top() instanceof FontListFragment && list(top()).getChildCount() == 1);
        RecyclerView fonts = list(top());
        assertEquals("下载", ((TextView) fonts.getChildAt(0).findViewById(R.id.btn_state)).getText().toString());
        fonts.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a font that is not downloaded only shows a toast, and the editor stays on this
        // list.
        assertEquals("字体包未下载", ShadowToast.getTextOfLatestToast());
        // The state button is what starts the download, and the wait ends when it reads "已下载"
        // (downloaded).
        fonts.getChildAt(0).findViewById(R.id.btn_state).performClick();
        waitFor(() -> "已下载".equals(((TextView) fonts.getChildAt(0).findViewById(R.id.btn_state)).getText().toString()));
        assertTrue(new File(LabelFileHelper.getInstance().getFilePath("font-sans.ttf")).length() > 0);
        fonts.getChildAt(0).performClick();
        waitFor(() -> top() == label);
        TextAttr text = (TextAttr) last(label);
        // The element keeps two values: the family name read from the font and the file name it
        // was stored under.
        assertEquals("DejaVu Sans Mono Oblique", text.getFont());
        assertEquals("font-sans.ttf", text.getFontName());
    }

    @Test
    public void sheetIsUploadedBoundListedAndDeleted() throws Exception {
        // The token is set directly from a raw login, without waiting on CacheManager's login
        // state.
        CacheManager.getInstance().setToken(JSON.parseObject(login()).getString("token"));
        // A header and two data rows are written under the cache's chat folder, as a shared file
        // would arrive.
        File file = sheet(new File(activity.getCacheDir(), "chat/goods.xlsx"),
                new Object[]{"名称", "价格"}, new Object[]{"苹果", 3}, new Object[]{"梨", 4.5});
        LabelFragment label = editor(new LabelCanvas("t", 1, null, 40, 30));
        insert(label, LabelTypeEnum.Text);
        label.getView().findViewById(R.id.rb_attr).performClick();
        AttributeView attributes = (AttributeView) find(label.getView(), AttributeView.class).get(0);
        // Tapping the sheet link opens the list of sheets, and the new intent below is delivered
        // while that list is on top.
        attributes.findViewById(R.id.tv_excel).performClick();
        waitFor(() -> top() instanceof ExcelFragment);
        ExcelFragment sheets = (ExcelFragment) top();
        // the sheet comes back from a chat app, opened with this app
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the import dialog is confirmed, the list shows the one uploaded sheet.
        waitFor(() -> list(sheets).getChildCount() == 1);
        list(sheets).getChildAt(0).performClick();
        // Choosing it returns to the editor with the sheet bound to the static
        // LabelGroup.excelItems.
        waitFor(() -> top() == label && LabelGroup.excelItems != null);
        assertEquals(Arrays.asList("名称", "价格"), LabelGroup.excelItems.getTitle());
        // The header row becomes the titles, so two data rows remain.
        assertEquals(2, LabelGroup.excelItems.getList().size());
        attributes.findViewById(R.id.tv_field).performClick();
        MaterialDialog fields = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is laid out only after this idle, so its first child exists.
        shadowOf(Looper.getMainLooper()).idle();
        fields.getRecyclerView().getChildAt(0).performClick();
        // Binding the first column fills the text with that column's value in the first data row.
        assertEquals("苹果", ((TextAttr) last(label)).getText());

        // The insert tab has to be shown again before insert can find its grid.
        label.getView().findViewById(R.id.rb_insert).performClick();
        insert(label, LabelTypeEnum.Excel);
        waitFor(() -> top() instanceof ExcelFragment && list(top()).getChildCount() == 1);
        RecyclerView rows = list(top());
        // The more button on a row opens a confirmation dialog, and its positive button deletes
        // the sheet.
        rows.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    private String login() throws Exception {
        String[] result = new String[1];
        // Only onSuccess is overridden, and the raw payload is returned for the caller to parse.
        ApiHelper.doOneKeyLogin("carrier", new com.braleto.nlcloudlabel.net.SimpleHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                result[0] = data;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void scannedCodeBecomesAnElementOfItsType() throws Exception {
        LabelFragment label = editor(new LabelCanvas("t", 1, null, 40, 30));
        ShadowActivity.IntentForResult request = scan(label, LabelTypeEnum.Scan,
                new HmsScan("12345670", HmsScan.EAN8_SCAN_TYPE, 0));
        // Plain scanning uses request code 104.
        assertEquals(104, request.requestCode);
        waitFor(() -> top() instanceof ScanResultFragment);
        TabLayout tabs = top().getView().findViewById(R.id.tab_layout);
        // The second tab of the result page is chosen before confirming, and the confirm button is
        // the first Button in the page.
        tabs.getTabAt(1).select();
        find(top().getView(), android.widget.Button.class).get(0).performClick();
        waitFor(() -> top() == label && last(label) instanceof CodeAttr);
        CodeAttr code = (CodeAttr) last(label);
        assertEquals(LabelTypeEnum.BarCode.toString(), code.getName());
        // the scanner's type mask picks the symbology (M1)
        assertEquals(ScanTypeEnum.EAN8.getCodeType(), code.getCodeType());
        assertEquals("12345670", code.getText());

        // Confirmed on the default tab, the scanned text becomes a text element.
        scan(label, LabelTypeEnum.Scan, new HmsScan("苹果", HmsScan.QRCODE_SCAN_TYPE, 0));
        waitFor(() -> top() instanceof ScanResultFragment);
        find(top().getView(), android.widget.Button.class).get(0).performClick();
        waitFor(() -> top() == label && last(label) instanceof TextAttr);
        assertEquals("a scanned text loads back as a text", LabelTypeEnum.Text.toString(), last(label).getName());
    }

    @Test
    public void productScanFillsTheBoundFields() throws Exception {
        LabelCanvas canvas = new LabelCanvas("t", 1, null, 40, 30);
        // The canvas is bound to a sheet with one column and no rows, and its one text element is
        // bound to that column.
        canvas.excelItems = new ExcelInfo();
        canvas.excelItems.setTitle(Collections.singletonList("商品名称"));
        canvas.excelItems.setList(new ArrayList<>());
        TextAttr field = new TextAttr();
        field.setName(LabelTypeEnum.Text.toString());
        field.setTextType(TextAttr.TEXT_TYPE_EXCEL);
        field.setFieldName("商品名称");
        canvas.labels = new ArrayList<>(Collections.singletonList(field));
        LabelFragment label = editor(canvas);
        ShadowActivity.IntentForResult request = scan(label, LabelTypeEnum.ProductScan,
                new HmsScan("6901234567892", HmsScan.EAN13_SCAN_TYPE, HmsScan.ARTICLE_NUMBER_FORM));
        assertEquals(107, request.requestCode);
        waitFor(() -> "矿泉水 550ml".equals(((TextAttr) last(label)).getText()));

        // A QR code with no article-number form is refused with the "请扫描商品码" (please scan a
        // product code) toast.
        scan(label, LabelTypeEnum.ProductScan, new HmsScan("hello", HmsScan.QRCODE_SCAN_TYPE, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请扫描商品码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boundColumnTheRowLacksGivesNoNullText() throws Exception {
        LabelCanvas canvas = new LabelCanvas("t", 1, null, 40, 30);
        // The row has only the name column, while the element is bound to a "产地" (origin) column
        // that the row lacks.
        canvas.supportScan = 1;
        canvas.excelItems = new ExcelInfo();
        canvas.excelItems.setTitle(Collections.singletonList("商品名称"));
        canvas.excelItems.setList(new ArrayList<>(Collections.singletonList(Collections.singletonMap("商品名称", "矿泉水 550ml"))));
        TextAttr field = new TextAttr();
        field.setName(LabelTypeEnum.Text.toString());
        field.data.add(new TextAttr.TextItem(TextAttr.TEXT_TYPE_EXCEL, "", "", "", 1, "产地"));
        canvas.labels = new ArrayList<>(Collections.singletonList(field));
        // a scanned product opens an industry template this way
        main.start(LabelFragment.newInstance(canvas, true));
        waitFor(() -> top() instanceof LabelFragment && last((LabelFragment) top()) != null);
        // The missing column gives the placeholder text instead of a null or the text "null".
        assertEquals("请输入内容", ((TextAttr) last((LabelFragment) top())).getText());
    }

    @Test
    public void productScanWithNoSheetBoundLeavesTheLabel() throws Exception {
        LabelFragment label = editor(new LabelCanvas("t", 1, null, 40, 30));
        scan(label, LabelTypeEnum.ProductScan,
                new HmsScan("6901234567892", HmsScan.EAN13_SCAN_TYPE, HmsScan.ARTICLE_NUMBER_FORM));
        // the lookup answers, and with no sheet to fill the label stays as it was (M12)
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Without a bound sheet, no sheet is set afterwards and no element is added.
        assertNull(LabelGroup.excelItems);
        assertNull(last(label));
    }

    @Test
    public void sheetWithNumbersAndText() throws Exception {
        // Sheets are written under LabelFileHelper's path, so parse finds them as cached files.
        sheet(new File(LabelFileHelper.getInstance().getFilePath("mixed.xlsx")),
                new Object[]{"名称", "数量", "备注"}, new Object[]{"苹果", 3, null}, new Object[]{"梨", 0.5, "甜"});
        ExcelInfo info = parse("mixed.xlsx");
        assertEquals(Arrays.asList("名称", "数量", "备注"), info.getTitle());
        assertEquals("苹果", info.getList().get(0).get("名称"));
        // Numbers come back with two decimals: 3 reads as "3.00" and 0.5 as "0.50".
        assertEquals("3.00", info.getList().get(0).get("数量"));
        assertEquals("0.50", info.getList().get(1).get("数量"));
        assertEquals("甜", info.getList().get(1).get("备注"));
    }

    @Test
    public void sheetWithAnEmptyRowAndAnEmptyCell() throws Exception {
        sheet(new File(LabelFileHelper.getInstance().getFilePath("gaps.xlsx")),
                new Object[]{"名称", "数量", "备注"}, new Object[]{"苹果", 3, "脆"}, null, new Object[]{"梨", null, "甜"});
        ExcelInfo info = parse("gaps.xlsx");
        // The empty row is dropped, so the row with "梨" is at index 1, not 2.
        assertEquals(2, info.getList().size());
        assertEquals("梨", info.getList().get(1).get("名称"));
        // A cell that is missing inside a row reads as an empty string.
        assertEquals("", info.getList().get(1).get("数量"));
        assertEquals("甜", info.getList().get(1).get("备注"));
    }

    @Test
    public void emptySheet() throws Exception {
        sheet(new File(LabelFileHelper.getInstance().getFilePath("empty.xlsx")));
        ExcelInfo info = parse("empty.xlsx");
        // A sheet with no rows gives empty lists rather than null.
        assertTrue(info.getTitle().isEmpty());
        assertTrue(info.getList().isEmpty());
    }

    @Test
    public void scannedTypeOfEachFamily() {
        // Every type in family 1 must map back to itself from its own scan-type value.
        for (ScanTypeEnum type : ScanTypeEnum.getScanTypes().get(1)) {
            assertEquals(type, ScanTypeEnum.getScanTypeEnum(1, type.getScanType()));
        }
        // In family 1 the mask 1 << 9 maps to ITF. In family 0 the mask 1 << 2 maps to DATAMATRIX,
        // and ScanKit's QR code type maps to QRCODE.
        assertEquals(ScanTypeEnum.ITF, ScanTypeEnum.getScanTypeEnum(1, 1 << 9));
        assertEquals(ScanTypeEnum.DATAMATRIX, ScanTypeEnum.getScanTypeEnum(0, 1 << 2));
        assertEquals(ScanTypeEnum.QRCODE, ScanTypeEnum.getScanTypeEnum(0, HmsScan.QRCODE_SCAN_TYPE));
    }
}
