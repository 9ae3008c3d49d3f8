/*
 * Exposes the views of the fragment_photo_print layout as typed final fields and holds one
 * bindable click listener for them. Every static inflate and bind overload ends in ViewDataBinding
 * with R.layout.fragment_photo_print. The overloads without a component argument pass
 * DataBindingUtil's default component. A subclass implements setOnClickListener, which stores the
 * listener and requests a rebind that hands it to the clickable views.
 */
package com.braleto.nlcloudlabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.widget.loadingbutton.LoadingButton;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.widget.AddSubView;

public abstract class FragmentPhotoPrintBinding extends ViewDataBinding {
  @NonNull
  public final AddSubView asvLabelHeight;

  @NonNull
  public final AddSubView asvLabelWidth;

  @NonNull
  public final AddSubView asvRowNumber;

  @NonNull
  public final LoadingButton btnPrint;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvAddImage;

  /**
   * Written only by the subclass's setOnClickListener and read when bindings run. It stays null
   * until a listener is set, and getOnClickListener returns that null.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * Receives views already found in the inflated tree. The subclass decides which binding slot
   * feeds which parameter, so this parameter order must match its super call.
   */
  protected FragmentPhotoPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddSubView asvLabelHeight, AddSubView asvLabelWidth, AddSubView asvRowNumber,
      LoadingButton btnPrint, ImageView imageView, ImageView ivScale, RelativeLayout rlImage,
      TextView tvAddImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asvLabelHeight = asvLabelHeight;
    this.asvLabelWidth = asvLabelWidth;
    this.asvRowNumber = asvRowNumber;
    this.btnPrint = btnPrint;
    this.imageView = imageView;
    this.ivScale = ivScale;
    this.rlImage = rlImage;
    this.tvAddImage = tvAddImage;
  }

  /**
   * Implementations store the listener in mOnClickListener and request a rebind. The views pick it
   * up on the next binding pass, not inside this call.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentPhotoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is false, the new tree is not
    // added to root, and root only supplies layout parameters.
    return ViewDataBinding.<FragmentPhotoPrintBinding>inflateInternal(inflater, R.layout.fragment_photo_print, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPhotoPrintBinding>inflateInternal(inflater, R.layout.fragment_photo_print, null, false, component);
  }

  public static FragmentPhotoPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_photo_print instead of inflating a new one.
    return (FragmentPhotoPrintBinding)bind(component, view, R.layout.fragment_photo_print);
  }
}
