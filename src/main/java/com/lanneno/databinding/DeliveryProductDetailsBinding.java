/*
 * Makes the views of the delivery_product_details layout available as typed, non-null fields, and
 * provides static inflate and bind entry points. These include an ImageView pair, nested
 * RelativeLayouts, a RecyclerView, several CustomTextViews and a plain View. Overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated ones. Those pass
 * R.layout.delivery_product_details to ViewDataBinding. The concrete subclass supplies all
 * fourteen views through the protected constructor.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

public abstract class DeliveryProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RelativeLayout llMain1;

  @NonNull
  public final LinearLayout llMainTop;

  /**
   * The RecyclerView is only exposed here; its adapter and layout manager are not set by this
   * binding.
   */
  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final CustomTextView tvDeleveryQuantity;

  /**
   * tvDeliverQuantity and tvDeleveryQuantity above are separate views with separate ids, so a
   * change to one does not reach the other.
   */
  @NonNull
  public final CustomTextView tvDeliverQuantity;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final CustomTextView tvOrderQuantity;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPrice;

  @NonNull
  public final CustomTextView tvProductQuantity;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Stores all fourteen view references in final fields; the first three arguments go to
   * ViewDataBinding.
   */
  protected DeliveryProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivProduct, RelativeLayout llMain, RelativeLayout llMain1,
      LinearLayout llMainTop, RecyclerView rvProductList, CustomTextView tvDeleveryQuantity,
      CustomTextView tvDeliverQuantity, TextView tvError, CustomTextView tvOrderQuantity,
      CustomTextView tvProductName, CustomTextView tvProductPrice, CustomTextView tvProductQuantity,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivProduct = ivProduct;
    this.llMain = llMain;
    this.llMain1 = llMain1;
    this.llMainTop = llMainTop;
    this.rvProductList = rvProductList;
    this.tvDeleveryQuantity = tvDeleveryQuantity;
    this.tvDeliverQuantity = tvDeliverQuantity;
    this.tvError = tvError;
    this.tvOrderQuantity = tvOrderQuantity;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.view = view;
  }

  /**
   * If attachToRoot is false, root only provides layout parameters, as a RecyclerView adapter
   * needs; if true, the inflated view becomes a child of root.
   */
  @NonNull
  public static DeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal yields the concrete binding for R.layout.delivery_product_details rather
    // than this abstract class.
    return ViewDataBinding.<DeliveryProductDetailsBinding>inflateInternal(inflater, R.layout.delivery_product_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static DeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeliveryProductDetailsBinding>inflateInternal(inflater, R.layout.delivery_product_details, null, false, component);
  }

  /**
   * The view must be the root of a delivery_product_details layout; the overload below casts the
   * binding returned for it.
   */
  @NonNull
  public static DeliveryProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeliveryProductDetailsBinding)bind(component, view, R.layout.delivery_product_details);
  }
}
