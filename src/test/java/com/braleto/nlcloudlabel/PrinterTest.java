package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.support.SupportFragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braleto.nlcloudlabel.adapter.PrintPreviewAdapter2;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.bean.PaperInfo;
import com.braleto.nlcloudlabel.bean.PrintInfo;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.ui.PhotoPrintFragment;
import com.braleto.nlcloudlabel.ui.PrintFragment;
import com.braleto.nlcloudlabel.ui.PrinterListFragment;
import com.braleto.nlcloudlabel.ui.PrinterSettingFragment;
import com.braleto.nlcloudlabel.widget.label.LabelGroup;
import com.braleto.printerstub.PrinterDevice;
import com.yp.sdk.BluetoothPrinter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The printer jobs against the printer stand-in on the other end of the Bluetooth socket.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterTest {

    private static final String MAC = "00:11:22:33:44:55";
    private static final String M50D = "M50D-1234";
    private static final String HS = "HS-Z4D-U/B 01";
    private BluetoothSocket socket;
    private PrinterDevice device;
    /** What the printer had received before the page under test opened; Home's status query is in it. */
    private int mark;

    @Before
    public void attachPrinter() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // every RFCOMM socket of the run is this one
        socket = adapter.getRemoteDevice(MAC).createRfcommSocketToServiceRecord(UUID.randomUUID());
        device = new PrinterDevice(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        device.start();
    }

    @After
    public void detachPrinter() {
        device.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void connect(String name) {
        PrinterItem item = new PrinterItem(name, MAC);
        PrinterHelper.createPrinter(item);
        assertTrue(PrinterHelper.connect(item));
        assertTrue(PrinterHelper.isConnect());
    }

    private SupportFragment open(SupportFragment page) throws InterruptedException {
        CacheManager.getInstance().setPolicyFlag(true);
        MainActivity activity = StartTest.launch();
        // let Home's status queries and their replies settle
        for (int still = 0; still < 3; ) {
            int before = device.received().length;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(100);
            still = device.received().length == before ? still + 1 : 0;
        }
        mark = device.received().length;
        ((SupportFragment) StartTest.top(activity)).start(page);
        shadowOf(Looper.getMainLooper()).idle();
        return (SupportFragment) StartTest.top(activity);
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static PrintInfo printInfo() {
        PrintInfo info = new PrintInfo();
        info.setName("label");
        info.setRowNumber(2);
        info.setWidth(40);
        info.setHeight(30);
        info.setBitmap(png(page(Color.BLACK)));
        info.setAttrs(new ArrayList<>());
        return info;
    }

    private int count(String part) {
        String s = received();
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    private String received() {
        byte[] all = device.received();
        return new String(all, mark, all.length - mark, StandardCharsets.ISO_8859_1);
    }

    private static Bitmap page(int topColor) {
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, Color.WHITE);
        Arrays.fill(pixels, 0, 16 * 8, topColor);
        return Bitmap.createBitmap(pixels, 16, 16, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void listsFoundPrintersOnceAndConnectsTheTappedOne() throws Exception {
        PrinterListFragment list = (PrinterListFragment) open(PrinterListFragment.newInstance());
        String[][] found = {{M50D, MAC}, {"M50D BLE", "00:11:22:33:44:56"}, {"Headset", "00:11:22:33:44:57"}, {M50D, MAC}};
        for (String[] printer : found) {
            BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printer[1]);
            shadowOf(d).setName(printer[0]);
            list.requireActivity().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        list.onItemClick((BaseQuickAdapter) rows.getAdapter(), null, 0);
        await(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrinterHelper.isConnect());
        assertEquals(M50D, PrinterHelper.getPrinter().getDevicesName());
        assertFalse(list.isAdded());
    }

    @Test
    public void m50dReportsBatteryAndPaper() throws Exception {
        List<PaperInfo> papers = new ArrayList<>();
        PrinterHelper.setOnPaperCallback(papers::add);
        connect(M50D);
        String[] battery = new String[1];
        PrinterHelper.getElectricity((success, result) -> battery[0] = result);
        await(() -> !papers.isEmpty());
        assertEquals("80", battery[0]);
        assertEquals("40*30 白色", papers.get(0).width + "*" + papers.get(0).height + " " + papers.get(0).getPaperType());
        // battery query, then the paper query with the key
        assertEquals("\u001Fv\u001Fx5863\0\0", received());
    }

    @Test
    public void m50dUnreadablePaperLowersTheDensity() throws Exception {
        device.paper = "label";
        connect(M50D);
        PrinterHelper.getElectricity((success, result) -> { });
        await(() -> device.density == 4);
    }

    @Test
    public void printsCopiesTwoAcrossWithTheGap() throws Exception {
        connect(M50D);
        View view = open(PrintFragment.newInstance(printInfo())).requireView();
        ViewGroup copies = view.findViewById(R.id.asv_print_number);
        copies.getChildAt(2).performClick();
        copies.getChildAt(2).performClick();
        view.findViewById(R.id.btn_print).performClick();
        await(() -> received().endsWith("\u001Ft\u0020\u0000\u001Fu\u001Fr\u0050"));
        // paper type and position once, then 3 copies 2 across: two jobs of 2 * 320 dots and a
        // 2 mm gap, 82 bytes a row, 240 rows
        String job = "\u001Fs\u001F\u0010\u0000\u0052\u0000\u00F0";
        assertTrue(received().startsWith("\u001Fq\u0020\u0020\u001Fr\u0051" + job));
        assertEquals(2, count(job));
        await(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageRangeStaysInsideTheSheet() throws Exception {
        PrintInfo info = printInfo();
        ExcelInfo sheet = new ExcelInfo();
        sheet.setList(Arrays.asList(new HashMap<>(), new HashMap<>(), new HashMap<>()));
        info.setExcelItems(sheet);
        View view = open(PrintFragment.newInstance(info)).requireView();
        enter(view, R.id.tv_range_end, "9");
        enter(view, R.id.tv_range_start, "2.5");
        assertEquals("2", ((TextView) view.findViewById(R.id.tv_range_start)).getText().toString());
        assertEquals("3", ((TextView) view.findViewById(R.id.tv_range_end)).getText().toString());
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private static void enter(View view, int id, String text) {
        view.findViewById(id).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void printsAPickedPhotoAtItsSize() throws Exception {
        connect(M50D);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), png(page(Color.WHITE)));
        SupportFragment page = open(PhotoPrintFragment.newInstance());
        page.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View view = page.requireView();
        ((ViewGroup) view.findViewById(R.id.asv_row_number)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btn_print).performClick();
        // 2 copies of 40 x 30 mm: 40 bytes a row, 240 rows
        String header = "\u001Fs\u001F\u0010\u0000\u0028\u0000\u00F0";
        await(() -> count(header) == 2);
        // a square white picture in the wider view: the raster's trailing sum of dots is 0
        String s = received();
        int at = s.indexOf(header) + header.length();
        int length = s.charAt(at) << 24 | s.charAt(at + 1) << 16 | s.charAt(at + 2) << 8 | s.charAt(at + 3);
        assertEquals("white around the picture", 0, s.charAt(at + 4 + length) << 8 | s.charAt(at + 5 + length));
    }

    @Test
    public void m50dStatusRepliesShowTheirMessages() throws Exception {
        connect(M50D);
        String[] messages = {"纸舱盖开", "缺纸", "电池电压过低", "打印头过热"};
        for (int i = 0; i < messages.length; i++) {
            device.coverOpen = i == 0;
            device.noPaper = i == 1;
            device.lowBattery = i == 2;
            device.overheat = i == 3;
            PrinterHelper.print(Collections.singletonList(page(Color.BLACK)));
            String message = messages[i];
            await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void settingsShowAndSetDensityAndDisconnect() throws Exception {
        connect(M50D);
        SupportFragment settings = open(PrinterSettingFragment.newInstance());
        View view = settings.requireView();
        assertEquals(M50D, ((TextView) view.findViewById(R.id.tv_devices_name)).getText().toString());
        assertNotNull("the device picture", ((ImageView) view.findViewById(R.id.iv_devices)).getDrawable());
        // the printer's density 10 is 中; tabs follow the title at child 0
        ViewGroup density = view.findViewById(R.id.options_print_density);
        await(() -> density.getChildAt(2).isSelected());
        density.getChildAt(3).performClick();
        ((ViewGroup) view.findViewById(R.id.options_print_direction)).getChildAt(2).performClick();
        assertEquals(1, CacheManager.getInstance().getPrintDirection());
        view.findViewById(R.id.tv_disconnect).performClick();
        await(() -> !settings.isAdded());
        assertFalse(PrinterHelper.isConnect());
        assertEquals("\u001Fw\u001Fp\u0001\u000E", received());
    }

    @Test
    public void hsPrintsTsplTurnedOverWhenSet() throws Exception {
        connect(HS);
        CacheManager.getInstance().setPrintDirection(1);
        PrinterHelper.print(Collections.singletonList(page(Color.BLACK)));
        await(() -> received().endsWith("PRINT 1,1\r\n"));
        // white dots are 1; the black top half is printed at the bottom
        String raster = new String(new char[16]).replace("\0", "\u00FF") + new String(new char[16]);
        assertEquals("SIZE 2 mm,2 mm\r\nGAP 2 mm,0 mm\r\nCLS\r\nBITMAP 0,0,2,16,0," + raster + "\r\nPRINT 1,1\r\n", received());
        boolean[] disconnected = new boolean[1];
        PrinterHelper.disconnect(() -> disconnected[0] = true);
        assertTrue(disconnected[0]);
        assertFalse(PrinterHelper.isConnect());
    }

    @Test
    public void releasedPrinterStopsListeningToBluetooth() {
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        BluetoothPrinter printer = new BluetoothPrinter(RuntimeEnvironment.getApplication(), null);
        printer.release();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void previewPagesOfSerializedLabelsAreLabelGroups() {
        CacheManager.getInstance().setPolicyFlag(true);
        MainActivity activity = StartTest.launch();
        RecyclerView pages = new RecyclerView(activity);
        pages.setLayoutManager(new LinearLayoutManager(activity));
        PrintPreviewAdapter2 adapter = new PrintPreviewAdapter2();
        pages.setAdapter(adapter);
        adapter.replaceData(Collections.singletonList("{\"name\":\"t\",\"rowNumber\":1,\"width\":40,\"height\":30,\"labels\":[]}"));
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        assertTrue(pages.getChildAt(0) instanceof LabelGroup);
    }

    @Test
    public void refusedConnectionFails() throws IOException {
        socket.close();
        for (String name : new String[]{M50D, HS}) {
            PrinterItem item = new PrinterItem(name, MAC);
            PrinterHelper.createPrinter(item);
            assertFalse(name, PrinterHelper.connect(item));
        }
    }
}
