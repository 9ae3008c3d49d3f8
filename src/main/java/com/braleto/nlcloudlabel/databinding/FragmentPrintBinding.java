/*
 * Exposes the thirteen views of the fragment_print layout as typed final fields, plus one bindable
 * click listener. The views include a print-count AddSubView, two RoundedImageViews, range start
 * and end texts, a device row and a RecyclerView. Every inflate and bind overload resolves through
 * ViewDataBinding with R.layout.fragment_print, and the overloads without a component pass the
 * default one. A subclass implements setOnClickListener to store the listener and schedule the
 * rebind that gives it to the clickable views.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;

public abstract class FragmentPrintBinding extends ViewDataBinding {
  @NonNull
  public final AddSubView asvPrintNumber;

  @NonNull
  public final LoadingButton btnPrint;

  @NonNull
  public final RoundedImageView ivLeft;

  @NonNull
  public final RoundedImageView ivRight;

  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final LinearLayout llPrintNumber;

  @NonNull
  public final LinearLayout llRange;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvRangeEnd;

  @NonNull
  public final TextView tvRangeStart;

  @NonNull
  public final TextView tvState;

  /**
   * Written only by the subclass's setOnClickListener and read during binding. It is null until a
   * listener is set, and getOnClickListener returns that value.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * Each view argument comes from one slot of the subclass's bindings array. Reordering these
   * parameters without changing that super call would put views of the wrong type into the fields.
   */
  protected FragmentPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddSubView asvPrintNumber, LoadingButton btnPrint, RoundedImageView ivLeft,
      RoundedImageView ivRight, LinearLayout llDevices, LinearLayout llPrintNumber,
      LinearLayout llRange, RecyclerView recyclerView, TextView tvName, TextView tvPage,
      TextView tvRangeEnd, TextView tvRangeStart, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asvPrintNumber = asvPrintNumber;
    this.btnPrint = btnPrint;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDevices = llDevices;
    this.llPrintNumber = llPrintNumber;
    this.llRange = llRange;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvPage = tvPage;
    this.tvRangeEnd = tvRangeEnd;
    this.tvRangeStart = tvRangeStart;
    this.tvState = tvState;
  }

  /**
   * Implementations store the listener and request a rebind, so clickable views are updated on the
   * next binding pass, not during this call.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_print and returns its binding. With attachToRoot false, the tree is not
    // added to root, which then only provides layout parameters.
    return ViewDataBinding.<FragmentPrintBinding>inflateInternal(inflater, R.layout.fragment_print, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentPrintBinding>inflateInternal(inflater, R.layout.fragment_print, null, false, component);
  }

  public static FragmentPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_print rather than inflating a new one.
    return (FragmentPrintBinding)bind(component, view, R.layout.fragment_print);
  }
}
