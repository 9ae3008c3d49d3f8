/*
 * Hosts the label editor surface. Each label view is wrapped in a LabelView child of this
 * FrameLayout. The group tracks which child is chosen and applies edit commands (move, rotate,
 * zoom, align, copy, lock, remove) to the current child, or to every visible chosen child when
 * multi-select is on. It records attribute snapshots on a LabelStack so rollback and forward work.
 * Children enter through addLabelView, whose posted work fires the hierarchy listener that assigns
 * an id, wires choose callbacks and the property hook, and records the first snapshot.
 * attachLabelCanvas loads a LabelCanvas after layout with a width-based scale, while saveCanvas
 * and buildPrintInfo scale back and capture the group as JPEG bytes.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.bean.ExcelInfo;
import com.braleto.nlcloudlabel.bean.LabelTypeEnum;
import com.braleto.nlcloudlabel.bean.PrintInfo;
import com.braleto.nlcloudlabel.utils.BitmapUtils;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.TextAttr;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 控件容器
 */
public class LabelGroup extends FrameLayout {
    final static String TAG = LabelGroup.class.getSimpleName();
    //保存excelName和excelInfo句柄
    public static ExcelInfo excelItems;
    /**
     * Static, so every LabelGroup shares one Excel name and data set; attachLabelCanvas and
     * bindExcelItems overwrite both, and the last call wins.
     */
    public static String excelName;
    /**
     * 标签容器
     */
    private LabelCanvas labelCanvas;
    /**
     * 选中事件监听器
     */
    private OnChooseChangeListener onChooseChangeListener;
    /**
     * 双击事件监听器
     */
    private OnDoubleTapListener onDoubleTapListener;
    /**
     * 选中的孩子标签ID
     */
    private int chooseId = -1;
    /**
     * 受保护的标签选择状态
     */
    private boolean protectFromChooseChange = false;
    /**
     * 层级变化监听器
     */
    private PassThroughHierarchyChangeListener passThroughHierarchyChangeListener;
    /**
     * 选择状态变化跟踪器
     */
    private LabelView.OnChooseChangeListener onChildChooseChangeListener;
    /**
     * 标签属性变更后进行回调
     */
    private final OnPropertiesHookListener onPropertiesHookListener = new OnPropertiesHookListener() {
        // Hooked onto every child's attr when the child is added. Unlike setChooseId, it leaves
        // chooseId unchanged, so the listener gets the edited label's id while the selection stays
        // as it was.
        @Override
        public void onBefore(Attr attr) {
            // The clone replaces the attr of the label it belongs to (its labelId).
            // onChooseChangeListener is called without a null check, so it has to be set
            // before any label property changes.
            setCurrentAttr(attr, null);
            isChange = true;
            onChooseChangeListener.onChooseChange(LabelGroup.this, attr.getLabelId());
        }
    };
    /**
     * 当画布属性变更时进行回调
     */
    private final OnPropertiesChangeCallback onLabelCanvasChange = value -> {
        //设置编辑区高度
        setLabelCanvasHeight();
    };
    /**
     * 是否多选
     */
    private boolean multiSelect;
    /**
     * 是否有改变了
     */
    private boolean isChange;
    /**
     * 本画布的标签栈
     */
    private final LabelStack labelStack = new LabelStack(this);

    public LabelGroup(Context context) {
        this(context, null);
    }

