/*
 * Editor control panel bound to one LabelGroup. It has a top menu for zoom, gravity, delete, undo
 * and redo, and four bottom panels (insert, attributes, operate, settings) switched by a radio
 * group. Panel callbacks either act on the group directly or are forwarded to an
 * OnControllerListener when the host screen is needed. The host's results come back through
 * methods such as pickImageForResult, selectIcon and selectExcel. setLabelContainer must run
 * before the menus or panels are used, because their handlers call labelGroup without a null
 * check; it also keeps the attribute and operate panels in step with the chosen label.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.adapter.GravityMenuAdapter;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.bean.ExcelItem;
import com.braleto.nlcloudlabel.helper.ExcelHelper;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;
import com.braleto.nlcloudlabel.widget.label.view.ImageLabel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelController extends LinearLayout {
    private OnControllerListener onControllerListener;
    private LabelGroup labelGroup;
    /**
     * Refreshed by the choose-change listener and read on double tap; it is null while no label is
     * chosen.
     */
    private Attr attr;//当前选择的标签的属性
    private InsertView insertView;//插入布局视图
    private AttributeView attributeView;
    private OperateView operateView;
    private SettingView settingView;
    /**
     * Index in the panel list of the panel now shown; it starts at 0 to match the insert panel,
     * which is added first.
     */
    private int preIndex;

    public LabelController(Context context) {
        this(context, null);
    }

    public LabelController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_label_controller, this);

        RecyclerView recyclerGravity = findViewById(R.id.recycler_gravity);
        recyclerGravity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each LabelGravityEnum constant becomes one item, and a tap passes it to
        // labelGroup.setLabelGravity.
        GravityMenuAdapter gravityMenuAdapter = new GravityMenuAdapter(LabelGravityEnum.values());  //布局方式
        gravityMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabelGravityEnum gravityEnum = (LabelGravityEnum) adapter.getItem(position);
                labelGroup.setLabelGravity(gravityEnum);
            }
        });
        recyclerGravity.setAdapter(gravityMenuAdapter);
        RecyclerView recyclerView = findViewById(R.id.recycler_top_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Top menu items act on the group at once, except GRAVITY, which only shows or hides the
        // gravity row.
        TopMenuAdapter adapter = new TopMenuAdapter(TopMenuEnum.values());   //工具类菜单
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopMenuEnum menuEnum = (TopMenuEnum) adapter.getItem(position);
                switch (menuEnum) {
                    case ZOOM_IN:    //放大
                        labelGroup.zoom(true);
                        break;
                    case ZOOM_ON:  //缩小
                        labelGroup.zoom(false);
                        break;
                    case GRAVITY:  //布局方式
                        recyclerGravity.setVisibility(recyclerGravity.getVisibility() == VISIBLE ? GONE : VISIBLE);  //菜单显示
                        break;
                    case DELETE: //删除
                        labelGroup.remove();
                        break;
                    case ROLLBACK:   //撤销
                        labelGroup.rollback();
                        break;
                    case FORWARD:   //恢复
                        labelGroup.forward();
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        RadioGroup rgMenu = findViewById(R.id.rg_menu);
        FrameLayout frameLayout = findViewById(R.id.bottom_container);
        // views holds the insert, attribute, operate and setting panels in that order, matching
        // ids below.
        List<View> views = initView();
        //默认插入视图
        frameLayout.addView(views.get(0));
        rgMenu.check(R.id.rb_insert);
        // This order must match views, because indexOf turns the checked button into the panel
        // index. For example, checking rb_operate gives 2 and shows operateView.
        List<Integer> ids = Arrays.asList(R.id.rb_insert, R.id.rb_attr, R.id.rb_operate, R.id.rb_setting);
        rgMenu.setOnCheckedChangeListener((radioGroup, id) -> {
            // Removing the previous panel before adding the new one keeps a single panel in the
            // container.
            frameLayout.removeView(views.get(preIndex));
            int index = ids.indexOf(id);
            frameLayout.addView(views.get(index));
            preIndex = index;
        });
        ImageView ivSwitch = findViewById(R.id.iv_switch);
        View llBottomMenu = findViewById(R.id.ll_bottom_menu);

        // Collapses or expands the bottom menu; the 180 degree rotation flips the switch icon to
        // show which state it is in.
        ivSwitch.setOnClickListener(view -> {
            if (llBottomMenu.getVisibility() == VISIBLE) {
                llBottomMenu.setVisibility(GONE);
                ivSwitch.setRotation(180);
            } else {
                llBottomMenu.setVisibility(VISIBLE);
                ivSwitch.setRotation(0);
            }
        });
    }

    /**
     * Builds the four panels and wires their listeners. Labels from the insert panel go straight
     * into the group, while the picks it needs are forwarded to onControllerListener.
     */
    private List<View> initView() {
        List<View> views = new ArrayList<>();
        insertView = new InsertView(getContext());
        insertView.setOnInsertListener(new InsertView.OnInsertListener() {
            @Override
            public void onInsert(View itemView) {
                // Every label built by InsertView ends here, whether it came from a tap or a later
                // result.
                labelGroup.addLabelView(itemView);
            }

            @Override
            public void onPickImage() {
                // The insert and settings forwards call onControllerListener directly, unlike the
                // attribute forwards below, so setOnControllerListener must be called before those
                // buttons are used.
                onControllerListener.onPickImage();
            }

            @Override
            public void onSelectIcon() {
                onControllerListener.onSelectIcon();
            }

            @Override
            public void onScan() {
                onControllerListener.onScan();
            }

            @Override
            public void onExcel() {
                onControllerListener.onExcel();
            }

            @Override
            public void onProductScan() {
                onControllerListener.onProductScan();
            }
        });
        views.add(insertView);
        attributeView = new AttributeView(getContext());
        attributeView.setOnAttributeListener(new AttributeView.OnAttributeListener() {
            @Override
            public void onSelectFont() {
                if (onControllerListener != null) {
                    onControllerListener.onSelectFont();
                }
            }

            @Override
            public void onSelectExcel() {
                if (onControllerListener != null) {
                    onControllerListener.onSelectExcel();
                }
            }
        });
        views.add(attributeView);
        operateView = new OperateView(getContext());
        operateView.setOnOperateListener(new OperateView.OnOperateListener() {
            // Each operate action is passed straight to the matching LabelGroup method.
            @Override
            public void onMove(int dx, int dy) {
                labelGroup.move(dx, dy);
            }

            @Override
            public void onLock(boolean lock) {
                labelGroup.lock(lock);
            }

            @Override
            public void onCopy() {
                labelGroup.copy();
            }

            @Override
            public void onRotate() {
                labelGroup.rotate();
            }

            @Override
            public void onMultiSelect(boolean enable) {
                labelGroup.setMultiSelect(enable);
            }

            @Override
            public void onChooseAll(boolean select) {
                labelGroup.chooseAll(select);
            }
        });
        views.add(operateView);
        settingView = new SettingView(getContext());
        settingView.setOnSettingViewListener(new SettingView.onSettingViewListener() {
            @Override
            public void onPickBackground() {
                onControllerListener.onPickBackground();
            }

            @Override
            public void onPickBackgroundForResult(Bitmap bitmap) {
                // A bitmap reported back by settingView becomes the group's canvas background.
                labelGroup.setLabelCanvasBackground(bitmap);
            }
        });
        views.add(settingView);
        return views;
    }

    /**
     * Binds the group and subscribes to it. On each choose change it reads the current label,
     * stores its attr, updates the attribute panel, and sets the operate panel to the group's
     * multi-select mode and the label's lock state (false when nothing is chosen). The operate
     * panel is also set once now, and the setting panel is attached to the group's LabelCanvas.
     */
    public void setLabelContainer(LabelGroup labelGroup) {
        this.labelGroup = labelGroup;
        labelGroup.setOnChooseChangeListener((group, view) -> {
            LabelView labelView = labelGroup.getCurrentLabel();
            attr = labelView != null ? labelView.getLabel().getAttr() : null;
            attributeView.update(attr);
            operateView.setMode(labelGroup.isMultiSelect(), labelView != null && labelView.isLock());
        });
        operateView.setMode(labelGroup.isMultiSelect(), false);
        labelGroup.setOnDoubleTapListener(new LabelGroup.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(LabelView labelView) {
                // Uses the stored attr from the last choose change rather than the tapped
                // labelView, so the content dialog opens only when that attr is a TextAttr.
                if (attr instanceof TextAttr) {
                    attributeView.showContentInputDialog();
                }
            }
        });
        settingView.attach(labelGroup.getLabelCanvas());
    }

    /**
     * Adds an already built image label without going through InsertView.
     */
    public void addImageLabel(ImageLabel label) {
        labelGroup.addLabelView(label);
    }


    public void setOnControllerListener(OnControllerListener l) {
        onControllerListener = l;
    }

    public void selectFont(String fontName, String fontPath) {
        attributeView.selectFont(fontName, fontPath);
    }

    /**
     * The bitmap goes to InsertView, which wraps it in an ImageLabel and hands it back through
     * onInsert to the group.
     */
    public void pickImageForResult(Bitmap bitmap) {
        insertView.pickImageForResult(bitmap);
    }

    public void pickBackgroundForResult(Bitmap bitmap) {
        settingView.pickBackgroundForResult(bitmap);
    }

    /**
     * The url becomes an ImageLabel the same way, through InsertView.
     */
    public void selectIcon(String url) {
        insertView.selectIconForResult(url);
    }

    /**
     * Parses the Excel file given by the item's file key. Only in onSuccess is the sheet bound to
     * the group under the item's name and the attribute panel told of the choice.
     */
    public void selectExcel(ExcelItem excelItem) {
        ExcelHelper.parseExcel(excelItem.getFileKey(), new ExcelHelper.OnParseListener() {
            @Override
            public void onSuccess(ExcelInfo excelInfo) {
                labelGroup.bindExcelItems(excelItem.getName(), excelInfo); //绑定数据
                attributeView.selectExcel(excelItem);
            }
        });
    }

    /**
     * Passes straight to InsertView.insertLabelByType: type 0 is text, 1 is a barcode using
     * codeTypeIndex, and any other value is a QR code.
     */
    public void genderLabelByType(int type, String originText, int codeTypeIndex) {
        insertView.insertLabelByType(type, originText, codeTypeIndex);
    }

    /**
     * Requests the controller cannot serve itself, passed on to the host screen.
     */
    public interface OnControllerListener {
        void onPickImage();

        void onSelectIcon();

        void onSelectFont();

        void onPickBackground();

        void onScan();

        void onExcel();

        void onSelectExcel();

        void onProductScan();
    }
}
