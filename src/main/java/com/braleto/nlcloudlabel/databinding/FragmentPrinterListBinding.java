/*
 * Exposes the two views of the fragment_printer_list layout, a search LoadingButton and a
 * RecyclerView, along with one bindable click listener. The static inflate and bind overloads all
 * resolve through ViewDataBinding with R.layout.fragment_printer_list, adding the default
 * component where none is given. A subclass implements setOnClickListener and applies the listener
 * during its binding pass.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;

public abstract class FragmentPrinterListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton btnSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setOnClickListener. It is null until set, which is also what
   * getOnClickListener then returns.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * The two views come from the subclass's bindings array in this order, so the parameter order
   * must match that call.
   */
  protected FragmentPrinterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnSearch, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the listener and request a rebind, so the button picks it up on the next
   * binding pass.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_printer_list. With attachToRoot false, the new tree is not added to root,
    // which only lends layout parameters.
    return ViewDataBinding.<FragmentPrinterListBinding>inflateInternal(inflater, R.layout.fragment_printer_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view must be attached by the caller.
    return ViewDataBinding.<FragmentPrinterListBinding>inflateInternal(inflater, R.layout.fragment_printer_list, null, false, component);
  }

  public static FragmentPrinterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_printer_list instead of inflating a new one.
    return (FragmentPrinterListBinding)bind(component, view, R.layout.fragment_printer_list);
  }
}
