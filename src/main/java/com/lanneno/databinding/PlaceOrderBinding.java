/*
 * Gives typed, final references to the views of the place_order layout and static ways to obtain
 * them: inflating R.layout.place_order, or wrapping a root that is already inflated. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id. The protected
 * constructor takes one view per field, in field order, and stores each once.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;

public abstract class PlaceOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btNext;

  @NonNull
  public final CardView carReviw;

  @NonNull
  public final CardView cardPlaceOrder;

  /**
   * The only CheckBox in this binding, so its checked state can be read or set through this field
   * without a cast.
   */
  @NonNull
  public final CheckBox cbWallet;

  @NonNull
  public final TextView desh;

  @NonNull
  public final TextView desh1;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as a CardView here, while OrderDetailsBinding's llMain is a LinearLayout, so code shared
   * between the two bindings cannot treat these fields alike.
   */
  @NonNull
  public final CardView llMain;

  @NonNull
  public final RelativeLayout rlAmount;

  @NonNull
  public final RelativeLayout rlAmount2;

  @NonNull
  public final RelativeLayout rlAmount4;

  @NonNull
  public final RecyclerView rvInvoice;

  /**
   * Typed as a RelativeLayout; the ScrollView is scrollView2, so scrolling calls belong on that
   * field.
   */
  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliveryAmt;

  @NonNull
  public final TextView tvHomeAdd;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvQuantity;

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
  public final TextView tvUnit;

  @NonNull
  public final TextView tvcityState;

  /**
   * Views after _localFieldCount must come in field order; passing them in another order fills the
   * wrong fields, since each is assigned by position.
   */
  protected PlaceOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btNext, CardView carReviw, CardView cardPlaceOrder, CheckBox cbWallet, TextView desh,
      TextView desh1, ImageView ivLogo, CardView llMain, RelativeLayout rlAmount,
      RelativeLayout rlAmount2, RelativeLayout rlAmount4, RecyclerView rvInvoice,
      RelativeLayout scrollView, ScrollView scrollView2, TextView tvAddress1, TextView tvAddress2,
      TextView tvDate, TextView tvDeliveryAmt, TextView tvHomeAdd, TextView tvMobileNum,
      TextView tvName, TextView tvProductName, TextView tvProductPrice, TextView tvQuantity,
      TextView tvTotal, TextView tvTotalAmount, TextView tvTotalAmount2, TextView tvTotalAmount4,
      TextView tvTotalAmountValue, TextView tvUnit, TextView tvcityState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.carReviw = carReviw;
    this.cardPlaceOrder = cardPlaceOrder;
    this.cbWallet = cbWallet;
    this.desh = desh;
    this.desh1 = desh1;
    this.ivLogo = ivLogo;
    this.llMain = llMain;
    this.rlAmount = rlAmount;
    this.rlAmount2 = rlAmount2;
    this.rlAmount4 = rlAmount4;
    this.rvInvoice = rvInvoice;
    this.scrollView = scrollView;
    this.scrollView2 = scrollView2;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvDate = tvDate;
    this.tvDeliveryAmt = tvDeliveryAmt;
    this.tvHomeAdd = tvHomeAdd;
    this.tvMobileNum = tvMobileNum;
    this.tvName = tvName;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvQuantity = tvQuantity;
    this.tvTotal = tvTotal;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmount2 = tvTotalAmount2;
    this.tvTotalAmount4 = tvTotalAmount4;
    this.tvTotalAmountValue = tvTotalAmountValue;
    this.tvUnit = tvUnit;
    this.tvcityState = tvcityState;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceOrderBinding>inflateInternal(inflater, R.layout.place_order, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is never attached and gets no container layout
    // parameters.
    return ViewDataBinding.<PlaceOrderBinding>inflateInternal(inflater, R.layout.place_order, null, false, component);
  }

  public static PlaceOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of a place_order layout, since the layout id
    // decides which binding ViewDataBinding produces.
    return (PlaceOrderBinding)bind(component, view, R.layout.place_order);
  }
}
