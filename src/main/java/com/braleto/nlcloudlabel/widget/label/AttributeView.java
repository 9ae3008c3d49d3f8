/*
 * Renders an editing panel for one label element's `Attr` and writes each edit straight back into
 * that object. `update` stores the element and then either shows the empty view or calls
 * `showContent`. `showContent` reads `attr.showConfig()` to decide which sections are visible, and
 * fills the visible controls from the element's getters. Edits come back through three routes:
 * option selections, stepper changes routed by view id in `onChangeValue`, and dialogs. Each route
 * casts `attr` to the subtype whose section is on screen. Font and Excel file choice go out
 * through `OnAttributeListener`, and the results come back through `selectFont` and `selectExcel`;
 * Excel columns and rows are read from static fields on `LabelGroup`.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.inter.SimpleResultListener;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.ExcelItem;
import com.braleto.nlcloudlabel.databinding.LayoutAttributeViewBinding;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.OptionsLayout;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.CodeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.DateTimeAttr;
import com.braleto.nlcloudlabel.widget.label.attr.GraphicsAttr;
import com.braleto.nlcloudlabel.widget.label.attr.LineAttr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;

import java.util.Arrays;
import java.util.List;

/**
 * 属性模块布局
 */
public class AttributeView extends LinearLayout implements AddSubView.OnChangeValueListener, View.OnClickListener {

    /**
     * Created in `initView` during construction, so it is non-null for every other method.
     */
    private LayoutAttributeViewBinding binding;
    // 监听回调
    private OnAttributeListener onAttributeListener;
    // 修改数据
    private Attr attr;


    public AttributeView(Context context) {
        this(context, null);
    }

