/*
 * Shows one scan result as three tabs (text, one-dimensional code, QR code), and every page is a
 * ScanResultInfoFragment built from the same HmsScan. The scan comes in through the arguments, is
 * read in onCreate and is handed to the adapter in initView. A click sends back the selected tab
 * position under KEY_SCAN_TYPE and the unchanged scan under KEY_SCAN_RESULT as a RESULT_OK
 * fragment result, then closes the screen. That way the caller learns which form of the scan was
 * picked.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.hms.ml.scan.HmsScan;
import com.braleto.app.BaseSimpleFragment;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentScanResultBinding;

/**
 * 生成对象
 */
public class ScanResultFragment extends BaseSimpleFragment<FragmentScanResultBinding> {

    /**
     * Holds the tab position (0 to 2), not an HmsScan scan-type constant.
     */
    public static final String KEY_SCAN_TYPE = "key_scan_type";

    public static final String KEY_SCAN_RESULT = "key_scan_result";

    public static ScanResultFragment newInstance(HmsScan scan) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SCAN_RESULT, scan);
        ScanResultFragment fragment = new ScanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null if no arguments were supplied, and is passed on to every page as it is.
     */
    private HmsScan hmsScan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            hmsScan = arguments.getParcelable(KEY_SCAN_RESULT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_result;
    }

    @Override
    protected String setupTitle() {
        return "生成对象";
    }

    @Override
    protected void initView(View view) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        T.viewPager.setAdapter(new ScanTabAdapter(getChildFragmentManager(), hmsScan));
        T.tabLayout.setupWithViewPager(T.viewPager);
        T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取页面位置
                int index = T.tabLayout.getSelectedTabPosition();
                // For example, with the one-dimensional code tab selected the index is 1.
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_SCAN_TYPE, index);
                bundle.putParcelable(KEY_SCAN_RESULT, hmsScan);
                // The result is set before pop so that it is in place when this fragment is
                // removed.
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });
    }

    public static class ScanTabAdapter extends FragmentPagerAdapter {

        /**
         * The order fixes the page positions (0 text, 1 one-dimensional, 2 QR code), and
         * ScanResultInfoFragment switches on those same positions. The page count comes from the
         * array's length.
         */
        private static final String[] titles = new String[]{"文本", "一维码", "二维码"};

        private HmsScan hmsScan;

        public ScanTabAdapter(@NonNull FragmentManager fm, HmsScan hmsScan) {
            super(fm);
            this.hmsScan = hmsScan;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return ScanResultInfoFragment.newInstance(position, hmsScan);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
