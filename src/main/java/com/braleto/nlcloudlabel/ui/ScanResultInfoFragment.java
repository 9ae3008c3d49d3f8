/*
 * Draws one tab page of a scan result: the scan's raw text and, depending on the page position, a
 * generated code image. The position and the scan come through the arguments read in onCreate, and
 * initView picks what to show. Position 0 shows only text, and 2 shows only a QR image. Any other
 * position shows the text plus an image re-encoded in the scan's own format.
 */
package com.braleto.nlcloudlabel.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.widget.AppToolbar;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentScanResultInfoBinding;

public class ScanResultInfoFragment extends BaseSimpleFragment<FragmentScanResultInfoBinding> {

    private static final String KEY_POSITION = "key_position";

    private static final String KEY_SCAN_RESULT = "key_scan_result";

    public static ScanResultInfoFragment newInstance(int position, HmsScan scan) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putParcelable(KEY_SCAN_RESULT, scan);
        ScanResultInfoFragment fragment = new ScanResultInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int position;

    private HmsScan hmsScan;

    /**
     * One shared set of options for all instances: no margin, black code on a white background.
     */
    private static final HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(0).setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt(KEY_POSITION);
            hmsScan = arguments.getParcelable(KEY_SCAN_RESULT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_result_info;
    }

    @Override
    public boolean initTitle(AppToolbar toolbar) {
        return false;
    }

    @Override
    protected void initView(View view) {
        // A non-null scan is required here; newInstance puts it in the arguments.
        T.tvCode.setText(hmsScan.originalValue);
        switch (position) {
            case 0:
                T.ivIcon.setVisibility(View.GONE);
                break;
            case 2:
                // The text is hidden, and control falls into the default branch, which builds the
                // image as a QR code.
                T.tvCode.setVisibility(View.GONE);
                // fall through: the QR code image is still built
            default:
                try {
                    // The image is 200 by 200 pixels. Position 1 keeps the scan's own type, for
                    // example a one-dimensional format stays one-dimensional. Every other position
                    // that reaches here uses QR. If encoding fails, the image view keeps its
                    // layout default.
                    Bitmap bitmap = ScanUtil.buildBitmap(hmsScan.originalValue, position == 1?hmsScan.getScanType():HmsScan.QRCODE_SCAN_TYPE, 200, 200, options);
                    T.ivIcon.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
