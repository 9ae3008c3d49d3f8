/*
 * Hosts the page stack in fl_container, starting it with the splash page on a fresh launch, and
 * routes two kinds of outside input into the pages. Scan results for request codes 100 and 101
 * either look a barcode up and open the industry page, or download a shared label file and open it
 * in the label editor. Both next pages are started from the fragment currently shown in the
 * container. A VIEW intent delivered to the running activity copies its file into the cache and
 * passes the copy to each ExcelFragment present for upload.
 */
package com.braleto.nlcloudlabel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.braleto.app.BaseActivity;
import com.braleto.app.support.SupportFragment;
import com.braleto.app.utils.ToastUtil;
import com.braleto.app.utils.file.FileIOUtils;
import com.braleto.nlcloudlabel.bean.LabelItem;
import com.braleto.nlcloudlabel.bean.ProductEntry;
import com.braleto.nlcloudlabel.net.ApiHelper;
import com.braleto.nlcloudlabel.net.SimpleHttpCallBack;
import com.braleto.nlcloudlabel.ui.ExcelFragment;
import com.braleto.nlcloudlabel.ui.IndustryFragment;
import com.braleto.nlcloudlabel.ui.LabelFragment;
import com.braleto.nlcloudlabel.ui.SplashFragment;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.File;

/**
 * The launcher: the splash is the root of the page stack.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the stack itself, so adding the splash
        // again would duplicate it.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SplashFragment.newInstance());
        }
    }

    /**
     * The home page's scans, started on this activity: 100 (商品打印) looks the product up and opens
     * its industry templates, 101 opens the template shared as a QR code (ShareDialog).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, results without data and any other request code are ignored.
        if (resultCode != RESULT_OK || data == null || (requestCode != 100 && requestCode != 101)) {
            return;
        }
        // The scan kit returns an HmsScan under ScanUtil.RESULT; originalValue is the raw decoded
        // text.
        String value = ((HmsScan) data.getParcelableExtra(ScanUtil.RESULT)).originalValue;
        // The fragment in the container is the page on screen. It owns the callback and starts the
        // next page.
        SupportFragment top = (SupportFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (requestCode == 100) {
            ApiHelper.doQueryProductByCode(value, new SimpleHttpCallBack(top) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // The product lies under the "showapi_res_body" field as a JSON string. If
                    // that field is missing, parsing gives null and the not-found toast is shown.
                    ProductEntry entry = JSON.parseObject(JSON.parseObject(result).getString("showapi_res_body"), ProductEntry.class);
                    if (entry == null) {
                        ToastUtil.showToast("未查询到该商品", false);
                    } else {
                        top.start(IndustryFragment.newInstance(entry));
                    }
                }
            });
        } else if (value.startsWith("{")) {
            LabelItem item = JSON.parseObject(value, LabelItem.class);
            // The label file is fetched by the shared item's file key while a download message is
            // shown.
            ApiHelper.doFetchLabelFile(item.getFileKey(), new SimpleHttpCallBack(top, "正在下载模版文件...") {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // Opened as a new label: the sharer's template id stays with the sharer.
                    LabelCanvas labelCanvas = LabelUtils.convert2LabelCanvas(result);
                    // The new label takes the shared template's name.
                    labelCanvas.name = item.getName();
                    top.start(LabelFragment.newInstance(labelCanvas));
                }
            });
        } else {
            ToastUtil.showToast("请扫描模版二维码", false);
        }
    }

    /**
     * A sheet opened with this app, from the chat apps that the file list's sheet leads to, is
     * uploaded through the open file list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // Only a VIEW action that carries a URI is handled.
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExcelFragment) {
                // The copy keeps the URI's last path segment as its name, under the cache's upload
                // folder.
                File file = new File(getCacheDir(), "upload/" + uri.getLastPathSegment());
                if (!FileIOUtils.writeFileFromUri(this, uri, file)) {
                    // A failed copy shows a toast and stops the loop, so no page receives the
                    // file.
                    ToastUtil.showToast("文件读取失败", false);
                    return;
                }
                ((ExcelFragment) fragment).uploadExcel(file);
            }
        }
    }
}