    public AttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so `initView` runs once per instance whichever
     * constructor inflation uses.
     */
    public AttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnAttributeListener(OnAttributeListener onAttributeListener) {
        this.onAttributeListener = onAttributeListener;
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Spacing of 3dp converted to pixels, passed to every `OptionsLayout` built below.
        int margin = AppUtil.dp2px(getContext(), 3.0F);
        // With attachToParent true, the inflated layout becomes a child of this `LinearLayout`
        // instead of being returned detached.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_attribute_view, this, true);
        // Hands this view to the layout's binding variable; clicks reaching `onClick` are told
        // apart only by view id.
        binding.setOnClickListener(this);
        // 数据类型选择
        binding.optionsDataType.setOptions("数据类型", Arrays.asList("固定内容", "流水号", "Excel"), margin);
        // The index is the position in the list above (fixed, serial number, Excel). It is stored
        // first so that the re-render then reads the element's current prefix, suffix and step.
        binding.optionsDataType.setOnSelectListener(new OptionsLayout.OnSelectListener() {
            @Override
            public void onSelected(int index, boolean value) {
                TextAttr textAttr = (TextAttr) attr;
                textAttr.bindTextType(index);
                showTextType(index, textAttr.getPrefix(), textAttr.getSuffix(), textAttr.getInterval());
            }
        });
        // 数据文本步进
        binding.asvRiv.setOnChangeValueListener(this);
        // 文本大小
        binding.asvTextSize.setPosition(R.id.asv_text_size);
        // The id given to `setPosition` comes back as the position argument of `onChangeValue`,
        // which is how one listener serves every stepper.
        binding.asvTextSize.setOnChangeValueListener(this);
        // 字间距
        binding.asvWordSpace.setPosition(R.id.asv_word_space);
        // Spacing moves in tenths, and `onChangeValue` passes the double unchanged, so a value of
        // 1.3 stays 1.3 rather than being truncated.
        binding.asvWordSpace.setStep(0.1);
        binding.asvWordSpace.setOnChangeValueListener(this);
        // 行间距
        binding.asvLineSpace.setPosition(R.id.asv_line_space);
        binding.asvLineSpace.setStep(0.1);
        binding.asvLineSpace.setOnChangeValueListener(this);

        // 字体样式
        binding.optionsFontType.setOptions("字体样式", Arrays.asList(R.drawable.selector_text_style_bold,
                R.drawable.selector_text_style_italic, R.drawable.selector_text_style_underline,
                R.drawable.selector_text_style_strickout,
                R.drawable.selector_text_style_solid), margin);
        // Font style is multi-select, so value tells whether the tapped style at that index was
        // switched on or off.
        binding.optionsFontType.setOnSelectListener((index, value) -> ((TextAttr) attr).updateFontStyle(index, value));

        // 条码文字位置
        binding.optionsTextGravity.setOptions("文字位置", Arrays.asList("条码下方", "条码上方", "无文字"), margin);
        // Index follows the list order: 0 below the code, 1 above it, 2 no text.
        binding.optionsTextGravity.setOnSelectListener((index, value) -> ((CodeAttr) attr).bindTextLocation(index));

        // 对齐方式
        binding.optionsGravity.setOptions("对齐方式", Arrays.asList(R.drawable.selector_text_gravity_align_left,
                R.drawable.selector_text_gravity_center, R.drawable.selector_text_gravity_align_right,
                R.drawable.selector_text_gravity_tile), margin);
        // Index follows the drawable order left, centre, right, tile, which matches the codes 0 to
        // 3 in `FontGravityEnum`.
        binding.optionsGravity.setOnSelectListener((index, value) -> ((TextAttr) attr).bindGravity(index));

        // 线条类型
        binding.optionsLineType.setOptions("线条类型", Arrays.asList("实线", "虚线"), margin);
        binding.optionsLineType.setOnSelectListener(new OptionsLayout.OnSelectListener() {
            @Override
            public void onSelected(int index, boolean value) {
                ((LineAttr) attr).bindLineType(index);
            }
        });
        // 线条宽度
        binding.asvLineWidth.setPosition(R.id.asv_line_width);
        // Whole-unit steps; `onChangeValue` truncates each value to int anyway.
        binding.asvLineWidth.setStep(1);
        binding.asvLineWidth.setOnChangeValueListener(this);

        // 线条长度
        binding.asvLineHeight.setPosition(R.id.asv_line_height);
        // Line length is stored through the generic `bindHeight`, the same setter the graphic
        // height stepper uses.
        binding.asvLineHeight.setStep(1);
        binding.asvLineHeight.setOnChangeValueListener(this);
        // 线条角度
        binding.asvLineAngle.setPosition(R.id.asv_line_angle);
        binding.asvLineAngle.setStep(1);
        binding.asvLineAngle.setOnChangeValueListener(this);

        // Index 0 is rectangle and 1 is circle; `showFigure` hides the corner row when the stored
        // type is oval.
        binding.optionsGraphType.setOptions("图形类型", Arrays.asList("矩形", "圆形"), margin);
        binding.optionsGraphType.setOnSelectListener(new OptionsLayout.OnSelectListener() {
            @Override
            public void onSelected(int index, boolean value) {
                ((GraphicsAttr) attr).bindGraphicsType(index);
            }
        });


        // Index 0 is no fill, 1 is filled, in list order.
        binding.optionsFillType.setOptions("填充类型", Arrays.asList("无", "填充"), margin);
        binding.optionsFillType.setOnSelectListener(new OptionsLayout.OnSelectListener() {
            @Override
            public void onSelected(int index, boolean value) {
                ((GraphicsAttr) attr).bindFillType(index);
            }
        });

        binding.asvGraphHeight.setPosition(R.id.asv_graph_height);
        binding.asvGraphHeight.setStep(1);
        binding.asvGraphHeight.setOnChangeValueListener(this);

        binding.asvGraphWidth.setPosition(R.id.asv_graph_width);
        binding.asvGraphWidth.setStep(1);
        binding.asvGraphWidth.setOnChangeValueListener(this);

        binding.asvRectCorner.setPosition(R.id.asv_rect_corner);
        binding.asvRectCorner.setStep(1);
        binding.asvRectCorner.setOnChangeValueListener(this);

        binding.asvGraphLineWidth.setPosition(R.id.asv_graph_line_width);
        binding.asvGraphLineWidth.setStep(1);
        binding.asvGraphLineWidth.setOnChangeValueListener(this);

        // 时间偏移
        binding.asvOffset.setPosition(R.id.asv_offset);
        // Feeds the date offset through `bindOffsetD`, read back by `showDateTime` with
        // `getOffsetD`.
        binding.asvOffset.setStep(1);
        binding.asvOffset.setOnChangeValueListener(this);
    }

