/*
 * Shows every label type in a four-column grid and turns a tap into a new label view for an
 * OnInsertListener. Simple types are built at once with fixed starting attributes. Types that need
 * outside input only notify the listener. Any label they lead to comes back later through
 * pickImageForResult, selectIconForResult or insertLabelByType, and each of those also ends in
 * onInsert.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.LabelTypeAdapter;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.widget.label.attr.CodeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.ImageAttr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;
import com.braleto.nlcloudlabel.widget.label.view.BarCodeLabel;
import com.braleto.nlcloudlabel.widget.label.view.DateTimeLabel;
import com.braleto.nlcloudlabel.widget.label.view.GraphicsLabel;
import com.braleto.nlcloudlabel.widget.label.view.ImageLabel;
import com.braleto.nlcloudlabel.widget.label.view.LineLabel;
import com.braleto.nlcloudlabel.widget.label.view.TextLabel;

import java.util.Arrays;

public class InsertView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Receives both finished label views and requests for outside input. Set it before the grid is
     * tapped or any result method is called, because only the closing onInsert call in onItemClick
     * checks it for null.
     */
    private OnInsertListener onInsertListener;

    public InsertView(@NonNull Context context) {
        this(context, null);
    }

    public InsertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InsertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and fills the grid with one item per LabelTypeEnum
     * constant, in declaration order.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.layout_insert_view, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        LabelTypeAdapter adapter = new LabelTypeAdapter(Arrays.asList(LabelTypeEnum.values()));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setOnInsertListener(OnInsertListener onInsertListener) {
        this.onInsertListener = onInsertListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds the enum list built in init, so the item is cast back to
        // LabelTypeEnum; a null item ends the tap.
        LabelTypeEnum labelType = (LabelTypeEnum) adapter.getItem(position);
        if (labelType == null) return;
        // itemView stays null for types that need outside input, so only labels built right here
        // reach onInsert below.
        View itemView = null;
        switch (labelType) {
            case Text:
                itemView = genderText(null);
                break;
            case BarCode:
                // Barcode and QR code both start at 400 by 400 with the text "12345678"; only the
                // label type and the ScanTypeEnum code type differ.
                itemView = genderBarCode(LabelTypeEnum.BarCode, ScanTypeEnum.CODE128, "12345678");
                break;
            case QRCode:
                itemView = genderBarCode(LabelTypeEnum.QRCode, ScanTypeEnum.QRCODE, "12345678");
                break;
            case Graphics:
                itemView = new GraphicsLabel(getContext());
                break;
            case Line:
                itemView = new LineLabel(getContext());
                break;
            case Image:
                // Image, Icon, Scan, Excel and ProductScan build nothing here; the listener is
                // asked to fetch input, and any label is added later through another call.
                onInsertListener.onPickImage();
                break;
            case DateTime:
                itemView = new DateTimeLabel(getContext());
                break;
            case Icon:
                onInsertListener.onSelectIcon();
                break;
            case Scan:
                onInsertListener.onScan();
                break;
            case Excel:
                onInsertListener.onExcel();
                break;
            case ProductScan:
                onInsertListener.onProductScan();
                break;
        }
        if (onInsertListener != null && itemView != null) {
            onInsertListener.onInsert(itemView);
        }
    }

    /**
     * Builds a BarCodeLabel from a fresh CodeAttr named by the label type's toString, with
     * horizontal centre gravity, font size 16 and the code type from scanType.getCodeType(). The
     * text is used as given, so taps pass fixed text while insertLabelByType passes the caller's
     * content.
     */
    private View genderBarCode(LabelTypeEnum labelType, ScanTypeEnum scanType, String text) {
        CodeAttr attr = new CodeAttr();
        attr.setText(text);
        attr.setWidth(400);
        attr.setHeight(400);
        attr.setName(labelType.toString());
        attr.setGravity(Gravity.CENTER_HORIZONTAL);
        attr.setCodeType(scanType.getCodeType());
        attr.setFontSize(16);
        return new BarCodeLabel(getContext(), attr);
    }

    /**
     * Null or empty text gives a TextLabel with its own default attributes; any other text gives
     * one whose TextAttr carries that text and the Text type name. Taps pass null, so they always
     * take the default branch.
     */
    private View genderText(String text) {
        if (!TextUtils.isEmpty(text)) {
            TextAttr attr = new TextAttr();
            attr.setText(text);
            attr.setName(LabelTypeEnum.Text.toString());
            return new TextLabel(getContext(), attr);
        } else {
            return new TextLabel(getContext());
        }
    }

    /**
     * The bitmap is encoded to a Base64 string by AppUtil.bitmapToBase64 and stored in the url
     * field, the same field selectIconForResult fills; both start at 200 by 200 under the Image
     * type name.
     */
    public void pickImageForResult(Bitmap bitmap) {
        ImageAttr attr = new ImageAttr();
        attr.setWidth(200);
        attr.setHeight(200);
        attr.setName(LabelTypeEnum.Image.toString());
        attr.setUrl(AppUtil.bitmapToBase64(bitmap));
        ImageLabel imageLabel = new ImageLabel(getContext(), attr);
        onInsertListener.onInsert(imageLabel);
    }

    /**
     * Same as pickImageForResult, except the url is stored as given, with no encoding.
     */
    public void selectIconForResult(String url) {
        ImageAttr attr = new ImageAttr();
        attr.setWidth(200);
        attr.setHeight(200);
        attr.setUrl(url);
        attr.setName(LabelTypeEnum.Image.toString());
        ImageLabel imageLabel = new ImageLabel(getContext(), attr);
        onInsertListener.onInsert(imageLabel);
    }

    /**
     * type picks the kind: 0 is text, 1 is barcode, and any other value is QR code. For example,
     * type 2 with "abc" fails both checks and inserts a QR code holding "abc". codeTypeIndex is
     * only read when type is 1.
     */
    public void insertLabelByType(int type, String originText, int codeTypeIndex) {
        View view;
        if (type == 0) {
            view = genderText(originText);
        } else if (type == 1) {
            view = genderBarCode(LabelTypeEnum.BarCode, ScanTypeEnum.getScanTypeEnum(1, codeTypeIndex), originText);
        } else {
            view = genderBarCode(LabelTypeEnum.QRCode, ScanTypeEnum.QRCODE, originText);
        }
        onInsertListener.onInsert(view);
    }

    /**
     * onInsert receives finished label views; the other methods ask the host to obtain input for
     * types that cannot be built on the spot.
     */
    public interface OnInsertListener {
        void onInsert(View itemView);

        void onPickImage();

        void onSelectIcon();

        void onScan();

        void onExcel();

        void onProductScan();
    }
}
