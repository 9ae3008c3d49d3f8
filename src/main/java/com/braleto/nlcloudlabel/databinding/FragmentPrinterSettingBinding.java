/*
 * Exposes the views of the fragment_printer_setting layout as typed final fields: a device icon
 * and name, two OptionsLayout groups for print density and direction, and a disconnect text. It
 * also holds one bindable click listener. Every inflate and bind overload resolves through
 * ViewDataBinding with R.layout.fragment_printer_setting, and the overloads without a component
 * pass DataBindingUtil's default one. A subclass implements setOnClickListener to store the
 * listener and schedule the rebind that applies it.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.OptionsLayout;

public abstract class FragmentPrinterSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevices;

  @NonNull
  public final OptionsLayout optionsPrintDensity;

  @NonNull
  public final OptionsLayout optionsPrintDirection;

  @NonNull
  public final TextView tvDevicesName;

  /**
   * This is carbon.widget.TextView, not android.widget.TextView, so the view passed in must be of
   * the carbon type.
   */
  @NonNull
  public final carbon.widget.TextView tvDisconnect;

  /**
   * Set only through the subclass's setOnClickListener. It is null until then, and
   * getOnClickListener returns that value.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * The view arguments are supplied from the subclass's bindings array, so their order here must
   * match that super call.
   */
  protected FragmentPrinterSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevices, OptionsLayout optionsPrintDensity,
      OptionsLayout optionsPrintDirection, TextView tvDevicesName,
      carbon.widget.TextView tvDisconnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevices = ivDevices;
    this.optionsPrintDensity = optionsPrintDensity;
    this.optionsPrintDirection = optionsPrintDirection;
    this.tvDevicesName = tvDevicesName;
    this.tvDisconnect = tvDisconnect;
  }

  /**
   * Implementations store the listener and request a rebind. The views receive it on the next
   * binding pass.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_printer_setting. When attachToRoot is false, the tree is not added to
    // root, which only lends layout parameters.
    return ViewDataBinding.<FragmentPrinterSettingBinding>inflateInternal(inflater, R.layout.fragment_printer_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentPrinterSettingBinding>inflateInternal(inflater, R.layout.fragment_printer_setting, null, false, component);
  }

  public static FragmentPrinterSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_printer_setting rather than inflating a new
    // one.
    return (FragmentPrinterSettingBinding)bind(component, view, R.layout.fragment_printer_setting);
  }
}
