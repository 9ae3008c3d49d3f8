/*
 * Scans for nearby Bluetooth printers, lists those whose names match the accepted models, and
 * connects to the one the user taps. One broadcast receiver, registered for found-device and
 * discovery-finished events when the view is set up, fills the list and resets the search button.
 * In onDestroy it is unregistered and discovery is cancelled. Tapping an item creates the printer
 * for it and runs the connection on a background executor, closing the screen on success.
 */
package com.braleto.nlcloudlabel.ui;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.PrinterListAdapter;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.databinding.FragmentPrinterListBinding;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.net.SingleThreadExecutor;

/**
 * Lint's missing-permission check is silenced; both callers shown start this screen only inside a
 * requestPermission callback for location permissions.
 */
@SuppressLint("MissingPermission")
public class PrinterListFragment extends BaseSimpleFragment<FragmentPrinterListBinding>
        implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private PrinterListAdapter adapter;
    private BluetoothAdapter defaultAdapter;

    public static PrinterListFragment newInstance() {
        Bundle args = new Bundle();
        PrinterListFragment fragment = new PrinterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean initTitle(AppToolbar appToolbar) {
        appToolbar.showBottomLine(true);
        return super.initTitle(appToolbar);
    }

    @Override
    protected void initView(View view) {
        T.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new PrinterListAdapter();
        adapter.setOnItemClickListener(this);
        T.recyclerView.setAdapter(adapter);

        T.setOnClickListener(this);

        // The system Bluetooth adapter used for every discovery start and cancel here.
        defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        initBluetooth();
    }

    private void initBluetooth() {
        // 注册用以接收到已搜索到的bluetoothDevice的receiver
        IntentFilter found = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered for both actions; the single unregisterReceiver call in
        // onDestroy removes both filters.
        _mActivity.registerReceiver(mReceiver, found);

        // 注册搜索完成时的receiver
        IntentFilter finished = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        _mActivity.registerReceiver(mReceiver, finished);

        // Discovery starts as soon as the list is shown, without a tap on search.
        discovery();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 当discovery发现了一个设备
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 从intent中获取设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only names passing the filter are listed, each address once.
                if (filterBluetoothDevice(device) && !isListed(device.getAddress())) {
                    // 讲设备名称和地址放入到list中，并通知改变
                    PrinterItem printer = new PrinterItem(device.getName(), device.getAddress());
                    adapter.addData(printer);
                }

                // 当一次搜索完成时
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                T.btnSearch.complete(false);
            }
        }
    };

    private boolean filterBluetoothDevice(BluetoothDevice device) {
        // Accepts a non-empty name that, after trimming, starts with one of the two model prefixes
        // and contains no BLE anywhere, e.g. M50D-01 passes and M50D-BLE is dropped.
        return !TextUtils.isEmpty(device.getName()) && (device.getName().trim().startsWith("M50D") || device.getName().trim().startsWith("HS-Z4D-U/B")) && !device.getName().contains("BLE");
    }

    private boolean isListed(String address) {
        // A linear scan over the listed items, needed because discovery can report the same
        // address more than once.
        for (PrinterItem item : adapter.getData()) {
            if (TextUtils.equals(item.getDevicesAddress(), address)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PrinterItem item = (PrinterItem) adapter.getItem(position);
        if (item != null) {
            // The printer is created from the item before the connection attempt uses it.
            PrinterHelper.createPrinter(item);
            connect(item);
        }
    }

    private void connect(PrinterItem item) {
        // Shown here and dismissed in onCompleted whatever the outcome.
        showProgressDialog("连接中...");
        SingleThreadExecutor.getInstance().execute(new SingleThreadExecutor.NimTask<Boolean>() {
            @Override
            public Boolean runInBackground() {
                return PrinterHelper.connect(item);
            }

            @Override
            public void onCompleted(Boolean aBoolean) {
                // null when the connect threw
                aBoolean = Boolean.TRUE.equals(aBoolean);
                dismissProgressDialog();
                if (aBoolean) {
                    // On success the screen is popped, returning to the fragment that opened it.
                    pop();
                }
                ToastUtil.showToast(aBoolean ? "连接成功" : "连接失败", aBoolean);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search) {
            discovery();
        }
    }

    private void discovery() {
        // A running scan is cancelled and its button reset first, so each search tap restarts
        // discovery from scratch.
        post(() -> {
            //检查当前是否处在搜寻的状态
            if (defaultAdapter.isDiscovering()) {
                //停止搜寻设备
                defaultAdapter.cancelDiscovery();
                T.btnSearch.cancel();
            }

            //开始真正的搜寻
            defaultAdapter.startDiscovery();
            T.btnSearch.start();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any scan still running before the receiver is removed.
        defaultAdapter.cancelDiscovery();
        _mActivity.unregisterReceiver(mReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_printer_list;
    }

    @Override
    protected String setupTitle() {
        return "连接打印机";
    }
}
