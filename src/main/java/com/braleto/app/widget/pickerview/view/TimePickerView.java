/*
 * Shows three wheels for year (1900 to 2100), month (1 to 12) and day, preset to the current date,
 * and reports the chosen day on confirm. Changing the year or month resets the day wheel's maximum
 * to that month's length. On confirm the three values are combined into a Date at midnight in the
 * device's default time zone and passed to the listener, if there is one.
 */
package com.braleto.app.widget.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.braleto.app.widget.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Year, month and day columns, starting at today. The day column follows the month's length.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar today = Calendar.getInstance();
        mYear = column(1900, 2100, today.get(Calendar.YEAR));
        // Calendar months count from 0, so 1 is added; March is 2 and is shown as 3.
        mMonth = column(1, 12, today.get(Calendar.MONTH) + 1);
        // The day range is the current month's length, for example 29 in a February of a leap
        // year.
        mDay = column(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Moving from 31 January to February 2023 sets the maximum to 28; NumberPicker lowers a
        // value above a new maximum to that maximum.
        NumberPicker.OnValueChangeListener refreshDays = (picker, oldVal, newVal) -> mDay.setMaxValue(selected().getActualMaximum(Calendar.DAY_OF_MONTH));
        mYear.setOnValueChangedListener(refreshDays);
        mMonth.setOnValueChangedListener(refreshDays);
    }

    private NumberPicker column(int min, int max, int value) {
        NumberPicker picker = addColumn();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value is set after the range, because NumberPicker clamps a value to its current
        // range and the initial range is only 0 to 0.
        picker.setValue(value);
        return picker;
    }

    /**
     * The chosen year and month on their first day; the day column is set by the caller.
     */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeros every field, including the time, so the result is 00:00:00.000; the month
        // is turned back to Calendar's 0-based count.
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        return calendar;
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = selected();
            // The day is set only here. selected() uses day 1 so that getActualMaximum measures
            // the chosen month.
            calendar.set(Calendar.DAY_OF_MONTH, mDay.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
