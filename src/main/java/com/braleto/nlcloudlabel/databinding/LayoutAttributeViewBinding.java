/*
 * Declares the view handles and the shared click listener for the attribute layout, and leaves the
 * binding logic to a subclass. The constructor receives every view once and stores it in a public
 * final field, so callers reach the steppers, option groups, rows and text views directly. The
 * listener field is written only through the abstract setOnClickListener and read back by
 * getOnClickListener. inflate and bind are the two ways to get an instance, and both use the
 * default binding component.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

/**
 * Binding for R.layout.layout_attribute_view. The dialog rows share one click listener.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutAttributeViewBinding extends ViewDataBinding {

    /**
     * The twelve AddSubView fields, like every view field below, are final and set only by the
     * constructor, so they keep pointing at the views of the layout this binding was made for.
     */
    @NonNull
    public final AddSubView asvGraphHeight;

    @NonNull
    public final AddSubView asvGraphLineWidth;

    @NonNull
    public final AddSubView asvGraphWidth;

    @NonNull
    public final AddSubView asvLineAngle;

    @NonNull
    public final AddSubView asvLineHeight;

    @NonNull
    public final AddSubView asvLineSpace;

    @NonNull
    public final AddSubView asvLineWidth;

    @NonNull
    public final AddSubView asvOffset;

    @NonNull
    public final AddSubView asvRectCorner;

    @NonNull
    public final AddSubView asvRiv;

    @NonNull
    public final AddSubView asvTextSize;

    @NonNull
    public final AddSubView asvWordSpace;

    /**
     * emptyView gets no click listener from the binding; only the nine tv fields further down do.
     */
    @NonNull
    public final TextView emptyView;

    /**
     * The binding itself sets nothing on the eighteen LinearLayout rows; any change to them is up
     * to the code holding this binding.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDateTime;

    @NonNull
    public final LinearLayout llExcel;

    @NonNull
    public final LinearLayout llField;

    @NonNull
    public final LinearLayout llFontSize;

    @NonNull
    public final LinearLayout llGraphHeight;

    @NonNull
    public final LinearLayout llGraphLineWidth;

    @NonNull
    public final LinearLayout llGraphWidth;

    @NonNull
    public final LinearLayout llLineAngle;

    @NonNull
    public final LinearLayout llLineHeight;

    @NonNull
    public final LinearLayout llLineSpace;

    @NonNull
    public final LinearLayout llLineWidth;

    @NonNull
    public final LinearLayout llOffset;

    @NonNull
    public final LinearLayout llPrefix;

    @NonNull
    public final LinearLayout llRectCorner;

    @NonNull
    public final LinearLayout llRiv;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final LinearLayout llWordSpace;

    /**
     * Like the rows, the seven OptionsLayout groups get no value or listener from the binding.
     */
    @NonNull
    public final OptionsLayout optionsDataType;

    @NonNull
    public final OptionsLayout optionsFillType;

    @NonNull
    public final OptionsLayout optionsFontType;

    @NonNull
    public final OptionsLayout optionsGraphType;

    @NonNull
    public final OptionsLayout optionsGravity;

    @NonNull
    public final OptionsLayout optionsLineType;

    @NonNull
    public final OptionsLayout optionsTextGravity;

    /**
     * The nine TextView fields from tvCodeType to tvTimeFormat are the views the subclass hands
     * the shared listener to when it binds.
     */
    @NonNull
    public final TextView tvCodeType;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDateFormat;

    @NonNull
    public final TextView tvExcel;

    @NonNull
    public final TextView tvField;

    @NonNull
    public final TextView tvFont;

    @NonNull
    public final TextView tvPrefix;

    @NonNull
    public final TextView tvSuffix;

    @NonNull
    public final TextView tvTimeFormat;

    /**
     * Null until setOnClickListener is first called; the subclass setter writes it before
     * scheduling the rebind that reads it.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Fields are assigned in parameter order, which is alphabetical by name rather than layout
     * order, so a subclass must pass each view in exactly this position. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected LayoutAttributeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AddSubView asvGraphHeight, AddSubView asvGraphLineWidth, AddSubView asvGraphWidth, AddSubView asvLineAngle, AddSubView asvLineHeight, AddSubView asvLineSpace, AddSubView asvLineWidth, AddSubView asvOffset, AddSubView asvRectCorner, AddSubView asvRiv, AddSubView asvTextSize, AddSubView asvWordSpace, TextView emptyView, LinearLayout llContent, LinearLayout llDateTime, LinearLayout llExcel, LinearLayout llField, LinearLayout llFontSize, LinearLayout llGraphHeight, LinearLayout llGraphLineWidth, LinearLayout llGraphWidth, LinearLayout llLineAngle, LinearLayout llLineHeight, LinearLayout llLineSpace, LinearLayout llLineWidth, LinearLayout llOffset, LinearLayout llPrefix, LinearLayout llRectCorner, LinearLayout llRiv, LinearLayout llText, LinearLayout llWordSpace, OptionsLayout optionsDataType, OptionsLayout optionsFillType, OptionsLayout optionsFontType, OptionsLayout optionsGraphType, OptionsLayout optionsGravity, OptionsLayout optionsLineType, OptionsLayout optionsTextGravity, TextView tvCodeType, TextView tvContent, TextView tvDateFormat, TextView tvExcel, TextView tvField, TextView tvFont, TextView tvPrefix, TextView tvSuffix, TextView tvTimeFormat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.asvGraphHeight = asvGraphHeight;
        this.asvGraphLineWidth = asvGraphLineWidth;
        this.asvGraphWidth = asvGraphWidth;
        this.asvLineAngle = asvLineAngle;
        this.asvLineHeight = asvLineHeight;
        this.asvLineSpace = asvLineSpace;
        this.asvLineWidth = asvLineWidth;
        this.asvOffset = asvOffset;
        this.asvRectCorner = asvRectCorner;
        this.asvRiv = asvRiv;
        this.asvTextSize = asvTextSize;
        this.asvWordSpace = asvWordSpace;
        this.emptyView = emptyView;
        this.llContent = llContent;
        this.llDateTime = llDateTime;
        this.llExcel = llExcel;
        this.llField = llField;
        this.llFontSize = llFontSize;
        this.llGraphHeight = llGraphHeight;
        this.llGraphLineWidth = llGraphLineWidth;
        this.llGraphWidth = llGraphWidth;
        this.llLineAngle = llLineAngle;
        this.llLineHeight = llLineHeight;
        this.llLineSpace = llLineSpace;
        this.llLineWidth = llLineWidth;
        this.llOffset = llOffset;
        this.llPrefix = llPrefix;
        this.llRectCorner = llRectCorner;
        this.llRiv = llRiv;
        this.llText = llText;
        this.llWordSpace = llWordSpace;
        this.optionsDataType = optionsDataType;
        this.optionsFillType = optionsFillType;
        this.optionsFontType = optionsFontType;
        this.optionsGraphType = optionsGraphType;
        this.optionsGravity = optionsGravity;
        this.optionsLineType = optionsLineType;
        this.optionsTextGravity = optionsTextGravity;
        this.tvCodeType = tvCodeType;
        this.tvContent = tvContent;
        this.tvDateFormat = tvDateFormat;
        this.tvExcel = tvExcel;
        this.tvField = tvField;
        this.tvFont = tvFont;
        this.tvPrefix = tvPrefix;
        this.tvSuffix = tvSuffix;
        this.tvTimeFormat = tvTimeFormat;
    }

    /**
     * The implementation stores the listener and requests a rebind, so the views change only when
     * that rebind runs.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static LayoutAttributeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.layout_attribute_view and returns its binding; with attachToRoot
        // false, root only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<LayoutAttributeViewBinding>inflateInternal(inflater, R.layout.layout_attribute_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAttributeViewBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout; the cast assumes the binding returned
        // for that layout id is of this type.
        return (LayoutAttributeViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_attribute_view);
    }
}
