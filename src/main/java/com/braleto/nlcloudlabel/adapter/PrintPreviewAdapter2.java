/*
 * Renders print previews from serialized label strings, one LabelGroup per item. Each bind parses
 * the string into a LabelCanvas, advances its serial-number text by the row position, and attaches
 * the canvas to the cleared group. replaceData swaps the full list and redraws all rows.
 */
package com.braleto.nlcloudlabel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.label.LabelCanvas;
import com.braleto.nlcloudlabel.widget.label.LabelGroup;
import com.braleto.nlcloudlabel.widget.label.LabelUtils;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

import java.util.ArrayList;
import java.util.List;

public class PrintPreviewAdapter2 extends RecyclerView.Adapter<PrintPreviewAdapter2.ViewHolder> {

    /**
     * Raw label strings, one per preview page; this list is owned here and changed only through
     * replaceData.
     */
    private List<String> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_print_preview2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabelGroup labelGroup = (LabelGroup) holder.itemView;
        // A recycled group still holds the previous label's views, so it is cleared before the new
        // canvas is attached.
        labelGroup.removeAllViews();
        String label = items.get(position);
        // Parsing again on each bind keeps the number shift below from adding up when the same
        // position is rebound.
        LabelCanvas canvas = LabelUtils.convert2LabelCanvas(label);
        //更新num
        for (Attr temp : canvas.labels) {
            if (temp instanceof TextAttr) {
                TextAttr textAttr = (TextAttr) temp;
                if (!textAttr.data.isEmpty()) {
                    TextAttr.TextItem textItem = textAttr.data.get(0);
                    // Only the first text item is checked. For type 1, row n shows start +
                    // interval * n: start 100 with interval 2 gives 104 at position 2. Text that
                    // is not an integer makes parseInt throw.
                    if (textItem.textType == 1) {
                        int num = Integer.parseInt(textItem.text);
                        textItem.text = String.valueOf(num + textItem.interval * position);
                    }
                }
            }
        }

        labelGroup.attachLabelCanvas(canvas, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceData(List<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
