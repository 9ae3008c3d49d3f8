/*
 * Wraps one label view on the editing canvas in a draggable, resizable frame with a corner mark,
 * and turns touch input into layout changes. create installs the label and must run first: it sets
 * the size limits, the resize mode and the rotation, and it adds the corner mark that setChoose
 * and setLock update. A touch down records the current bounds, the touched zone and the raw
 * pointer position. Each move turns the raw delta into a new rect and fresh LayoutParams, or hands
 * the delta to the listener in multi-select mode. The up event deselects on a tap and saves
 * changed layout into the label's Attr.
 */
package com.braleto.nlcloudlabel.widget.label;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.AppContext;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.label.attr.Attr;
import com.braleto.nlcloudlabel.widget.label.attr.LineAttr;
import com.braleto.nlcloudlabel.widget.label.view.BarCodeLabel;
import com.braleto.nlcloudlabel.widget.label.view.DateTimeLabel;
import com.braleto.nlcloudlabel.widget.label.view.ILabel;
import com.braleto.nlcloudlabel.widget.label.view.TextLabel;

public class LabelView extends FrameLayout {

    private static final String TAG = LabelView.class.getSimpleName();

    /**
     * Working bounds in parent coordinates during a drag, seeded from the view's bounds on each
     * down and turned back into size and margins on each move.
     */
    private final Rect rect = new Rect();
    /**
     * Zone codes returned by getDirection; only their distinctness matters, and only RIGHT_BOTTOM
     * and CENTER get their own handling in onTouchEvent.
     */
    private static final int CENTER = 0b10000;
    private static final int LEFT_TOP = 0b10001;
    private static final int RIGHT_TOP = 0b10010;
    private static final int RIGHT_BOTTOM = 0b10100;
    private static final int LEFT_BOTTOM = 0b10011;
    /**
     * Zone picked on the last down; it stays fixed for the whole gesture, even when the pointer
     * leaves that zone.
     */
    private int direction = 0;
    /**
     * Raw screen X of the previous event. Raw coordinates are used because the view moves under
     * the finger, so local coordinates would shift with it.
     */
    private int lastX = 0;

    private LabelGroup.OnDoubleTapListener onDoubleTapListener;
    private final GestureDetector gestureDetector;

    /**
     * The LayoutParams object the view had at the last down; ACTION_UP compares it with the
     * current params to decide whether anything changed.
     */
    private FrameLayout.LayoutParams preLayoutParams;
    private boolean choose = false;
    private boolean lock;
    private boolean multiSelect;
    private View label;

    private ImageView ivCornerMark;
    /**
     * Upper limits for rect.right and rect.bottom when resizing; create adds half the touch area
     * so the corner mark still fits.
     */
    private int maxLabelWidth;
    private int maxLabelHeight;

    /**
     * 文本、日期之类高度自适应，只调整宽度
     */
    private boolean autoHeight;
    /**
     * With the value 0 they hold here, the minimum checks in right and bottom only keep each edge
     * from crossing its opposite edge.
     */
    private int minLabelWidth;
    private int minLabelHeight;
    /**
     * 二维码按宽度等比缩放
     */
    private boolean geometricScaling;

    private OnChooseChangeListener onChooseChangeListener;

