/*
 * Control pad for the label editor with four direction buttons, a center button, and lock, copy,
 * rotate and select-all actions, each click forwarded to an OnOperateListener. Direction buttons
 * report a fixed step as an (x, y) offset through onMove. Lock and multi-select are toggled here
 * and shown by a highlighted background, and the center button and select-all share one
 * multiSelect flag. setMode lets the host set both flags from outside.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braleto.nlcloudlabel.R;
import com.yxf.clippathlayout.PathInfo;

public class OperateView extends RelativeLayout implements View.OnClickListener {

    /**
     * Offset per direction click: left gives (-20, 0) and bottom gives (0, 20).
     */
    public static final int CHANGE_STEP = 20;

    private boolean lock;
    private boolean multiSelect;
    private TextView centerView;
    private View flLock;

    private OnOperateListener onOperateListener;


    public OperateView(Context context) {
        this(context, null);
    }

    public OperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout and routes every button's click to onClick.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_operate_view, this);
        centerView = findViewById(R.id.center_view);
        centerView.setOnClickListener(this);
        View leftView = findViewById(R.id.left_view);
        leftView.setOnClickListener(this);
        View topView = findViewById(R.id.top_view);
        topView.setOnClickListener(this);
        View rightView = findViewById(R.id.right_view);
        rightView.setOnClickListener(this);
        View bottomView = findViewById(R.id.bottom_view);
        bottomView.setOnClickListener(this);

        // Clips each direction button to a trapezoid through the clippathlayout PathInfo builder,
        // with a different generator argument per side.
        new PathInfo.Builder(new TrapezoidPathGenerator(3), leftView).create()
                .apply();
        new PathInfo.Builder(new TrapezoidPathGenerator(0), topView).create().apply();
        new PathInfo.Builder(new TrapezoidPathGenerator(1), rightView).create().apply();
        new PathInfo.Builder(new TrapezoidPathGenerator(2), bottomView).create().apply();

        flLock = findViewById(R.id.fl_lock);
        flLock.setOnClickListener(this);
        findViewById(R.id.fl_copy).setOnClickListener(this);
        findViewById(R.id.fl_rotate).setOnClickListener(this);
        findViewById(R.id.fl_choose_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnOperateListener must run before the
        // first click.
        int id = v.getId();
        if (id == R.id.fl_lock) {
            this.lock = !this.lock;
            this.onOperateListener.onLock(this.lock);
            updateState(flLock, this.lock);
        } else if (id == R.id.fl_copy) {
            this.onOperateListener.onCopy();
        } else if (id == R.id.fl_rotate) {
            this.onOperateListener.onRotate();
        } else if (id == R.id.fl_choose_all) {
            // Select-all and the center button flip the same flag but report it through different
            // callbacks, and each one highlights only its own button.
            this.multiSelect = !this.multiSelect;
            this.onOperateListener.onChooseAll(this.multiSelect);
            updateState(v, this.multiSelect);
        } else if (id == R.id.center_view) {
            this.multiSelect = !this.multiSelect;
            this.onOperateListener.onMultiSelect(this.multiSelect);
            updateState(v, this.multiSelect);
        } else {
            // Any other id is a direction button; an id matching none of them sends (0, 0).
            int offsetX = 0;
            int offsetY = 0;
            if (id == R.id.left_view) {
                offsetX = -CHANGE_STEP;
            } else if (id == R.id.top_view) {
                offsetY = -CHANGE_STEP;
            } else if (id == R.id.right_view) {
                offsetX = CHANGE_STEP;
            } else if (id == R.id.bottom_view) {
                offsetY = CHANGE_STEP;
            }
            this.onOperateListener.onMove(offsetX, offsetY);
        }
    }

    /**
     * Highlight colour for an active toggle, white otherwise.
     */
    private void updateState(View view, boolean enable) {
        view.setBackgroundResource(enable ? R.color.colorF8E8EA : R.color.white);
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    /**
     * Updates both flags but repaints only the lock button.
     */
    public void setMode(boolean multiSelect, boolean lock) {
        this.multiSelect = multiSelect;
        this.lock = lock;
        updateState(flLock, lock);
    }

    public interface OnOperateListener {
        void onMove(int offsetX, int offsetY);

        void onMultiSelect(boolean multiSelect);

        void onChooseAll(boolean multiSelect);

        void onLock(boolean lock);

        void onCopy();

        void onRotate();
    }
}
