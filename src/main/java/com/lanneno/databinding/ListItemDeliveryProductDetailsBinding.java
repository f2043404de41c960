/*
 * Holds typed references to the thirteen views of list_item_delivery_product_details: two
 * ImageViews, four RelativeLayouts, six CustomTextViews and one plain View. It also offers static
 * factories that inflate or bind that layout. Each overload without a component argument supplies
 * DataBindingUtil's default component and delegates to a deprecated overload, which passes this
 * layout's id to ViewDataBinding. The fields are filled once by the protected constructor that the
 * concrete subclass calls.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

@SuppressWarnings("unchecked")
public abstract class ListItemDeliveryProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPaymentStatus;

  @NonNull
  public final ImageView ivProductStatus;

  /**
   * llMain and llMain1 are RelativeLayouts, so layout params set on their children must be
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RelativeLayout llMain1;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMain1;

  @NonNull
  public final CustomTextView tvDeliverdDate;

  @NonNull
  public final CustomTextView tvDeliveryDate;

  @NonNull
  public final CustomTextView tvPaymentStatus;

  @NonNull
  public final CustomTextView tvProductPrice;

  @NonNull
  public final CustomTextView tvProductQty;

  @NonNull
  public final CustomTextView tvProductStatus;

  @NonNull
  public final View view;

  /**
   * Thirteen views arrive in field order after the component, root and observed-field count; the
   * subclass must keep this order, since same-typed arguments can be swapped without a compile
   * error.
   */
  protected ListItemDeliveryProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPaymentStatus, ImageView ivProductStatus,
      RelativeLayout llMain, RelativeLayout llMain1, RelativeLayout rlMain,
      RelativeLayout rlMain1, CustomTextView tvDeliverdDate, CustomTextView tvDeliveryDate,
      CustomTextView tvPaymentStatus, CustomTextView tvProductPrice, CustomTextView tvProductQty,
      CustomTextView tvProductStatus, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaymentStatus = ivPaymentStatus;
    this.ivProductStatus = ivProductStatus;
    this.llMain = llMain;
    this.llMain1 = llMain1;
    this.rlMain = rlMain;
    this.rlMain1 = rlMain1;
    this.tvDeliverdDate = tvDeliverdDate;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQty = tvProductQty;
    this.tvProductStatus = tvProductStatus;
    this.view = view;
  }

  @NonNull
  public static ListItemDeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a parent gives the row the parent's layout params without adding it,
    // which adapters need when creating rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemDeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDeliveryProductDetailsBinding>inflateInternal(inflater, R.layout.list_item_delivery_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemDeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root receives no layout params from a container.
    return ViewDataBinding.<ListItemDeliveryProductDetailsBinding>inflateInternal(inflater, R.layout.list_item_delivery_product_details, null, false, component);
  }

  @NonNull
  public static ListItemDeliveryProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemDeliveryProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Whatever binding DataBindingUtil finds for the view is cast to this type, so the view must
    // come from this layout.
    return (ListItemDeliveryProductDetailsBinding)bind(component, view, R.layout.list_item_delivery_product_details);
  }
}
