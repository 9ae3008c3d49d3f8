/*
 * Binds each PrinterItem to a row that shows only its device name. The row registers no child
 * views for click callbacks.
 */
package com.braleto.nlcloudlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.PrinterItem;

public class PrinterListAdapter extends BaseQuickAdapter<PrinterItem, BaseViewHolder> {

    public PrinterListAdapter() {
        super(R.layout.recycler_item_printer_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrinterItem item) {
        helper.setText(R.id.tv_devices_name, item.getDevicesName());
    }
}
