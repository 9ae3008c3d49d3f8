/*
 * Shows the printer settings screen: the connected printer's name, a two-option print direction
 * saved in CacheManager, and a three-level print density sent to PrinterHelper. Direction is read
 * from and written to the cache right away, while density is fetched from the printer and mapped
 * to an option index only when the callback arrives. Clicking disconnect asks PrinterHelper to
 * disconnect and closes this screen from the completion callback.
 */
package com.braleto.nlcloudlabel.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.PrinterItem;
import com.braleto.nlcloudlabel.databinding.FragmentPrinterSettingBinding;
import com.braleto.nlcloudlabel.helper.PrinterHelper;
import com.braleto.nlcloudlabel.manager.CacheManager;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

import java.util.Arrays;

public class PrinterSettingFragment extends BaseSimpleFragment<FragmentPrinterSettingBinding> implements View.OnClickListener {

    public static PrinterSettingFragment newInstance() {
        Bundle args = new Bundle();
        PrinterSettingFragment fragment = new PrinterSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_printer_setting;
    }

    @Override
    protected String setupTitle() {
        return "打印机设置";
    }

    @Override
    protected void initView(View view) {
        T.setOnClickListener(this);
        // When no printer is returned, the name field keeps whatever the layout shows by default.
        PrinterItem printer = PrinterHelper.getPrinter();
        if (printer != null) {
            T.tvDevicesName.setText(printer.getDevicesName());
        }
        //打印方向
        T.optionsPrintDirection.setOptions("", Arrays.asList("默认", "旋转180度"), AppUtil.dp2px(_mActivity, 3));
        // The stored index matches the option order above: 0 is the default direction and 1 is
        // rotated 180 degrees.
        T.optionsPrintDirection.setSingleIndex(CacheManager.getInstance().getPrintDirection());
        T.optionsPrintDirection.setOnSelectListener(new OptionsLayout.OnSelectListener() {
            @Override
            public void onSelected(int index, boolean selected) {
                // Each choice is saved at once, with no confirm step; the selected flag is
                // ignored, so the index is stored either way.
                CacheManager.getInstance().setPrintDirection(index);
            }
        });
        //打印浓度
        T.optionsPrintDensity.setOptions("", Arrays.asList("低", "中", "高"), AppUtil.dp2px(_mActivity, 3));
        // The index goes straight to the printer in list order: 0 is low, 1 is medium and 2 is
        // high.
        T.optionsPrintDensity.setOnSelectListener((index, selected) -> PrinterHelper.setDensity(index));
        PrinterHelper.getDensity((flag, density)->{
            // The printer's density string maps to an option: "4" gives 0 and "10" gives 1; any
            // other value, including null, gives 2. The flag is not checked, so a failed read
            // still selects an option.
            int index;
            if (TextUtils.equals("4", density)) {
                index = 0;
            } else if (TextUtils.equals("10", density)) {
                index = 1;
            } else {
                index = 2;
            }
            T.optionsPrintDensity.setSingleIndex(index);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_disconnect) {
            // The pop runs inside the disconnect callback, so the screen stays open until the
            // disconnect reports back.
            PrinterHelper.disconnect(() -> pop());
        }
    }
}
