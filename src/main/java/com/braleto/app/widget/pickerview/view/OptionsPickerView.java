package com.braleto.app.widget.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.braleto.app.widget.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * Up to three linked columns: the second lists the entries of the first's selection, the third those
 * of the first two. Items show their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private NumberPicker mPicker3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * A null second list gives one column, a null third list two.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mColumns.removeAllViews();
        mPicker1 = addColumn();
        mPicker2 = options2Items == null ? null : addColumn();
        mPicker3 = options2Items == null || options3Items == null ? null : addColumn();
        fill(mPicker1, options1Items);
        mPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshSecond());
        if (mPicker2 != null) {
            mPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshThird());
        }
        refreshSecond();
    }

    private void refreshSecond() {
        if (mPicker2 != null) {
            fill(mPicker2, itemAt(mOptions2Items, mPicker1.getValue()));
        }
        refreshThird();
    }

    private void refreshThird() {
        if (mPicker3 != null) {
            fill(mPicker3, itemAt(itemAt(mOptions3Items, mPicker1.getValue()), mPicker2.getValue()));
        }
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.emptyList();
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The old names must go before the range shrinks; the value is kept in range by the picker.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
    }

    @Override
    protected void onSubmit(View v) {
        // An empty first column has nothing to choose, so nothing is reported.
        if (mPickerOptions.optionsSelectListener != null && !mOptions1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPicker1.getValue(),
                    mPicker2 == null ? 0 : mPicker2.getValue(), mPicker3 == null ? 0 : mPicker3.getValue(), v);
        }
    }
}
