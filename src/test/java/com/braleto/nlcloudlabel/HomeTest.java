/*
 * Runs the Home and template screens against a fresh CloudServer for each test. Each test decides
 * when to launch MainActivity, so it can sign in and save templates through ApiHelper's calls
 * beforehand. await advances the main looper while answers arrive from server threads. find()
 * walks the fragment tree for a visible fragment, and list() forces a layout so rows get view
 * holders. Scans are answered by feeding an HmsScan result back to the activity. The printer test
 * connects a PrinterDevice stub through Robolectric's Bluetooth shadows.
 */
package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.braleto.cloudstub.CloudServer;
import com.braleto.printerstub.PrinterDevice;
import com.braleto.nlcloudlabel.bean.FileOssUrl;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;
import com.braleto.nlcloudlabel.ui.BrowserFragment;
import com.braleto.nlcloudlabel.ui.HomeFragment;
import com.braleto.nlcloudlabel.ui.IndustryFragment;
import com.braleto.nlcloudlabel.ui.IndustryListFragment;
import com.braleto.nlcloudlabel.ui.LabelFragment;
import com.braleto.nlcloudlabel.ui.LabelPreFragment;
import com.braleto.nlcloudlabel.ui.MainFragment;
import com.braleto.nlcloudlabel.ui.TemplateFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Home and templates against the replacement server: banners, recent labels, my and official
 * templates, industry templates for a scanned product, templates for the printer's paper.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private CloudServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        server = CloudServer.start(0);
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        CacheManager.getInstance().setPolicyFlag(true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the URL of a stopped server does not carry over past this test.
        System.clearProperty(ApiHelper.KEY_BASE_URL);
    }

    /** The server answers on its own threads: runs the main looper until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 20 ms sleep; the final check runs once
        // more, so a condition met on the last round still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void launch() {
        // setup() takes the activity through create, start and resume; then 1.5 s of looper time
        // lets its startup work finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private void signIn() throws InterruptedException {
        // Only onSuccess is overridden, so a failed login never sets the token and the await below
        // times out.
        ApiHelper.doOneKeyLogin("carrier-token", new SimpleHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                CacheManager.getInstance().setToken(JSON.parseObject(data).getString("token"));
            }
        });
        await(() -> CacheManager.getInstance().isLogin());
    }

    /** Saves a template of the signed-in user, as the editor does. */
    private static LabelItem save(String name, int width) throws IOException {
        // Uploads a canvas file with no labels to the upload URL, then creates the template record
        // that points to the file's key; the height is always 30.
        FileOssUrl file = ApiHelper.doGetUploadUrlSync("label");
        ApiHelper.doUploadFileByOssSync(("{\"name\":\"" + name + "\",\"rowNumber\":1,\"width\":" + width
                + ",\"height\":30,\"labels\":[]}").getBytes(), file.getUrl());
        return ApiHelper.doCreateTemplate(name, null, file.getKey(), width, 30);
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            // Returns a visible instance found at this level; otherwise it searches that
            // fragment's child manager, so the first match is found depth-first in manager order.
            F found = cls.isInstance(f) && f.isVisible() ? cls.cast(f) : find(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <F extends Fragment> F find(Class<F> cls) throws InterruptedException {
        // Waits for the fragment, then searches again, because await gives back no value.
        await(() -> find(activity.getSupportFragmentManager(), cls) != null);
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        RecyclerView recyclerView = fragment.getView().findViewById(id);
        // A measure spec of 0 is UNSPECIFIED; laying out over 1080 by 1920 px makes the
        // RecyclerView bind its rows.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    private static int count(RecyclerView recyclerView) {
        return ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData().size();
    }

    private static LabelItem item(RecyclerView recyclerView, int position) {
        return (LabelItem) ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getItem(position);
    }

    /** Taps a child view of the row at position. */
    private static void tap(RecyclerView recyclerView, int position, int id) {
        // An id of 0 clicks the whole row instead of a child view.
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The canvas the editor was opened with. */
    private LabelCanvas openedCanvas() throws InterruptedException {
        await(() -> top() instanceof LabelFragment);
        // Reads the canvas straight from the fragment arguments under the editor's key.
        return (LabelCanvas) top().getArguments().getSerializable("key_label_canvas");
    }

    private static Dialog sheetAction(int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        // After the click, the latest dialog is the one that the sheet action opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannersLoadAndOpenTheirPage() throws Exception {
        launch();
        Banner banner = find(HomeFragment.class).getView().findViewById(R.id.banner);
        // The banner list is expected to come back from the server with 2 entries.
        await(() -> banner.getRealCount() == 2);
        // Child 0 of the ViewPager2 is the RecyclerView that holds its pages; it is laid out by
        // hand so page 0 exists to click.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 400);
        pages.getChildAt(0).performClick();
        await(() -> top() instanceof BrowserFragment);
    }

    @Test
    public void recentLabelsOpenInTheEditor() throws Exception {
        signIn();
        save("瓶贴", 40);
        LabelItem wide = save("箱贴", 100);
        launch();
        HomeFragment home = find(HomeFragment.class);
        RecyclerView recent = list(home, R.id.recycler_recent);
        // Every size is listed, not only labels 1 to 40 mm wide; the last used comes first.
        await(() -> count(recent) == 2);
        // Row 0 is the last saved template, the 100 mm one.
        tap(recent, 0, 0);
        LabelCanvas canvas = openedCanvas();
        assertEquals(wide.getId(), canvas.id);
        assertEquals("箱贴", canvas.name);
    }

    @Test
    public void recentSheetRenamesSharesAndRemoves() throws Exception {
        signIn();
        save("瓶贴", 40);
        launch();
        RecyclerView recent = list(find(HomeFragment.class), R.id.recycler_recent);
        await(() -> count(recent) == 1);
        tap(recent, 0, R.id.iv_more);
        MaterialDialog rename = (MaterialDialog) sheetAction(R.id.tv_rename);
        rename.getInputEditText().setText("新瓶贴");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "新瓶贴".equals(item(recent, 0).getName()));

        tap(recent, 0, R.id.iv_more);
        sheetAction(R.id.tv_share);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog shows its code as a bitmap.
        assertTrue(((ImageView) share.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        share.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        tap(recent, 0, R.id.iv_more);
        MaterialDialog confirm = (MaterialDialog) sheetAction(R.id.tv_delete);
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> count(recent) == 0);
    }

    @Test
    public void recentListFailsForASignedOutUserAndStaysEmpty() throws Exception {
        launch();
        HomeFragment home = find(HomeFragment.class);
        // Without sign-in, the recent list request fails; the state layout reaches state 1 and the
        // list stays empty.
        await(() -> home.getSateLayout().getState() == 1);
        assertEquals(0, count(list(home, R.id.recycler_recent)));
    }

    private TemplateFragment documentTab() throws InterruptedException {
        launch();
        ((android.view.ViewGroup) activity.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(TemplateFragment.class);
    }

    private static void search(TemplateFragment templates, String name) {
        EditText search = templates.getView().findViewById(R.id.edit_search);
        search.setText(name);
        // Setting the text alone does not search; the search editor action starts it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void myTemplatesPageSearchFilterAndOpen() throws Exception {
        signIn();
        // Eleven templates here plus one below make 12: a first page of 10, then 2 more on load.
        for (int i = 0; i < 11; i++) {
            save("模版" + i, 40);
        }
        LabelItem wide = save("宽标签", 100);
        TemplateFragment templates = documentTab();
        RecyclerView grid = list(templates, R.id.recycler_view);
        SmartRefreshLayout layout = templates.getView().findViewById(R.id.refresh_layout);
        await(() -> count(grid) == 10);
        layout.autoLoadMore();
        await(() -> count(grid) == 12);
        // Past the last page nothing more is added and the footer refuses to load.
        layout.autoLoadMore();
        // With no further page, the layout returns to idle and autoLoadMore() returns false.
        await(() -> layout.getState() == RefreshState.None && !layout.autoLoadMore());
        assertEquals(12, count(grid));

        // Only one name contains the search text, so the grid holds just the wide template.
        search(templates, "宽");
        await(() -> count(grid) == 1);
        search(templates, "");
        await(() -> count(grid) == 10);
        // Clearing the search starts again from page one, so loading more is allowed again.
        assertTrue("a new search pages again", layout.autoLoadMore());
        await(() -> count(grid) == 12);
        ArrayList<View> sizeTab = new ArrayList<>();
        templates.getView().findViewsWithText(sizeTab, "81-120mm", View.FIND_VIEWS_WITH_TEXT);
        ((View) sizeTab.get(0).getParent()).performClick();
        await(() -> count(grid) == 1);
        tap(grid, 0, 0);
        assertEquals(wide.getId(), openedCanvas().id);
    }

    @Test
    public void myTemplatesSheetRenamesAndDeletesToEmpty() throws Exception {
        signIn();
        save("瓶贴", 40);
        TemplateFragment templates = documentTab();
        RecyclerView grid = list(templates, R.id.recycler_view);
        await(() -> count(grid) == 1);
        tap(grid, 0, R.id.iv_more);
        MaterialDialog rename = (MaterialDialog) sheetAction(R.id.tv_rename);
        rename.getInputEditText().setText("新瓶贴");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "新瓶贴".equals(item(grid, 0).getName()));

        // list() is called again so the renamed row is laid out before its more button is tapped.
        tap(list(templates, R.id.recycler_view), 0, R.id.iv_more);
        ((MaterialDialog) sheetAction(R.id.tv_delete)).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> templates.getSateLayout().getState() == 3);
    }

    @Test
    public void myTemplatesFailedLoadShowsTheError() throws Exception {
        signIn();
        server.stop();
        TemplateFragment templates = documentTab();
        await(() -> templates.getSateLayout().getState() == 2);
    }

    @Test
    public void officialTemplatesByCategoryOpenAsNewLabels() throws Exception {
        // The second fragment beside the first templates page is taken as the official templates
        // page.
        TemplateFragment official = (TemplateFragment) documentTab().getParentFragmentManager().getFragments().get(1);
        TabLayout categories = official.getView().findViewById(R.id.tab_layout);
        RecyclerView grid = list(official, R.id.recycler_view);
        // 全部 is asked for twice, by the first tab's listener and by the categories answer: both
        // answers land before a category is picked, or the later one puts all templates back.
        int[] answers = {0};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Waits for 4 category tabs, both answers for all templates, and the 3 templates they
        // list.
        await(() -> categories.getTabCount() == 4 && answers[0] == 2 && count(grid) == 3);
        assertEquals("全部", categories.getTabAt(0).getText().toString());
        categories.getTabAt(1).select();
        await(() -> count(grid) == 1);
        tap(grid, 0, 0);
        LabelCanvas canvas = openedCanvas();
        // An id of 0 means it opens as a new label, and this template supports scanning.
        assertEquals(0, canvas.id);
        assertEquals(1, canvas.supportScan);
        assertEquals("食品标签", canvas.name);
        // The first label's text may be filled in after the editor opens, so it is awaited.
        await(() -> "商品名称".equals(((TextAttr) canvas.labels.get(0)).getText()));
    }

    /** Taps a scan button of Home and answers the scan with value. */
    private void scan(int button, String value) throws InterruptedException {
        // The permissions are granted first so the button goes straight to starting the scan for a
        // result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        find(HomeFragment.class).getView().findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The scan result is built from the given value and returned to the activity as if the
        // scan screen had answered it.
        Intent result = new Intent().putExtra(ScanUtil.RESULT, new HmsScan(value, HmsScan.EAN13_SCAN_TYPE, HmsScan.ARTICLE_NUMBER_FORM));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void sharedTemplateScannedOpensAsNewLabel() throws Exception {
        signIn();
        LabelItem item = save("瓶贴", 40);
        launch();
        // The JSON of a saved item, scanned, opens that template as a new label with id 0.
        scan(R.id.iv_scan, JSON.toJSONString(item));
        LabelCanvas canvas = openedCanvas();
        assertEquals(0, canvas.id);
        assertEquals("瓶贴", canvas.name);
    }

    @Test
    public void scannedProductFillsAnIndustryTemplate() throws Exception {
        signIn();
        launch();
        scan(R.id.tv_goods_printing, "6901234567892");
        await(() -> top() instanceof IndustryFragment);
        TabLayout categories = top().getView().findViewById(R.id.tab_layout);
        await(() -> categories.getTabCount() == 2);
        RecyclerView grid = list(find(IndustryListFragment.class), R.id.recycler_view);
        await(() -> count(grid) == 1);
        tap(grid, 0, 0);
        LabelCanvas canvas = openedCanvas();
        // An official template opens as a new label: saving creates the user's own.
        assertEquals(0, canvas.id);
        // The scanned product's name fills the first row of the template's item table.
        assertEquals("矿泉水 550ml", canvas.excelItems.getList().get(0).get("商品名称"));
        assertTrue(top().getArguments().getBoolean("key_is_scan"));
    }

    @Test
    public void paperInThePrinterListsTemplatesOfItsSize() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        String mac = "00:11:22:33:44:55";
        // Robolectric's Bluetooth shadows provide the socket; the PrinterDevice stub reads what
        // the app writes and feeds back its replies.
        BluetoothSocket socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(UUID.randomUUID());
        PrinterDevice device = new PrinterDevice(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        device.start();
        PrinterItem printer = new PrinterItem("M50D-1234", mac);
        PrinterHelper.createPrinter(printer);
        assertTrue(PrinterHelper.connect(printer));
        signIn();
        launch();
        // The printer reports 40*30 mm paper; its card opens the templates of that size.
        View card = find(HomeFragment.class).getView().findViewById(R.id.constrain_layout);
        await(() -> card.getVisibility() == View.VISIBLE);
        // The observer count is taken before the card opens any pages, to check that leaving them
        // removes what they added to the activity's lifecycle.
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
        card.performClick();
        await(() -> top() instanceof LabelPreFragment);
        TabLayout categories = top().getView().findViewById(R.id.tab_layout);
        await(() -> categories.getTabCount() == 1);
        assertEquals("零售", categories.getTabAt(0).getText().toString());
        RecyclerView grid = list(find(IndustryListFragment.class), R.id.recycler_view);
        await(() -> count(grid) == 1);
        assertEquals("价签", item(grid, 0).getName());

        // Left, the pages go with it; disconnected, Home hides the card until the paper is reported again.
        PrinterHelper.disconnect(() -> { });
        await(() -> !PrinterHelper.isConnect());
        activity.onBackPressed();
        await(() -> top() instanceof MainFragment && card.getVisibility() == View.GONE);
        assertEquals(observers, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        device.stop();
        // the same printer again, on a new socket
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(UUID.randomUUID());
        device = new PrinterDevice(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        device.start();
        assertTrue(PrinterHelper.connect(printer));
        ViewGroup tabs = top().getView().findViewById(R.id.ll_tabs);
        // Switching to another tab and back makes Home show the card again once the reconnected
        // printer reports its paper.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        await(() -> card.getVisibility() == View.VISIBLE);
        PrinterHelper.disconnect(() -> { });
        device.stop();
    }
}