    public LabelGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the pass-through hierarchy listener is installed however the
     * view is created.
     */
    public LabelGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //子标签不裁剪
        setClipChildren(false);
        setClipToPadding(false);
        initView();
    }

    private void initView() {
        passThroughHierarchyChangeListener = new PassThroughHierarchyChangeListener();
        onChildChooseChangeListener = new CheckedStateTracker();
        // Goes to super because this class's own setOnHierarchyChangeListener only stores an
        // outside listener inside the pass-through; the pass-through itself must be the one
        // ViewGroup calls.
        super.setOnHierarchyChangeListener(passThroughHierarchyChangeListener);
    }


    /**
     * 添加标签视图
     *
     * @param labelView
     */
    public void addLabelView(View labelView) {
        // Deferred with post so getWidth and getHeight are the group's laid-out size, which the
        // clamping and view.create need. Callers such as copy and attachLabelCanvas therefore see
        // the child appear only when a later message runs.
        post(() -> {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) labelView.getLayoutParams();
            /**
             * 无布局管理类，就初始一个
             */
            if (layoutParams == null) {
                // 已定大小的新标签（图形、条码）如读取时一样加上触摸边距，不超出画布，标签栈的快照即是布局大小
                Attr attr = ((ILabel) labelView).getAttr();
                // Only labels with a preset width are padded. For example, width 100 with a half
                // touch area of 15 becomes 115, or the group width if the group is narrower.
                // Height follows the same rule against the group height.
                if (attr.getWidth() > 0) {
                    attr.setWidth(Math.min(attr.getWidth() + LabelView.touchAreaSize / 2, getWidth()));
                    attr.setHeight(Math.min(attr.getHeight() + LabelView.touchAreaSize / 2, getHeight()));
                }
                layoutParams = attr.buildLayoutParams();
                labelView.setLayoutParams(layoutParams);
            }
            Log.d(TAG,"添加的标签设置宽："+layoutParams.width+"，高"+layoutParams.height);
            //初始化标签容器
            LabelView view = new LabelView(getContext());
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.topMargin = layoutParams.topMargin;
            layoutParams1.leftMargin = layoutParams.leftMargin;
            view.setLayoutParams(layoutParams);
            view.create(labelView, getWidth(), getHeight());
            view.setOnDoubleTapListener(onDoubleTapListener);
            // Marked chosen before addView so the addView override deselects the previously chosen
            // child; the new wrapper then becomes chooseId through onChildViewAdded.
            view.setChoose(true);
            view.setMultiSelect(multiSelect);
            view.setClickable(true);
            // Runs the addView override and then onChildViewAdded synchronously, which gives the
            // wrapper its id, wires its listeners and records its attr on the stack.
            addView(view);
            // Posted again so the logged sizes are taken after the layout pass that follows the
            // add.
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG,"添加的标签宽："+labelView.getWidth()+"，高"+labelView.getHeight());
                    Log.d(TAG,"添加的标签的容器宽："+view.getWidth()+"，高"+view.getHeight());
                }
            });

        });
    }

    /**
     * 设置多选
     *
     * @param enable
     */
    public void setMultiSelect(boolean enable) {
        // Every child is deselected when the mode changes, in either direction. chooseId is not
        // touched here, so in single mode getCurrentLabel can still return the last chosen child.
        multiSelect = enable;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof LabelView) {
                LabelView childLabelView = (LabelView) view;
                childLabelView.setChoose(false);
                childLabelView.setMultiSelect(enable);
            }
        }
    }

    /**
     * 获取多选状态
     *
     * @return
     */
    public boolean isMultiSelect() { return multiSelect;}

    /**
     * Reached only when no child consumed the event. dispatchTouchEvent sets
     * protectFromChooseChange and CheckedStateTracker clears it when a child reports a choose
     * change. A flag still set here means no child took the touch, and the selection is dropped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //消费标签选择状态
        boolean flag = super.onTouchEvent(event);
        //不允许乱改选中状态
        if (protectFromChooseChange) {
            //强制清除选中的key
            clearChoose();
        }
        return flag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set at the start of every dispatched event; onTouchEvent and CheckedStateTracker decide
        // what happens to it.
        protectFromChooseChange = true;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 强制清除选中的key
     */
    private void clearChoose() {
        // In single mode this deselects chooseId, sets it to -1 and notifies the listener with -1.
        // In multi-select it only looks up id -1, which findViewById never matches, so chosen
        // children stay chosen.
        choose(-1, true);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end up here, so every child passes this check. Only
        // the wrapper's chosen flag is acted on here; chooseId itself is updated later by the
        // hierarchy listener.
        if (child instanceof LabelView) {
            //添加时，如果被选中则清除掉之前的选中状态
            if (((LabelView) child).isChoose()) {
                if (chooseId != -1) {
                    setCheckedStateForView(chooseId, false);
                }
            }
            Log.d(TAG,"添加view宽："+params.width+"，高："+params.height);
        }
        super.addView(child, index, params);
    }

    /**
     * 设置某个对象的选中状态
     *
     * @param id
     * @param checked
     */
    private void setCheckedStateForView(int id, boolean checked) {
        // findViewById can match this group itself or any descendant. Ids that resolve to nothing
        // or to a non-LabelView are ignored.
        View checkedView = findViewById(id);
        if (checkedView instanceof LabelView) {
            ((LabelView) checkedView).setChoose(checked);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener onHierarchyChangeListener) {
        // Does not call super, so the pass-through stays registered with ViewGroup; the outside
        // listener is stored inside it and called after the group's own handling.
        passThroughHierarchyChangeListener.onHierarchyChangeListener = onHierarchyChangeListener;
    }

    /**
     * 获取当前选中的标签对象
     *
     * @return
     */
    public LabelView getCurrentLabel() {
        // Returns null when chooseId is -1. The id can point to a hidden child, because remove
        // only sets GONE.
        return (LabelView) findViewById(chooseId);
    }

    /**
     * 旋转
     */
    public void rotate() {
        // Each call adds 90 degrees without wrapping, e.g. 270 becomes 360 and then 450;
        // buildPrintInfo reduces it with % 360. Single mode goes through bindRotation on the live
        // attr. Multi-select sets attr and view rotation directly, then records one stack step for
        // all chosen labels.
        if (!multiSelect) {
            //不多选的情况下直接旋转当前标签
            LabelView current = getCurrentLabel();
            if (current != null) {
                Attr attr = current.getLabel().getAttr();
                attr.bindRotation(attr.getRotation() + 90);
            }
        } else {
            //多选的情况下旋转所有选中的标签
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (checkLabel(view)) {
                    LabelView labelView = (LabelView) view;
                    Attr attr = labelView.getLabel().getAttr();
                    attr.setRotation(attr.getRotation() + 90);
                    labelView.setRotation(attr.getRotation());
                }
            }
            putChosen(null);
        }
    }

    /**
     * 是否为可见且选中的标签
     *
     * @param view
     * @return
     */
    public boolean checkLabel(View view) {
        // Hidden (GONE) children fail this test, so removed labels are skipped by every
        // multi-select operation and by putChosen.
        return view.getVisibility() == VISIBLE && view instanceof LabelView && ((LabelView) view).isChoose();
    }

    /**
     * 移动标签
     *
     * @param distanceX
     * @param distanceY
     */
    public void move(int distanceX, int distanceY) {
        // Also called from CheckedStateTracker.onMultiMove. Margins are edited on the view's
        // existing params object, e.g. leftMargin 40 moved by 15 becomes 55.
        if (!multiSelect) {
            //不是多选的情况下，只需要移动当前标签
            LabelView currentLabel = getCurrentLabel();
            if (null != currentLabel) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentLabel.getLayoutParams();
                layoutParams.leftMargin += distanceX;
                layoutParams.topMargin += distanceY;
                // A single move goes through setLayoutParams, which records a clone built from the
                // new params on LabelStack. A multi-select move only updates each attr in place.
                currentLabel.getLabel().getAttr().setLayoutParams(layoutParams);
            }
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (checkLabel(view)) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin += distanceX;
                    layoutParams.topMargin += distanceY;
                    ((LabelView) view).getLabel().getAttr().setLabelLayoutParams(layoutParams);
                    Log.d(TAG,"移动的边距："+layoutParams.leftMargin+","+layoutParams.topMargin);
                }
            }
        }
        // The params were changed in place, so a layout request is needed for the new margins to
        // take effect.
        requestLayout();
    }

    /**
     * 复制
     */
    public void copy() {
        // Ignores multiSelect: every visible chosen child is cloned and offset by 20 right and
        // down, e.g. left 40, top 10 becomes 60, 30. Each copy is added later by addLabelView's
        // posted work and arrives chosen.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (checkLabel(view)) {
                Attr attr = ((LabelView) view).getLabel().getAttr().clone();
                attr.setLeft(attr.getLeft() + 20);
                attr.setTop(attr.getTop() + 20);
                addLabelView((View) attr.createLabel(getContext()));
            }
        }
    }

    /**
     * 锁定
     *
     * @param enable
     */
    public void lock(boolean enable) {
        // Lock state is set on the wrapper only; no stack step is recorded.
        if (!multiSelect) {
            //不是多选的情况下，只需要操作当前
            LabelView currentLabel = getCurrentLabel();
            if (null != currentLabel) {
                currentLabel.setLock(enable);
            }
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (checkLabel(view)) {
                    ((LabelView) view).setLock(enable);
                }
            }
        }
    }

    /**
     * 删除标签
     */
    public void remove() {
        // Labels are hidden, not removed, so the view, its id and its attr stay available to the
        // stack and to getCurrentLabel. Save and print skip GONE children.
        if (!multiSelect) {
            //不是多选的情况下，只需要操作当前标签
            LabelView currentLabel = getCurrentLabel();
            if (null != currentLabel) {
                currentLabel.setVisibility(GONE);
                labelStack.put(currentLabel.getLabel().getAttr(), false);
                isChange = true;
            }
        } else {
            // Recorded before hiding because checkLabel rejects GONE views; afterwards the chosen
            // labels could no longer be collected.
            putChosen(false);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                // Hides by isChoose alone; the snapshot was already taken above.
                if (view instanceof LabelView && ((LabelView) view).isChoose()) {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 缩放标签
     *
     * @param enable
     */
    public void zoom(boolean enable) {
        // Works on a clone, so the label's own attr is never edited directly here; the only change
        // made is through the clone's bind calls. Text labels change font size by 3 (e.g. 12 to
        // 15). Other labels change width and height by 10 (e.g. 100x40 to 110x50 when enlarging).
        if (!multiSelect) {
            //不是多选的情况下，只需要操作当前标签
            LabelView currentLabel = getCurrentLabel();
            if (null != currentLabel) {
                Attr attr = currentLabel.getLabel().getAttr().clone();
                // The type is decided by the attr name, not by instanceof, before the cast to
                // TextAttr.
                if (TextUtils.equals(attr.getName(), LabelTypeEnum.Text.toString())) {
                    TextAttr textAttr = (TextAttr) attr;
                    textAttr.bindFontSize(textAttr.getFontSize() + (enable ? 3 : -3));
                } else {
                    attr.bindSize(attr.getWidth() + (enable ? 10 : -10), attr.getHeight() + (enable ? 10 : -10));
                }
            }
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (checkLabel(view)) {
                    Attr attr = ((LabelView) view).getLabel().getAttr().clone();
                    if (TextUtils.equals(attr.getName(), LabelTypeEnum.Text.toString())) {
                        TextAttr textAttr = (TextAttr) attr;
                        textAttr.bindFontSize(textAttr.getFontSize() + (enable ? 3 : -3));
                    } else {
                        attr.bindSize(attr.getWidth() + (enable ? 10 : -10), attr.getHeight() + (enable ? 10 : -10));
                    }
                }
            }
        }
    }

    /**
     * 全选
     */
    public void chooseAll(boolean multiSelect) {
        // Sets both the mode and the choose state of visible children. Hidden children keep their
        // state, and chooseId is left as it is.
        this.multiSelect = multiSelect;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == VISIBLE && view instanceof LabelView) {
                LabelView childLabelView = (LabelView) view;
                childLabelView.setChoose(multiSelect);
                childLabelView.setMultiSelect(multiSelect);
            }
        }
    }

    /**
     * 回退
     */
    public void rollback() {
        labelStack.rollback();
        // 撤销换了标签的属性，属性面板重新绑定
        setChooseId(chooseId);
    }

    /**
     * 设置标签对齐方式
     *
     * @param labelGravityEnum
     */
    public void setLabelGravity(LabelGravityEnum labelGravityEnum) {
        int count = getChildCount();
        // Equidistant modes collect the visible chosen children whatever multiSelect is. They need
        // at least three, since two children only define the endpoints.
        if (labelGravityEnum == LabelGravityEnum.HORIZONTAL_EQUIDISTANT || labelGravityEnum == LabelGravityEnum.VERTICAL_EQUIDISTANT) {
            List<LabelView> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (checkLabel(view)) {
                    list.add((LabelView) view);
                }
            }
            int size = list.size();
            if (size < 3) {
                ToastUtil.showToast("请选择多个对象",false);
                return;
            }
            //垂直等距分布
            if (labelGravityEnum == LabelGravityEnum.VERTICAL_EQUIDISTANT) {
                Collections.sort(list, new Comparator<LabelView>() {
                    @Override
                    public int compare(LabelView o1, LabelView o2) {
                        return o1.getTop() - o2.getTop();
                    }
                });
                // Spacing is the span between the first and last laid-out top divided by size - 1
                // with integer division. For example, tops 0, 35 and 101 give 50, so the children
                // land at 0, 50 and 100. Positions come from getTop and are written back as
                // margins.
                int top = list.get(0).getTop();
                int spaceHeight = (list.get(size - 1).getTop() - top) / (size - 1);
                for (int i = 0; i < size; i++) {
                    ((ViewGroup.MarginLayoutParams) list.get(i).getLayoutParams()).topMargin = top + spaceHeight * i;
                    attrFollowsView(list.get(i));
                }
            }
            if (labelGravityEnum == LabelGravityEnum.HORIZONTAL_EQUIDISTANT) {
                Collections.sort(list, new Comparator<LabelView>() {
                    @Override
                    public int compare(LabelView o1, LabelView o2) {
                        return o1.getLeft() - o2.getLeft();
                    }
                });
                // Same scheme as the vertical case, using getLeft and leftMargin.
                int left = list.get(0).getLeft();
                int spaceHeight = (list.get(size - 1).getLeft() - left) / (size - 1);
                for (int i = 0; i < size; i++) {
                    ((ViewGroup.MarginLayoutParams) list.get(i).getLayoutParams()).leftMargin = left + spaceHeight * i;
                    attrFollowsView(list.get(i));
                }
            }

        } else {
            //多选进行批量操作
            if (!multiSelect) {
                //不是多选的情况下，只需要操作当前标签
                LabelView currentLabel = getCurrentLabel();
                if (null != currentLabel) {
                    // calculateByGravity already changed the view's params in place. Passing them
                    // to attr.setLayoutParams is what records the step on the stack, as in move.
                    FrameLayout.LayoutParams layoutParams = calculateByGravity(currentLabel, labelGravityEnum);
                    Attr attr = currentLabel.getLabel().getAttr();
                    attr.setLayoutParams(layoutParams);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    View view = getChildAt(i);
                    if (checkLabel(view)) {
                        // Params are changed in place and the attr follows them; the step is
                        // recorded for all of them below.
                        calculateByGravity((LabelView) view, labelGravityEnum);
                        attrFollowsView((LabelView) view);
                    }
                }
            }
        }
        // In multi-select, one stack step holds the clones of all chosen labels, so a single
        // rollback undoes the whole alignment or distribution.
        if (multiSelect) {
            putChosen(null);
        }
        requestLayout();
    }

    /**
     * 多选操作：选中标签的属性快照作为一步记入标签栈
     */
    private void putChosen(Boolean stackFlag) {
        // Each attr is cloned so later in-place edits do not alter the recorded step. When no
        // visible child is chosen, nothing is recorded and isChange stays as it was.
        List<Attr> attrs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (checkLabel(getChildAt(i))) {
                attrs.add(((LabelView) getChildAt(i)).getLabel().getAttr().clone());
            }
        }
        if (!attrs.isEmpty()) {
            labelStack.put(attrs, stackFlag);
            isChange = true;
        }
    }

    /**
     * 多选时标签属性跟随视图位置，保存时才不会回到原处
     */
    private void attrFollowsView(LabelView labelView) {
        // Copies the wrapper's current params into the attr without a stack step; callers that
        // want one call putChosen afterwards.
        labelView.getLabel().getAttr().setLabelLayoutParams((FrameLayout.LayoutParams) labelView.getLayoutParams());
    }

    /**
     * 通过重心对齐方式，计算边距
     *
     * @param labelView
     * @param labelGravityEnum
     * @return
     */
    private FrameLayout.LayoutParams calculateByGravity(LabelView labelView, LabelGravityEnum labelGravityEnum) {
        // Aligns against this group's size using the wrapper's measured size. For example, a group
        // 600 wide and a child 200 wide give leftMargin 200 for centre and 400 for right. Only one
        // margin changes per call, and the equidistant values fall through the default unchanged.
        // The returned object is the view's own params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) labelView.getLayoutParams();
        //容器的高度和宽度
        int height = labelView.getHeight();
        int width = labelView.getWidth();
        switch (labelGravityEnum) {
            case HORIZONTAL_LEFT_ALIGNMENT:
                //水平左对齐
                layoutParams.leftMargin = 0;
                break;
            case HORIZONTAL_CENTER_ALIGNMENT:
                //水平居中对齐
                layoutParams.leftMargin = getWidth() / 2 - width / 2;
                break;
            case HORIZONTAL_RIGHT_ALIGNMENT:
                //水平右对齐
                layoutParams.leftMargin = getWidth() - width;
                break;
            case VERTICAL_TOP_ALIGNMENT:
                //垂直顶部对齐
                layoutParams.topMargin = 0;
                break;
            case VERTICAL_CENTER_ALIGNMENT:
                //垂直居中对齐
                layoutParams.topMargin = getHeight() / 2 - height / 2;
                break;
            case VERTICAL_BOTTOM_ALIGNMENT:
                //垂直底部对齐
                layoutParams.topMargin = getHeight() - height;
                break;
            default:
        }
        return layoutParams;
    }

    /**
     * 前进
     */
    public void forward() {
        // Like rollback, re-sends the current chooseId so the listener rebinds after the step is
        // reapplied.
        labelStack.forward();
        setChooseId(chooseId);
    }

    /**
     * 设置当前标签属性，并记录标签栈
     *
     * @param attr
     */
    private void setCurrentAttr(Attr attr, Boolean sourceChanged) {
        // A snapshot, so later changes made in place do not reach the history.
        labelStack.put(attr.clone(), sourceChanged);
        isChange = true;
        // sourceChanged is true when a child is first added and null from the property hook;
        // LabelStack decides what it means. The label must already be a child with the attr's
        // labelId, which onChildViewAdded sets before calling here.
        ILabel iLabel = ((LabelView) findViewById(attr.getLabelId())).getLabel();
        //类型一致的情况下才能替换属性
        if (iLabel.getAttr().getClass() == attr.getClass()) {
            // Reached only on exact class equality, so an attr of another class is recorded on the
            // stack but not applied to the label.
            iLabel.setAttr(attr);
        }
    }


    /**
     * 是否有改变
     *
     * @return
     */
    public boolean isChange() { return isChange;}

    public void setChange(boolean change) { isChange = change;}

    /**
     * 保存模板
     *
     * @return
     */
    public LabelCanvas saveCanvas() {
        //取消焦点
        clearChoose();
        //数据准备
        int count = getChildCount();
        List<Attr> attrList = new ArrayList<>();

        // unit is 1000 times AppUtil.div of canvas width by view width. attachLabelCanvas builds
        // its pt from the same two widths the other way round and divides by 1000, so the two
        // conversions are arranged as inverses.
        double pt = AppUtil.div(labelCanvas.width, getWidth(), 4);
        double unit = pt * 1000;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Only visible children are saved, so labels hidden by remove are dropped from the
            // template.
            if (view.getVisibility() == VISIBLE && view instanceof LabelView) {
                ILabel iLabel = ((LabelView) view).getLabel();
                // Cloned so convert does not alter the live attr. Width and height come from the
                // inner label view's measured size rather than from the attr.
                Attr attr = iLabel.getAttr().clone();
                int viewHeight = ((View) iLabel).getHeight();
                int viewWidth = ((View)iLabel).getWidth();
                attr.setWidth(viewWidth);
                attr.setHeight(viewHeight);
                attr.convert(true, unit,false);
                attrList.add(attr);
            }
        }
        //打印excel数据信息
        Log.d(TAG, "当前保存的模版Excel信息：" + JSON.toJSONString(labelCanvas.excelItems));
        // The bound LabelCanvas itself is filled and returned, so saveCanvas must follow
        // attachLabelCanvas; labelCanvas is read without a null check.
        labelCanvas.labels = attrList;
        // Captured after clearChoose, with whatever background is currently set.
        labelCanvas.thumbnail = getBitmapBytes();
        return labelCanvas;
    }

    /**
     * 获取打印数据
     *
     * @return
     */
    public PrintInfo buildPrintInfo() {
        //取消焦点
        clearChoose();
        // Only serial-number and Excel text labels go into attrs. They are hidden while the bitmap
        // is drawn, so the bitmap carries everything else and those texts travel as data with
        // their positions. Unlike saveCanvas, these attrs are the live objects, so width, height
        // and transform fields are written on the labels themselves.
        PrintInfo printInfo = new PrintInfo();
        printInfo.setName(labelCanvas.name);
        printInfo.setRowNumber(labelCanvas.rowNumber);
        printInfo.setWidth(labelCanvas.width);
        printInfo.setHeight(labelCanvas.height);
        printInfo.setPrintDirection(labelCanvas.printDirection);
        printInfo.setExcelItems(labelCanvas.excelItems);
        //数据准备
        int count = getChildCount();
        List<Attr> attrList = new ArrayList<>();
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == VISIBLE && view instanceof LabelView) {
                ILabel iLabel = ((LabelView) view).getLabel();
                Attr attr = iLabel.getAttr();
                if (attr instanceof TextAttr) {
                    TextAttr textAttr = (TextAttr) attr;
                    //文本类型为1或2时，记录等比后的数据并从位图中隐藏
                    if (textAttr.getTextType() == TextAttr.TEXT_TYPE_SERIAL_NUMBER || textAttr.getTextType() == TextAttr.TEXT_TYPE_EXCEL) {
                        int viewHeight = ((View) iLabel).getHeight();
                        int viewWidth = ((View)iLabel).getWidth();
                        attr.setWidth(viewWidth);
                        attr.setHeight(viewHeight);
                        // % 360 maps a rotation of 450 to 90. For 90 and 270 the formula swaps
                        // width and height around the same centre. For example, left 100, top 50,
                        // width 200, height 40 give transformLeft 180 and transformTop -30 before
                        // the correction.
                        int angle = attr.getRotation() % 360;
                        if (angle == 90 || angle == 270) {
                            int x_correct = 0;
                            int y_correct = 0;
                            // The half touch-area correction goes to y at 270 and to x at 90.
                            if (angle == 270) {
                                y_correct = LabelView.touchAreaSize / 2;
                            } else {
                                x_correct = LabelView.touchAreaSize / 2;
                            }
                            attr.transformLeft = attr.getLeft() + attr.getWidth() / 2 - attr.getHeight() / 2 + x_correct;
                            attr.transformTop = attr.getTop() - attr.getWidth() / 2 + attr.getHeight() / 2 + y_correct;
                        } else {
                            attr.transformLeft = attr.getLeft();
                            attr.transformTop = attr.getTop();
                        }
                        view.setVisibility(GONE);
                        viewList.add(view);
                        attrList.add(attr);
                    }
                }
            }
        }
        //生成位图前，把背景置为白色
        Drawable background = getBackground();
        // Temporarily white so the captured bitmap has a white ground; the previous drawable,
        // which may be null, is put back right after.
        setBackgroundResource(R.color.white);
        printInfo.setBitmap(getBitmapBytes());
        //恢复背景色
        setBackground(background);
        // Every text label hidden above is shown again once the bitmap is taken.
        for (View view : viewList) {
            view.setVisibility(VISIBLE);
        }
        printInfo.setAttrs(attrList);
        Log.d(TAG, "构建打印数据：" + attrList.toString());
        return printInfo;
    }

    /**
     * 获取标签容器
     *
     * @return
     */
    public LabelCanvas getLabelCanvas() { return labelCanvas;}

    /**
     * 设置标签画布高度
     */
    private void setLabelCanvasHeight() {
        // Integer arithmetic, multiplying first: a group 720 wide with a canvas of 50 by 30 gets
        // height 720 * 30 / 50 = 432. A canvas width of 0 would throw.
        getLayoutParams().height = getWidth() * labelCanvas.height / labelCanvas.width;
        Log.d(TAG,"编辑区宽度："+getWidth());
        requestLayout();
        // Posted so children get the new bounds after the relayout. Every child is cast to
        // LabelView, so no other kind of child may be added to this group.
        post(() -> {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                ((LabelView) getChildAt(i)).setLabelRound(getWidth(), getHeight());
            }
        });
    }

    /**
     * 设置背景图
     */
    private void setLabelCanvasBackground() {
        // A null or empty background string leaves the current background in place.
        if (!TextUtils.isEmpty(labelCanvas.background)) {
            Bitmap bitmap = AppUtil.base64ToBitmap(labelCanvas.background);
            setBackground(new BitmapDrawable(bitmap));
        }
    }

    /**
     * 设置背景图
     */
    public void setLabelCanvasBackground(Bitmap bitmap) {
        // The bitmap is also stored as base64 on the canvas so it is saved with the template; null
        // clears that and restores white.
        if (bitmap == null) {
            labelCanvas.background = null;
            setBackgroundResource(R.color.white);
        } else {
            labelCanvas.background = AppUtil.bitmapToBase64(bitmap);
            setBackground(new BitmapDrawable(bitmap));
        }
    }

    /**
     * 绑定标签画布
     *
     * @param labelCanvas
     */
    public void attachLabelCanvas(LabelCanvas labelCanvas, boolean supportExchange) {
        // The static Excel fields are set at once, while the rest waits for layout because the
        // height and the unit conversion need getWidth.
        this.labelCanvas = labelCanvas;
        //绑定的是ExcelInfo
        Log.d(TAG, "Excel绑定成功1：" + labelCanvas.excelItems);
        excelName = labelCanvas.excelName;
        excelItems = labelCanvas.excelItems;
        Log.d(TAG, "Excel绑定成功2：" + excelItems);
        post(() ->
        {
            //设置画布高度
            setLabelCanvasHeight();
            //设置画布背景
            setLabelCanvasBackground();
            //监听画布属性的变化
            labelCanvas.onPropertiesChangeCallback = onLabelCanvasChange;
            // pt is the view-to-canvas width term divided by 1000, the counterpart of unit in
            // saveCanvas.
            double pt = AppUtil.div(getWidth(), labelCanvas.width, 4)/1000;
            /**
             * 标签数据
             */
            if (labelCanvas.labels == null) {
                // Without labels the method stops here, after height and background, and isChange
                // is not reset.
                return;
            }

            //容器的偏差值
            int differPx = AppUtil.dp2px(getContext(), 30)/2;
            Log.d(TAG,"容器的偏差值："+differPx);
            for (Attr attr : labelCanvas.labels) {
                //转化单位
                attr.convert(false, pt, supportExchange);
                //支持扫描时，文本类型重置为0
                if (labelCanvas.supportScan == 1 && attr instanceof TextAttr) {
                    ((TextAttr) attr).setTextType(TextAttr.TEXT_TYPE_FIXED_CONTENT);
                }
                Log.d(TAG,"远端转换的标签："+attr);
                attr.setWidth(attr.getWidth() + differPx);
                attr.setHeight(attr.getHeight() + differPx);
                View view = (View) attr.createLabel(getContext());
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                Log.d(TAG,"添加的label宽："+layoutParams.width+"，高："+layoutParams.height);
                addLabelView(view);
            }
            // Queued after the posts made by each addLabelView call above, so it runs once every
            // label has been added and recorded. It clears the isChange flag that those records
            // set.
            post(() -> isChange = false);
        });
    }

    /**
     * 绑定excel
     */
    public void bindExcelItems(String excelName, ExcelInfo excelItems) {
        // Keeps the canvas fields and the static copies in step.
        labelCanvas.excelItems = excelItems;
        labelCanvas.excelName = excelName;
        LabelGroup.excelItems = excelItems;
        LabelGroup.excelName = excelName;
    }

    /**
     * 刷新excel
     */
    public void refreshExcelItems(HashMap<String, String> hashMap) {
        // Only the first data row is replaced; with no sheet bound there is no field to fill.
        if (labelCanvas.excelItems == null) {
            return;
        }
        // Only row 0 is replaced, or added when the list is empty.
        if (labelCanvas.excelItems.getList().isEmpty()) {
            labelCanvas.excelItems.getList().add(hashMap);
        } else {
            labelCanvas.excelItems.getList().set(0, hashMap);
        }
        //刷新显示
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == VISIBLE && view instanceof LabelView) {
                ILabel iLabel = ((LabelView) view).getLabel();
                Attr attr = iLabel.getAttr();
                if (attr instanceof TextAttr) {
                    TextAttr textAttr = (TextAttr) attr;
                    String fieldName = textAttr.getFieldName();
                    if (!TextUtils.isEmpty(fieldName)) {
                        // setFieldName is called with the name the label already holds; this is
                        // the only step that touches the labels after the row changes.
                        textAttr.setFieldName(fieldName);
                    }
                }
            }
        }
    }

    /**
     * 选中改变监听器
     *
     * @param onChooseChangeListener
     */
    public void setOnChooseChangeListener(OnChooseChangeListener onChooseChangeListener) {
        this.onChooseChangeListener = onChooseChangeListener;
    }

    /**
     * 选中对应id
     *
     * @param id
     * @param isChoose
     */
    private void choose(int id, boolean isChoose) {
        // In multi-select only the view's own flag changes; chooseId and the listener are left
        // alone. In single mode isChoose is ignored. For example, with chooseId 5, choose(7, x)
        // deselects 5, selects 7 and reports 7, while choose(5, x) returns early.
        if (multiSelect) {
            setCheckedStateForView(id, isChoose);
        } else {
            if (id != -1 && id == chooseId) {
                //已选中的标签无需重复选中
                return;
            }
            if (chooseId != -1) {
                setCheckedStateForView(chooseId, false);
            }
            if (id != -1) {
                setCheckedStateForView(id, true);
            }
            setChooseId(id);
        }
    }

    /**
     * 设置选中的ID
     *
     * @param id
     */
    private void setChooseId(int id) {
        // Unlike onBefore, this checks the listener for null.
        this.chooseId = id;
        //选中状态变化监听器
        if (onChooseChangeListener != null) {
            onChooseChangeListener.onChooseChange(LabelGroup.this, this.chooseId);
        }
    }

    /**
     * 设置双击监听器
     *
     * @param onDoubleTapListener
     */
    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
    }

    public byte[] getBitmapBytes() {
        return bitmapToBytes(BitmapUtils.getBitmap(this));
    }

    /**
     * Returns null for a null bitmap or when an IOException is thrown. Uses JPEG at quality 100.
     * toByteArray still works after close, since closing a ByteArrayOutputStream has no effect.
     */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                result = baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * 双击事件
     */
    public interface OnDoubleTapListener {
        void onDoubleTap(LabelView view);
    }

    /**
     * 选择改变监听器
     */
    public interface OnChooseChangeListener {
        void onChooseChange(LabelGroup labelGroup, int labelId);
    }

    /**
     * 选中状态跟踪器
     */
    public class CheckedStateTracker implements LabelView.OnChooseChangeListener {
        /**
         * The flag is cleared after choose, so the group's onTouchEvent for the same touch does
         * not wipe the selection just made.
         */
        @Override
        public void onChooseChange(LabelView labelView, boolean isChoose) {
            //转发处理
            LabelGroup.this.choose(labelView.getId(), isChoose);
            //不允许乱改选中状态
            LabelGroup.this.protectFromChooseChange = false;
        }

        @Override
        public void onMultiMove(int distanceX, int distanceY) {
            Log.d(TAG, "onMultiMove");
            move(distanceX, distanceY);
        }
    }

    /**
     * Registered with ViewGroup at initView. Performs the group's own setup for new children, then
     * forwards to the optional outside listener.
     */
    public class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener onHierarchyChangeListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            int id = child.getId();
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            Log.d(TAG,"添加的view回调宽："+layoutParams.width+"，高："+layoutParams.height);
            if (parent == LabelGroup.this && child instanceof LabelView) {
                // Only children without an id are set up, so a wrapper added again with its id
                // keeps it and gets no new stack entry. The labelId must be set before
                // setCurrentAttr, which finds the view by that id.
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                    //触发选中事件
                    LabelGroup.this.setChooseId(child.getId());

                    LabelView labelView = (LabelView) child;
                    labelView.setOnChooseChangeListener(onChildChooseChangeListener);
                    //添加子标签后进行标签栈绑定
                    Attr attr = labelView.getLabel().getAttr();
                    //设置标签属性的ID,用来进行标签栈对比
                    attr.setLabelId(id);
                    //绑定属性变化监听器
                    attr.onPropertiesHookListener = onPropertiesHookListener;
                    //保存属性在标签栈中
                    LabelGroup.this.setCurrentAttr(attr, true);
                }
            }

            if (onHierarchyChangeListener != null) {
                onHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches the tracker so a removed wrapper no longer drives selection.
            if (parent == LabelGroup.this && child instanceof LabelView) {
                ((LabelView) child).setOnChooseChangeListener(null);
            }

            if (onHierarchyChangeListener != null) {
                onHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }

}
