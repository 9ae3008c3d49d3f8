/*
 * Builds a horizontal row of three TextViews in code: minus, value and plus. Taps move a double
 * value by step and keep it within buyMin..buyMax through clamp. Every write of the value goes
 * through setCurrentNumber, which clamps and redraws. change() also notifies the listener, but
 * only when the clamped result differs from the old value. Setting either bound re-clamps the
 * current value without a callback.
 */
package com.braleto.nlcloudlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braleto.nlcloudlabel.R;

import java.math.BigDecimal;

/**
 * 加减器：[-] 数值 [+]，数值限定在 buyMin..buyMax 之间。
 */
public class AddSubView extends LinearLayout {

    public interface OnChangeValueListener {
        void onChangeValue(double value, int position);
    }

    private final TextView tvNumber;
    private double number;
    private double step = 1;
    private double buyMin = 0;
    /**
     * The default upper bound is Integer.MAX_VALUE. setBuyMax takes only an int, while setBuyMin
     * takes a double.
     */
    private double buyMax = Integer.MAX_VALUE;
    /**
     * 回调里的位置标识，未设置时为自身 id
     */
    private int position = NO_ID;
    private OnChangeValueListener onChangeValueListener;

    public AddSubView(Context context) {
        this(context, null);
    }

    public AddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvSub = createButton("-");
        tvNumber = createButton("0");
        TextView tvAdd = createButton("+");
        // The lambdas read step at tap time, so setStep takes effect immediately without
        // rebuilding the buttons.
        tvSub.setOnClickListener(v -> change(-step));
        tvAdd.setOnClickListener(v -> change(step));
        addView(tvSub);
        addView(tvNumber);
        addView(tvAdd);
    }

    private TextView createButton(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth((int) (32 * getResources().getDisplayMetrics().density));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
        return textView;
    }

    /**
     * 按步长加减；到达上下限时不变也不回调
     */
    private void change(double delta) {
        // Adding through BigDecimal.valueOf keeps decimal steps exact: 0.1 plus 0.2 gives 0.3,
        // where plain double addition gives 0.30000000000000004.
        double newNumber = clamp(BigDecimal.valueOf(number).add(BigDecimal.valueOf(delta)).doubleValue());
        if (newNumber == number) {
            return;
        }
        setCurrentNumber(newNumber);
        if (onChangeValueListener != null) {
            // A view with no position set reports its own id, so one listener shared by several
            // views can still tell them apart.
            onChangeValueListener.onChangeValue(number, position == NO_ID ? getId() : position);
        }
    }

    private double clamp(double value) {
        // If buyMin is above buyMax, the max wins: with min 5, max 3 and value 4, min(3, 4) is 3
        // and max(5, 3) is 5.
        return Math.max(buyMin, Math.min(buyMax, value));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public void setBuyMin(double buyMin) {
        this.buyMin = buyMin;
        setCurrentNumber(number);
    }

    public void setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        setCurrentNumber(number);
    }

    /**
     * 只显示，不回调
     */
    public void setCurrentNumber(double number) {
        this.number = clamp(number);
        // Whole values show without a decimal point: 3.0 shows as "3", while 2.5 shows as "2.5".
        tvNumber.setText(this.number == Math.rint(this.number)
                ? String.valueOf((long) this.number) : String.valueOf(this.number));
    }

    public double getNumber() {
        return number;
    }

    public void setOnChangeValueListener(OnChangeValueListener onChangeValueListener) {
        this.onChangeValueListener = onChangeValueListener;
    }
}
