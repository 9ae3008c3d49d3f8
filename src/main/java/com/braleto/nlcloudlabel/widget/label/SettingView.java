/*
 * Settings panel that shows and edits a LabelCanvas: name, width and height in millimetres, row
 * count, background image and print direction. attach fills the widgets from the canvas, and after
 * that every edit writes straight back into it, through its fields or through bindWidth and
 * bindHeight. setOnSettingViewListener must come before attach, because attach shows the
 * background through pickBackgroundForResult, which calls the listener. Picking an image is left
 * to the listener; the result is shown and passed on through pickBackgroundForResult.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleto.app.helper.DialogHelper;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

import java.util.Arrays;
import java.util.List;

public class SettingView extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_WIDTH = 0;
    public static final int TYPE_HEIGHT = 1;
    /**
     * Print direction in degrees by option index, in the same order as the option labels given to
     * setOptions.
     */
    private static final List<Integer> DIRECTIONS = Arrays.asList(0, 90, 180, 270);
    private TextView tvName;
    private TextView tvWidth;
    private TextView tvHeight;
    private AddSubView asvRowNumber;
    private ImageView ivAdd;
    private ImageView ivDelete;
    private ImageView ivBackground;
    private OptionsLayout optionsPrintDirection;
    private onSettingViewListener onSettingViewListener;
    private LabelCanvas labelCanvas;

    public SettingView(Context context) {
        this(context, null, 0);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_setting_view, this);

        tvName = findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvWidth = findViewById(R.id.tv_width);
        tvWidth.setOnClickListener(this);
        tvHeight = findViewById(R.id.tv_height);
        tvHeight.setOnClickListener(this);

        asvRowNumber = findViewById(R.id.asv_row_number);
        asvRowNumber.setPosition(R.id.asv_row_number);
        // Writes the new count straight into the canvas, truncated to an int, so attach must have
        // set labelCanvas before any change.
        asvRowNumber.setOnChangeValueListener((newNumber, position) -> {
            this.labelCanvas.rowNumber = (int) newNumber;
        });
        asvRowNumber.setStep(1);

        ivBackground = findViewById(R.id.iv_background);
        ivBackground.setOnClickListener(this);
        ivAdd = findViewById(R.id.iv_add);
        ivDelete = findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(this);

        int horizontalGap = AppUtil.dp2px(getContext(), 3);
        optionsPrintDirection = findViewById(R.id.options_print_direction);
        optionsPrintDirection.setOptions("打印方向", Arrays.asList("0°", "90°", "180°", "270°"), horizontalGap);
        // position indexes DIRECTIONS, so option 2 sets 180 degrees.
        optionsPrintDirection.setOnSelectListener((position, isCheck) -> {
            this.labelCanvas.printDirection = DIRECTIONS.get(position);
        });
    }

    public void setOnSettingViewListener(onSettingViewListener onSettingViewListener) {
        this.onSettingViewListener = onSettingViewListener;
    }

    /**
     * Must run before the user interacts, since the click and change handlers use labelCanvas.
     */
    public void attach(LabelCanvas labelCanvas) {
        this.labelCanvas = labelCanvas;
        tvName.setText(labelCanvas.name);
        tvWidth.setText(labelCanvas.width + "mm");
        tvHeight.setText(labelCanvas.height + "mm");
        asvRowNumber.setCurrentNumber(labelCanvas.rowNumber);
        // A null bitmap from the decoder shows the empty state with the add icon.
        final Bitmap bitmap = AppUtil.base64ToBitmap(labelCanvas.background);
        pickBackgroundForResult(bitmap);
        // indexOf gives -1 for a stored direction other than 0, 90, 180 or 270.
        int index = DIRECTIONS.indexOf(labelCanvas.printDirection);
        optionsPrintDirection.setSingleIndex(index);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_width) {
            // A numeric dialog; a decimal is truncated to whole millimetres.
            DialogHelper.showNumberInputDialog(getContext(), "模版宽度", "请输入模版宽度", String.valueOf(labelCanvas.width), value -> {
                // Input that cannot be parsed is dropped, leaving both the canvas and the text as
                // they were.
                try {
                    labelCanvas.bindWidth((int) Double.parseDouble(value));
                    tvWidth.setText(value + "mm");
                } catch (NumberFormatException ignored) {
                }
            });
        } else if (id == R.id.tv_height) {
            // Same handling as width: the value is truncated to an int, and unparseable input
            // changes nothing.
            DialogHelper.showNumberInputDialog(getContext(), "模版高度", "请输入模版高度", String.valueOf(labelCanvas.height), value -> {
                try {
                    labelCanvas.bindHeight((int) Double.parseDouble(value));
                    tvHeight.setText(value + "mm");
                } catch (NumberFormatException ignored) {
                }
            });
        } else if (id == R.id.tv_name) {
            // Any text, including an empty one, is accepted as the name.
            DialogHelper.showInputDialog(getContext(), "模版名称", "请输入模版名称", labelCanvas.name, s -> {
                tvName.setText(s);
                labelCanvas.name = s;
            });
        } else if (id == R.id.iv_background) {
            // Only asks the listener to pick an image; nothing changes here.
            this.onSettingViewListener.onPickBackground();
        } else if (id == R.id.iv_delete) {
            // Deleting goes through the same path as a picked image, with null.
            pickBackgroundForResult(null);
        }
    }

    /**
     * Swaps the add and delete icons, shows the bitmap or clears it when null, then always
     * notifies the listener, so attach and delete also trigger onPickBackgroundForResult.
     */
    public void pickBackgroundForResult(Bitmap bitmap) {
        if (bitmap == null) {
            ivAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        ivBackground.setImageBitmap(bitmap);
        this.onSettingViewListener.onPickBackgroundForResult(bitmap);

    }

    public interface onSettingViewListener {
        void onPickBackground();

        void onPickBackgroundForResult(Bitmap bitmap);
    }
}
