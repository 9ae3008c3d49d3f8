package com.braleto.nlcloudlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.support.SupportFragment;
import com.braleto.nlcloudlabel.bean.PaperInfo;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.ui.PrinterListFragment;
import com.braleto.nlcloudlabel.ui.PrinterSettingFragment;
import com.braleto.printerstub.PrinterDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

    private String received() {
        return new String(device.received(), StandardCharsets.ISO_8859_1);
    }

    private static Bitmap page(int topColor) {
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, Color.WHITE);
        Arrays.fill(pixels, 0, 16 * 8, topColor);
        return Bitmap.createBitmap(pixels, 16, 16, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void listsFoundPrintersOnceAndConnectsTheTappedOne() throws Exception {
        CacheManager.getInstance().setPolicyFlag(true);
        MainActivity activity = StartTest.launch();
        ((SupportFragment) StartTest.top(activity)).start(PrinterListFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        PrinterListFragment list = (PrinterListFragment) StartTest.top(activity);
        String[][] found = {{M50D, MAC}, {"M50D BLE", "00:11:22:33:44:56"}, {"Headset", "00:11:22:33:44:57"}, {M50D, MAC}};
        for (String[] printer : found) {
            BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printer[1]);
            shadowOf(d).setName(printer[0]);
            activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        list.onItemClick((BaseQuickAdapter) rows.getAdapter(), null, 0);
        await(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrinterHelper.isConnect());
        assertEquals(M50D, PrinterHelper.getPrinter().getDevicesName());
        assertTrue(StartTest.top(activity) != list);
        assertEquals(0, device.received().length);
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
    public void m50dPrintsEachPageAsAJob() throws Exception {
        connect(M50D);
        PrinterHelper.print(Arrays.asList(page(Color.BLACK), page(Color.BLACK)));
        await(() -> received().endsWith("\u001Fr\u0050"));
        String job = "\u001Fs\u001F\u0010\u0000\u0002\u0000\u0010";
        String s = received();
        assertTrue(s.startsWith("\u001Fq\u0020\u0020\u001Fr\u0051" + job));
        assertEquals(2, s.split(job, -1).length - 1);
        assertTrue(s.contains("\u001Ft\u0020\u0000\u001Fu"));
        await(() -> "打印成功".equals(ShadowToast.getTextOfLatestToast()));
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
        CacheManager.getInstance().setPolicyFlag(true);
        MainActivity activity = StartTest.launch();
        ((SupportFragment) StartTest.top(activity)).start(PrinterSettingFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        PrinterSettingFragment settings = (PrinterSettingFragment) StartTest.top(activity);
        View view = settings.requireView();
        assertEquals(M50D, ((TextView) view.findViewById(R.id.tv_devices_name)).getText().toString());
        // the printer's density 10 is 中; tabs follow the title at child 0
        ViewGroup density = view.findViewById(R.id.options_print_density);
        await(() -> density.getChildAt(2).isSelected());
        density.getChildAt(3).performClick();
        ((ViewGroup) view.findViewById(R.id.options_print_direction)).getChildAt(2).performClick();
        assertEquals(1, CacheManager.getInstance().getPrintDirection());
        view.findViewById(R.id.tv_disconnect).performClick();
        await(() -> StartTest.top(activity) != settings);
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
    public void refusedConnectionFails() throws IOException {
        socket.close();
        for (String name : new String[]{M50D, HS}) {
            PrinterItem item = new PrinterItem(name, MAC);
            PrinterHelper.createPrinter(item);
            assertFalse(name, PrinterHelper.connect(item));
        }
    }
}
