/*
 * Holds typed references to the views of the order_details layout and offers static factories that
 * either inflate that layout or attach to a root that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to the matching deprecated
 * overload. That overload then calls ViewDataBinding.inflateInternal, or ViewDataBinding's bind,
 * with R.layout.order_details. The protected constructor receives one view per field and stores
 * each in a final field, so a binding's references never change after it is built;
 * OrderDetailsBindingImpl supplies those views.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

/**
 * Abstract, so callers obtain instances through inflate or bind and never construct one directly.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {
  /**
   * Each field is public, final and non-null, so callers read the view here instead of calling
   * findViewById on the root each time.
   */
  @NonNull
  public final TextView btCancelOrder;

  @NonNull
  public final CardView cardCancelOrder;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardViewadd;

  @NonNull
  public final TextView desh;

  @NonNull
  public final TextView desh1;

  @NonNull
  public final TextView deshtotal;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivInproces;

  @NonNull
  public final ImageView ivOfferd;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llBootom;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMain2;

  /**
   * Typed as a RelativeLayout, unlike llMain and llMain2, so code that casts it or gives it
   * LinearLayout parameters would fail.
   */
  @NonNull
  public final RelativeLayout llMain22;

  @NonNull
  public final LinearLayout llMainTop;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final LinearLayout rl3;

  @NonNull
  public final RelativeLayout rlAmount;

  @NonNull
  public final RelativeLayout rlAmount2;

  @NonNull
  public final RelativeLayout rlAmount4;

  @NonNull
  public final RelativeLayout rlGiving;

  @NonNull
  public final RelativeLayout rlReamaing;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliveryAdres;

  @NonNull
  public final TextView tvDeliveryAmt;

  @NonNull
  public final TextView tvDeliveryStatus;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGivingAmount;

  @NonNull
  public final TextView tvGivingAmountValue;

  @NonNull
  public final TextView tvInproces;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfferd;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPending;

  /**
   * Declared as the app's CustomTextView rather than TextView, so the view passed at this
   * constructor position must be that type.
   */
  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPrice;

  @NonNull
  public final TextView tvReamaingAmount;

  @NonNull
  public final TextView tvReamaingAmountValue;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmount2;

  @NonNull
  public final TextView tvTotalAmount4;

  @NonNull
  public final TextView tvTotalAmountValue;

  @NonNull
  public final TextView tvcityState;

  /**
   * These are typed only as View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View viInproces2;

  @NonNull
  public final View viInproces3;

  @NonNull
  public final View viOfferd;

  @NonNull
  public final View viOfferd2;

  @NonNull
  public final View viPending;

  @NonNull
  public final View view5;

  @NonNull
  public final View viewremaining;

  /**
   * Takes the binding component, the root and the count of observable local fields, then one view
   * per field in field order. A change to this parameter order must be mirrored in
   * OrderDetailsBindingImpl's cast list, or views land in the wrong fields or fail their casts.
   */
  protected OrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCancelOrder, CardView cardCancelOrder, CardView cardView1, CardView cardViewadd,
      TextView desh, TextView desh1, TextView deshtotal, ImageView ivDelete, ImageView ivInproces,
      ImageView ivOfferd, ImageView ivPending, ImageView ivProduct, LinearLayout llBootom,
      LinearLayout llMain, LinearLayout llMain2, RelativeLayout llMain22,
      LinearLayout llMainTop, LinearLayout rl1, LinearLayout rl2, LinearLayout rl3,
      RelativeLayout rlAmount, RelativeLayout rlAmount2, RelativeLayout rlAmount4,
      RelativeLayout rlGiving, RelativeLayout rlReamaing, RecyclerView rvProductList,
      TextView tvAddress1, TextView tvAddress2, TextView tvDate, TextView tvDeliveryAdres,
      TextView tvDeliveryAmt, TextView tvDeliveryStatus, TextView tvError, TextView tvGivingAmount,
      TextView tvGivingAmountValue, TextView tvInproces, TextView tvMobileNum, TextView tvName,
      TextView tvOfferd, TextView tvOrderNo, TextView tvPaymentType, TextView tvPending,
      CustomTextView tvProductName, CustomTextView tvProductPrice, TextView tvReamaingAmount,
      TextView tvReamaingAmountValue, TextView tvSummary, TextView tvTotal,
      TextView tvTotalAmount, TextView tvTotalAmount2, TextView tvTotalAmount4,
      TextView tvTotalAmountValue, TextView tvcityState, View viInproces2, View viInproces3,
      View viOfferd, View viOfferd2, View viPending, View view5, View viewremaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancelOrder = btCancelOrder;
    this.cardCancelOrder = cardCancelOrder;
    this.cardView1 = cardView1;
    this.cardViewadd = cardViewadd;
    this.desh = desh;
    this.desh1 = desh1;
    this.deshtotal = deshtotal;
    this.ivDelete = ivDelete;
    this.ivInproces = ivInproces;
    this.ivOfferd = ivOfferd;
    this.ivPending = ivPending;
    this.ivProduct = ivProduct;
    this.llBootom = llBootom;
    this.llMain = llMain;
    this.llMain2 = llMain2;
    this.llMain22 = llMain22;
    this.llMainTop = llMainTop;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rlAmount = rlAmount;
    this.rlAmount2 = rlAmount2;
    this.rlAmount4 = rlAmount4;
    this.rlGiving = rlGiving;
    this.rlReamaing = rlReamaing;
    this.rvProductList = rvProductList;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvDate = tvDate;
    this.tvDeliveryAdres = tvDeliveryAdres;
    this.tvDeliveryAmt = tvDeliveryAmt;
    this.tvDeliveryStatus = tvDeliveryStatus;
    this.tvError = tvError;
    this.tvGivingAmount = tvGivingAmount;
    this.tvGivingAmountValue = tvGivingAmountValue;
    this.tvInproces = tvInproces;
    this.tvMobileNum = tvMobileNum;
    this.tvName = tvName;
    this.tvOfferd = tvOfferd;
    this.tvOrderNo = tvOrderNo;
    this.tvPaymentType = tvPaymentType;
    this.tvPending = tvPending;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvReamaingAmount = tvReamaingAmount;
    this.tvReamaingAmountValue = tvReamaingAmountValue;
    this.tvSummary = tvSummary;
    this.tvTotal = tvTotal;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmount2 = tvTotalAmount2;
    this.tvTotalAmount4 = tvTotalAmount4;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.tvcityState = tvcityState;
    this.viInproces2 = viInproces2;
    this.viInproces3 = viInproces3;
    this.viOfferd = viOfferd;
    this.viOfferd2 = viOfferd2;
    this.viPending = viPending;
    this.view5 = view5;
    this.viewremaining = viewremaining;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself; with true it is added to root.
   */
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from R.layout.order_details; a null root means no container layout
    // parameters are applied to the inflated view.
    return ViewDataBinding.<OrderDetailsBinding>inflateInternal(inflater, R.layout.order_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so this path never attaches the view to anything.
    return ViewDataBinding.<OrderDetailsBinding>inflateInternal(inflater, R.layout.order_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from order_details, such as one passed to setContentView, using
   * the default component.
   */
  public static OrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of an order_details layout; the layout id
    // tells ViewDataBinding which binding to produce.
    return (OrderDetailsBinding)bind(component, view, R.layout.order_details);
  }
}