    @Override
    public void onChangeValue(double value, int position) {
        // Stepper callbacks can arrive before any `update` or after `update(null)`; they are
        // dropped then.
        if (attr == null) return;
        // Each branch casts to the subtype owning that control. This relies on `showContent`
        // hiding controls that do not belong to the current element.
        if (position == R.id.asv_text_size) {
            ((TextAttr) attr).bindFontSize((int) value);
        } else if (position == R.id.asv_word_space) {
            ((TextAttr) attr).bindLetterSpacing(value);
        } else if (position == R.id.asv_line_space) {
            ((TextAttr) attr).bindLineSpacing(value);
        } else if (position == R.id.asv_riv) {
            ((TextAttr) attr).setInterval((int) value);
        } else if (position == R.id.asv_line_width) {
            // Line and graphic width and height share the base `Attr` size setters, so no cast is
            // needed; a value of 12.7 is stored as 12.
            attr.bindWidth((int) value);
        } else if (position == R.id.asv_line_height) {
            attr.bindHeight((int) value);
        } else if (position == R.id.asv_line_angle) {
            ((LineAttr) attr).bindRotation((int) value);
        } else if (position == R.id.asv_graph_height) {
            attr.bindHeight((int) value);
        } else if (position == R.id.asv_graph_width) {
            attr.bindWidth((int) value);
        } else if (position == R.id.asv_graph_line_width) {
            ((GraphicsAttr) attr).bindLineWidth((int) value);
        } else if (position == R.id.asv_rect_corner) {
            ((GraphicsAttr) attr).bindCorner((int) value);
        } else if (position == R.id.asv_offset) {
            ((DateTimeAttr) attr).bindOffsetD((int) value);
        }
    }