    /**
     * Raw screen Y of the previous event, paired with lastX.
     */
    private int lastY = 0;
    /**
     * Set for line labels, so the corner handle only stretches the width.
     */
    private boolean onlyScaleX;
    /**
     * Cleared on a down that selects the label, so the matching up does not deselect it at once;
     * reset on every up.
     */
    private boolean syncFlag = true;
    /**
     * Side of each corner hot zone, 30dp in pixels; half of it is also reserved as right and
     * bottom margin around the label.
     */
    public static final int touchAreaSize = AppUtil.dp2px(AppContext.getInstance(), 30);


    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 允许子视图超出边界绘制
        setClipChildren(false);
        setClipToPadding(false);
        // Only double taps reach the listener. onSingleTapUp returns true so that a plain tap
        // makes the detector report true on ACTION_UP, which onTouchEvent uses to deselect.
        GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap(LabelView.this);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        };
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Call this once before setChoose or setLock, which use the corner mark created here. For
     * example, width 400 with a 90px touch area gives maxLabelWidth 445. The label fills the frame
     * except for a half-touch-area margin at the right and bottom, where the mark sits.
     */
    public void create(View label, int width, int height) {
        this.label = label;
        maxLabelWidth = width + touchAreaSize / 2;
        maxLabelHeight = height + touchAreaSize / 2;
        autoHeight = judgeAutoHeight(label);
        geometricScaling = judgeGeometricScaling(label);
        // Needs this.label to be set above, since it reads the Attr through getLabel.
        judgeRotation();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = touchAreaSize / 2;
        layoutParams.rightMargin = touchAreaSize / 2;
        addView(label, layoutParams);

        ivCornerMark = new ImageView(getContext());
        ivCornerMark.setImageResource(R.drawable.ic_label_corner_mark);
        FrameLayout.LayoutParams markLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        markLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        addView(ivCornerMark, markLayoutParams);
    }

    /**
     * Applies the Attr rotation to the whole frame, so the handles rotate with the label, and puts
     * line labels into width-only resizing.
     */
    private void judgeRotation() {
        Attr attr = getLabel().getAttr();
        float angle = attr.getRotation() % 360;
        setRotation(angle);
        if (attr instanceof LineAttr) {
            this.onlyScaleX = true;
        }
    }

    /**
     * Text and date labels take their height from their content, so resizing them changes only the
     * width and a move sets the height to WRAP_CONTENT.
     */
    private boolean judgeAutoHeight(View label) {
        if (label instanceof TextLabel) {
            return true;
        }
        if (label instanceof DateTimeLabel) {
            return true;
        }
        return false;
    }

    /**
     * Only QR-code barcodes grow width and height by the same horizontal delta.
     */
    private boolean judgeGeometricScaling(View label) {
        if (label instanceof BarCodeLabel) {
            return ((BarCodeLabel) label).isQRCode();
        } else {
            return false;
        }
    }

    /**
     * The label passed to create must implement ILabel, or this cast throws ClassCastException.
     */
    public ILabel getLabel() {
        return (ILabel) label;
    }

    public void setOnChooseChangeListener(OnChooseChangeListener onChooseChangeListener) {
        this.onChooseChangeListener = onChooseChangeListener;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * A selected label shows the selection background and a corner mark whose icon reflects the
     * lock state; deselecting removes the background and hides the mark.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
        if (choose) {
            label.setBackgroundResource(R.drawable.shape_bg_label);
            ivCornerMark.setVisibility(View.VISIBLE);
            ivCornerMark.setImageResource(this.lock ? R.drawable.ic_label_lock : R.drawable.ic_label_corner_mark);
        } else {
            label.setBackgroundResource(0);
            ivCornerMark.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps every rotation inside (-360, 360). Java's % keeps the sign, so 450 becomes 90 and -90
     * stays -90.
     */
    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation % 360);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting the rest of the gesture, so a scrolling parent cannot
        // take over a drag on the label.
        requestDisallowInterceptTouchEvent(true);
        // The detector sees every event first so it can spot double taps; its result is only used
        // on ACTION_UP.
        boolean result = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the current params object. Moves replace it with new objects instead of
                // editing it, and that is what lets ACTION_UP detect a change.
                preLayoutParams = (LayoutParams) getLayoutParams();
                rect.set(getLeft(), getTop(), getRight(), getBottom());
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                // getX and getY are local to this view, which is what getDirection expects.
                direction = getDirection((int) event.getX(), (int) event.getY());
                if (!isChoose()) {
                    // A down on an unselected label selects it and stops the following up from
                    // deselecting it.
                    this.syncFlag = false;
                    onChooseChangeListener.onChooseChange(this, true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A locked label ignores drags.
                if (lock) {
                    return false;
                }
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Delta since the previous event: lastX 100 and rawX 112 give offsetX 12, and
                // lastX becomes 112 for the next move.
                int offsetX = rawX - lastX;
                int offsetY = rawY - lastY;
                lastX = rawX;
                lastY = rawY;
                // In multi-select mode the listener moves the selected labels, so this view does
                // not lay itself out again.
                if (this.multiSelect) {
                    onChooseChangeListener.onMultiMove(offsetX, offsetY);
                } else {
                    switch (direction) {
                        case RIGHT_BOTTOM:
                            if (autoHeight || this.onlyScaleX) {
                                right(offsetX);
                                Log.d(TAG, "右移动");
                            } else if (this.geometricScaling) {
                                right(offsetX);
                                bottom(offsetX);
                                Log.d(TAG, "右下移动相同的距离");
                            } else {
                                right(offsetX);
                                bottom(offsetY);
                                Log.d(TAG, "右下移动");
                            }
                            break;
                        // The other corner zones fall through to here, so they drag the label as
                        // the center does.
                        default:
                        case CENTER:
                            center(offsetX, offsetY);
                    }
                    // Turns rect back into a size plus top-left margins. For example, rect
                    // (50,40,250,140) gives a 200x100 view at margins 50,40, with WRAP_CONTENT
                    // height for autoHeight labels.
                    final LayoutParams layoutParams = new LayoutParams(
                            rect.right - rect.left,
                            autoHeight ? FrameLayout.LayoutParams.WRAP_CONTENT : rect.bottom - rect.top
                    );
                    layoutParams.setMargins(rect.left, rect.top, 0, 0);
                    setLayoutParams(layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Deselects only on a tap of a label that was already selected; a down that has
                // just selected it cleared syncFlag.
                if (this.syncFlag && isChoose() && result) {
                    onChooseChangeListener.onChooseChange(this, false);
                }
                this.syncFlag = true;
                // A single-label move is saved into the Attr only if its size or position differs
                // from the down; multi-select moves are left to the listener.
                if (!this.multiSelect) {
                    if (!isSame((LayoutParams) getLayoutParams(), preLayoutParams)) {
                        getLabel().getAttr().setLayoutParams((LayoutParams) getLayoutParams());
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Compares only width, height and the left and top margins, the fields onTouchEvent sets.
     */
    private boolean isSame(LayoutParams layoutParam1, LayoutParams layoutParam2) {
        if (layoutParam1.width != layoutParam2.width) {
            return false;
        }
        if (layoutParam1.height != layoutParam2.height) {
            return false;
        }
        if (layoutParam1.leftMargin != layoutParam2.leftMargin) {
            return false;
        }
        if (layoutParam1.topMargin != layoutParam2.topMargin) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前点击的位置,左上，右上，左下，右下，还是中间
     */
    private int getDirection(int x, int y) {
        final int left = getLeft();
        final int right = getRight();
        final int bottom = getBottom();
        final int top = getTop();

        Log.d(TAG, "label的方向" + "x:" + x + ",y:" + y + ",left:" + left + ",top:" + top + ",right:" + right + "bottom:" + bottom);
        // Distances from the right and bottom edges, using only the view's size. For a 200x100
        // view with a 90px touch area, a touch at (150,80) gives 50 and 20, both under 90, so the
        // zone is RIGHT_BOTTOM.
        final int rightBottomX = (right - left) - x;
        final int rightBottomY = (bottom - top) - y;
        // Bottom-right is checked first, so it wins where the zones overlap on labels smaller than
        // two touch areas.
        if (rightBottomX < touchAreaSize && rightBottomY < touchAreaSize) {
            Log.d(TAG, "label的方向：右下");
            return RIGHT_BOTTOM;
        } else if (x < touchAreaSize && y < touchAreaSize) {
            Log.d(TAG, "label的方向：左上");
            return LEFT_TOP;
        } else if (y < touchAreaSize && rightBottomX < touchAreaSize) {
            Log.d(TAG, "label的方向：右上");
            return RIGHT_TOP;
        } else if (x < touchAreaSize && rightBottomY < touchAreaSize) {
            Log.d(TAG, "label的方向：左下");
            return LEFT_BOTTOM;
        } else {
            return CENTER;
        }
    }

    /**
     * Moves the top edge and clamps it at 0. The minimum-height check runs last, so it wins over
     * the 0 clamp.
     */
    private void top(int offsetY) {
        rect.top = rect.top + offsetY;
        if (rect.top < 0) {
            rect.top = 0;
        }
        if (rect.bottom - rect.top < minLabelHeight) {
            rect.top = rect.bottom - minLabelHeight;
        }
    }

    /**
     * Moves the bottom edge up to maxLabelHeight. The minimum check runs last, so a minimum size
     * wins over the cap.
     */
    private void bottom(int offsetY) {
        rect.bottom = rect.bottom + offsetY;
        if (rect.bottom > maxLabelHeight) {
            rect.bottom = maxLabelHeight;
        }
        if (rect.bottom - rect.top < minLabelHeight) {
            rect.bottom = rect.top + minLabelHeight;
        }
    }

    /**
     * For example, rect.right 300 with offsetX 200 and maxLabelWidth 445 gives 500, which is
     * capped to 445.
     */
    private void right(int offsetX) {
        rect.right = rect.right + offsetX;
        if (rect.right > maxLabelWidth) {
            rect.right = maxLabelWidth;
        }
        if (rect.right - rect.left < minLabelWidth) {
            rect.right = rect.left + minLabelWidth;
        }
    }

    /**
     * Mirror of top for the left edge.
     */
    private void left(int offsetX) {
        rect.left = rect.left + offsetX;
        if (rect.left < 0) {
            rect.left = 0;
        }
        if (rect.right - rect.left < minLabelWidth) {
            rect.left = rect.right - minLabelWidth;
        }
    }

    /**
     * Starts from the view's laid-out bounds, not from rect, and applies no limits, so a center
     * drag can push the label past the parent's edges.
     */
    private void center(int offsetX, int offsetY) {
        int l = getLeft() + offsetX;
        int r = getRight() + offsetX;
        int t = getTop() + offsetY;
        int b = getBottom() + offsetY;
        rect.set(l, t, r, b);
    }

    public void setOnDoubleTapListener(LabelGroup.OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
    }

    /**
     * Requires create to have run, since it updates the corner mark icon.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
        ivCornerMark.setImageResource(lock ? R.drawable.ic_label_lock : R.drawable.ic_label_corner_mark);
    }

    public boolean isLock() {
        return this.lock;
    }

    /**
     * While set, moves are reported through onMultiMove and ACTION_UP saves no layout.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Replaces the resize limits directly, without the half-touch-area allowance that create adds.
     */
    public void setLabelRound(int width, int height) {
        this.maxLabelWidth = width;
        this.maxLabelHeight = height;
    }

    /**
     * onChooseChange(true) comes from a down on an unselected label and false from a tap on a
     * selected one; onMultiMove receives raw pixel deltas.
     */
    interface OnChooseChangeListener {
        void onChooseChange(LabelView labelView, boolean choose);

        void onMultiMove(int offsetX, int offsetY);
    }


}