    /**
     * The field is assigned before rendering because every `show*` method reads `attr` rather than
     * a parameter.
     */
    public void update(Attr attr) {
        this.attr = attr;
        if (attr == null) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * 更新文本类型
     */
    private void showTextType(int textType, String prefix, String suffix, int interval) {
        // The highlighted option is set explicitly, since this path also runs from `showDataType`
        // on `update`, where no tap has happened.
        binding.optionsDataType.setSingleIndex(textType);
        // Fixed content hides all extra rows, and serial number shows prefix, suffix and step. Any
        // other value is treated as Excel and shows the file name and the bound column.
        if (textType == TextAttr.TEXT_TYPE_FIXED_CONTENT) {
            binding.llField.setVisibility(GONE);
            binding.llExcel.setVisibility(GONE);
            binding.llPrefix.setVisibility(GONE);
            binding.llRiv.setVisibility(GONE);
        } else if (textType == TextAttr.TEXT_TYPE_SERIAL_NUMBER) {
            binding.llPrefix.setVisibility(VISIBLE);
            binding.tvPrefix.setText(prefix);
            binding.tvSuffix.setText(suffix);
            binding.asvRiv.setCurrentNumber(interval);
            binding.llRiv.setVisibility(VISIBLE);
            binding.llField.setVisibility(GONE);
            binding.llExcel.setVisibility(GONE);
        } else {
            binding.llPrefix.setVisibility(GONE);
            binding.llRiv.setVisibility(GONE);
            binding.llField.setVisibility(VISIBLE);
            binding.llExcel.setVisibility(VISIBLE);
            binding.tvExcel.setText(LabelGroup.excelName);
            binding.tvField.setText(((TextAttr) attr).getFieldName());
        }
    }


    /**
     * 显示有内容
     */
    private void showContent() {
        binding.emptyView.setVisibility(GONE);
        binding.llContent.setVisibility(VISIBLE);
        // The flags are read by fixed position 0 to 10, so the array needs at least 11 entries.
        // Each entry is unboxed, so none may be null.
        Boolean[] showConfig = attr.showConfig();
        showDataType(showConfig[0]);
        showText(showConfig[1]);
        showFontSize(showConfig[2]);
        showFontStyle(showConfig[3]);
        showTextGravity(showConfig[4]);
        showGravity(showConfig[5]);
        showWordSpace(showConfig[6]);
        showLineSpace(showConfig[7]);
        showLineType(showConfig[8]);
        showDateTime(showConfig[9]);
        showFigure(showConfig[10]);
    }

    /**
     * 显示图形属性
     */
    private void showFigure(Boolean show) {
        binding.optionsGraphType.setVisibility(show ? VISIBLE : GONE);
        binding.optionsFillType.setVisibility(show ? VISIBLE : GONE);
        binding.llGraphWidth.setVisibility(show ? VISIBLE : GONE);
        binding.llGraphHeight.setVisibility(show ? VISIBLE : GONE);
        binding.llGraphLineWidth.setVisibility(show ? VISIBLE : GONE);
        binding.llRectCorner.setVisibility(show ? VISIBLE : GONE);
        // All rows are first shown or hidden together. The corner row is then hidden again for
        // ovals, and values are loaded only when the element really is a `GraphicsAttr`.
        if (show && attr instanceof GraphicsAttr) {
            // 圆形没有圆角设置
            if (((GraphicsAttr) attr).getGraphiceType() == GraphicsAttr.GRAPH_OVAL) {
                binding.llRectCorner.setVisibility(GONE);
            }
            binding.optionsGraphType.setSingleIndex(((GraphicsAttr) attr).getGraphiceType());
            binding.optionsFillType.setSingleIndex(((GraphicsAttr) attr).getFillType());
            binding.asvGraphWidth.setCurrentNumber(attr.getWidth());
            binding.asvGraphHeight.setCurrentNumber(attr.getHeight());
            binding.asvGraphLineWidth.setCurrentNumber(((GraphicsAttr) attr).getLineWidth());
            binding.asvRectCorner.setCurrentNumber(((GraphicsAttr) attr).getCorner());
        }
    }

    /**
     * 显示时间和日期格式
     */
    private void showDateTime(boolean show) {
        binding.llDateTime.setVisibility(show ? VISIBLE : GONE);
        binding.llOffset.setVisibility(show ? VISIBLE : GONE);
        // The `instanceof` check keeps the casts below from running for an element that enables
        // this section without being a `DateTimeAttr`.
        if (show && attr instanceof DateTimeAttr) {
            binding.tvDateFormat.setText(((DateTimeAttr) attr).getDateFormat());
            binding.tvTimeFormat.setText(((DateTimeAttr) attr).getTimeFormat());
            binding.asvOffset.setCurrentNumber(((DateTimeAttr) attr).getOffsetD());
        }
    }

    /**
     * 显示线条类型
     */
    private void showLineType(boolean show) {
        binding.optionsLineType.setVisibility(show ? VISIBLE : GONE);
        binding.llLineWidth.setVisibility(show ? VISIBLE : GONE);
        binding.llLineHeight.setVisibility(show ? VISIBLE : GONE);
        binding.llLineAngle.setVisibility(show ? VISIBLE : GONE);
        // Unlike the other sections, values are loaded whenever the element is a `LineAttr`,
        // whether or not the rows are visible.
        if (attr instanceof LineAttr) {
            binding.optionsLineType.setSingleIndex(((LineAttr) attr).getLineType());
            binding.asvLineWidth.setCurrentNumber(attr.getWidth());
            binding.asvLineHeight.setCurrentNumber(attr.getHeight());
            binding.asvLineAngle.setCurrentNumber(attr.getRotation());
        }
    }

    /**
     * 显示文字如何布局
     */
    private void showTextGravity(boolean show) {
        binding.optionsTextGravity.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            // Casts without a type check, so `showConfig` must enable this flag only for
            // `CodeAttr` elements.
            binding.optionsTextGravity.setSingleIndex(((CodeAttr) attr).getTextLocation());
        }
    }

    /**
     * 显示行间距
     */
    private void showLineSpace(boolean show) {
        binding.llLineSpace.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            binding.asvLineSpace.setCurrentNumber(((TextAttr) attr).getLineSpacing());
        }
    }

    /**
     * 显示字间距
     */
    private void showWordSpace(boolean show) {
        binding.llWordSpace.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            binding.asvWordSpace.setCurrentNumber(((TextAttr) attr).getLetterSpacing());
        }
    }

    /**
     * 显示字体对齐
     */
    private void showGravity(boolean show) {
        binding.optionsGravity.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            binding.optionsGravity.setSingleIndex(((TextAttr) attr).getGravity());
        }
    }

    /**
     * 显示字体样式
     */
    private void showFontStyle(boolean show) {
        binding.optionsFontType.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            // `setMultiIndexes` is used because several styles, such as bold and underline, can be
            // active at once.
            binding.optionsFontType.setMultiIndexes(((TextAttr) attr).getFontStyle());
        }
    }

    /**
     * 显示字体大小
     */
    private void showFontSize(boolean show) {
        binding.llFontSize.setVisibility(show ? VISIBLE : GONE);
        if (show && attr instanceof TextAttr) {
            binding.tvFont.setText(((TextAttr) attr).getFont());
            binding.asvTextSize.setCurrentNumber(((TextAttr) attr).getFontSize());
        }
    }

    /**
     * 显示文本内容
     */
    private void showText(boolean show) {
        binding.llText.setVisibility(show ? VISIBLE : GONE);
        // An element matching both types takes this first branch, showing the code format row
        // beside the content.
        if (attr instanceof CodeAttr) {
            binding.tvCodeType.setVisibility(VISIBLE);
            // Group 0 holds the QR formats and group 1 the barcode formats; the stored code type
            // indexes within that group, and the enum constant's name is shown as the label.
            int groupIndex = ((CodeAttr) attr).isQRCode() ? 0 : 1;
            int selectedIndex = ((CodeAttr) attr).getCodeType();
            binding.tvCodeType.setText(ScanTypeEnum.getScanType(groupIndex, selectedIndex).name());
            binding.tvContent.setText(((CodeAttr) attr).getText());
        } else if (attr instanceof TextAttr) {
            binding.tvCodeType.setVisibility(GONE);
            binding.tvContent.setText(((TextAttr) attr).getText());
        }
    }

    /**
     * 显示数据类型
     */
    private void showDataType(boolean show) {
        // When hidden, the four dependent rows are hidden as well; otherwise rows shown for a
        // previous element would stay on screen.
        binding.optionsDataType.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            showTextType(((TextAttr) attr).getTextType(), ((TextAttr) attr).getPrefix(),
                    ((TextAttr) attr).getSuffix(), ((TextAttr) attr).getInterval());
        } else {
            binding.llField.setVisibility(GONE);
            binding.llExcel.setVisibility(GONE);
            binding.llPrefix.setVisibility(GONE);
            binding.llRiv.setVisibility(GONE);
        }
    }

    /**
     * 显示空布局
     */
    private void showEmpty() {
        binding.emptyView.setVisibility(VISIBLE);
        binding.llContent.setVisibility(GONE);
    }

    // 输入回调
    private SimpleResultListener listener = new SimpleResultListener() {
        // Stores the entered text on the element.
        @Override
        public void onResult(String text) {
            ((TextAttr) attr).bindText(text);
        }
    };

    // 输入回调
    private SimpleResultListener prefixListener = new SimpleResultListener() {
        @Override
        public void onResult(String text) {
            ((TextAttr) attr).bindPrefix(text);
            // Updates the label directly, so the row matches without a full re-render through
            // `update`.
            binding.tvPrefix.setText(text);
        }
    };

    // 输入回调
    private SimpleResultListener suffixListener = new SimpleResultListener() {
        @Override
        public void onResult(String text) {
            ((TextAttr) attr).bindSuffix(text);
            binding.tvSuffix.setText(text);
        }
    };

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the prefix, suffix and content branches cast `attr` to
        // `TextAttr`.
        int id = view.getId();

        if (id == R.id.tv_code_type)
            // 条码编码格式选择
            showCodeType();
        else if (id == R.id.tv_prefix)
            DialogHelper.showInputDialog(getContext(), "编辑前缀", "请输入前缀", ((TextAttr) attr).getPrefix(), prefixListener);
        else if (id == R.id.tv_suffix)
            DialogHelper.showInputDialog(getContext(), "编辑后缀", "请输入后缀", ((TextAttr) attr).getSuffix(), suffixListener);
        else if (id == R.id.tv_date_format)
            showDateFormatDialog();
        else if (id == R.id.tv_time_format)
            // 时间格式
            showTimeFormatDialog();
        else if (id == R.id.tv_content)
            // 输入文本
            showContentInputDialog();
        else if (id == R.id.tv_font) {
            // Font picking is done by the host; the chosen font comes back through `selectFont`.
            if (onAttributeListener != null) {
                onAttributeListener.onSelectFont();
            }
        } else if (id == R.id.tv_excel) {
            if (onAttributeListener != null) {
                onAttributeListener.onSelectExcel();
            }
        } else if (id == R.id.tv_field) {
            showExcelFieldsDialog();
        }
    }

    /**
     * 显示Excel的字段
     */
    private void showExcelFieldsDialog() {
        // No dialog is shown until an Excel sheet has been loaded into `LabelGroup`.
        if (LabelGroup.excelItems == null) return;
        new MaterialDialog.Builder(getContext())
                .title("选择列")
                .items(LabelGroup.excelItems.getTitle())
                .itemsCallback((dialog, view, which, text) -> {
                    // The chosen column title is stored as the field name and also used as the
                    // lookup key for the preview cell.
                    String name = text.toString();
                    ((TextAttr) attr).setFieldName(name);
                    binding.tvField.setText(name);
                    // The content preview shows the first data row's cell in the chosen column. It
                    // is skipped when the sheet has no rows.
                    if (!LabelGroup.excelItems.getList().isEmpty()) {
                        // The first row is looked up by the column title; a row with no such key
                        // yields whatever `get` returns for a missing key.
                        binding.tvContent.setText(LabelGroup.excelItems.getList().get(0).get(name));
                    }
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 使用输入对话框编辑内容
     */
    public void showContentInputDialog() {
        DialogHelper.showInputDialog(getContext(), "编辑文本内容", "请输入文本内容", ((TextAttr) attr).getText(), listener);
    }

    /**
     * 显示选择日期格式对话框
     */
    private void showDateFormatDialog() {
        new MaterialDialog.Builder(getContext())
                .title("日期格式")
                .items(DateTimeAttr.DATE_FORMAT)
                .itemsCallback((dialog, view, which, text) -> {
                    // `which` indexes the same `DATE_FORMAT` array that supplied the items, so the
                    // stored string is exactly the one tapped.
                    String dateFormat = DateTimeAttr.DATE_FORMAT[which];
                    ((DateTimeAttr) attr).bindDateFormat(dateFormat);
                    binding.tvDateFormat.setText(dateFormat);
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 显示选择时间格式对话框
     */
    private void showTimeFormatDialog() {
        new MaterialDialog.Builder(getContext())
                .title("时间格式")
                .items(DateTimeAttr.TIME_FORMAT)
                .itemsCallback((dialog, view, which, text) -> {
                    // Same pattern as the date dialog: the tapped position indexes `TIME_FORMAT`
                    // directly.
                    String timeFormat = DateTimeAttr.TIME_FORMAT[which];
                    ((DateTimeAttr) attr).bindTimeFormat(timeFormat);
                    binding.tvTimeFormat.setText(timeFormat);
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 选择二维码或条形码的编码格式
     */
    private void showCodeType() {
        // Uses the same grouping as `showText`: list 0 for QR codes, list 1 for barcodes.
        final List<ScanTypeEnum> scanTypes = ScanTypeEnum.getScanTypes().get(((CodeAttr) attr).isQRCode() ? 0 : 1);
        new MaterialDialog.Builder(getContext())
                .title("条码编码格式")
                .items(scanTypes)
                .itemsCallbackSingleChoice(0, (dialog, view, which, text) -> false)
                .positiveText("确认").onPositive((dialog, which) -> {
            dialog.dismiss();
            // The selection is read only on confirm; the mapped code type is what gets stored, not
            // the list position.
            ScanTypeEnum scanType = scanTypes.get(dialog.getSelectedIndex());
            ((CodeAttr) attr).bindCodeType(scanType.getCodeType());
        }).show();
    }


    /**
     * 选择字体,同步文字内容
     */
    public void selectFont(String fontName, String fontPath) {
        // Ignored unless a text element is loaded, so the label and the element never disagree.
        if (attr instanceof TextAttr) {
            binding.tvFont.setText(fontName);
            ((TextAttr) attr).bindFont(fontName, fontPath);
        }
    }

    /**
     * 选择Excel
     *
     * @param excelItem Excel
     */
    public void selectExcel(ExcelItem excelItem) {
        // Only the label changes here; the element's field binding is set separately through
        // `showExcelFieldsDialog`.
        binding.tvExcel.setText(excelItem.getName());
    }

    /**
     * 监听
     */
    public interface OnAttributeListener {

        void onSelectFont();                      // 选择字体

        void onSelectExcel();                     // 选择Excel

    }

}
