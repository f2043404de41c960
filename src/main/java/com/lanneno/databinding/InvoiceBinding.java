/*
 * Gives typed access to the 32 id-bearing views of the invoice layout: a header with back button
 * and logo, order and product text, an item list, three amount rows, customer address text and a
 * continue control. A subclass passes every view to the constructor, which stores each one in a
 * public final field. The static inflate methods create a new tree from R.layout.invoice, and the
 * bind methods attach to an existing one. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanneno.util.CustomTextView;

public abstract class InvoiceBinding extends ViewDataBinding {
  /**
   * The name carReviw is the layout id car_reviw; the view it holds is a CardView.
   */
  @NonNull
  public final CardView carReviw;

  @NonNull
  public final TextView desh;

  @NonNull
  public final TextView desh1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContinue;

  /**
   * Although it is named llHeader, this field holds a RelativeLayout, so any code that reads it
   * must use RelativeLayout types.
   */
  @NonNull
  public final RelativeLayout llHeader;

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
   * The field named scrollView holds a RelativeLayout. The actual ScrollView is scrollView2.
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
  public final CustomTextView tvContinue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliveryAmt;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTotal;

  /**
   * The three amount rows each pair a label with a value. tvTotalAmount sits in rlAmount,
   * tvTotalAmount2 in rlAmount2 and tvTotalAmount4 in rlAmount4.
   */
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
   * Thirty-two views are assigned by position. Many parameters share the TextView type, so
   * swapping two in a subclass call would compile but bind the fields to the wrong views.
   */
  protected InvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carReviw, TextView desh, TextView desh1, ImageView ivBack, ImageView ivLogo,
      LinearLayout llContinue, RelativeLayout llHeader, CardView llMain, RelativeLayout rlAmount,
      RelativeLayout rlAmount2, RelativeLayout rlAmount4, RecyclerView rvInvoice,
      RelativeLayout scrollView, ScrollView scrollView2, TextView tvAddress1, TextView tvAddress2,
      CustomTextView tvContinue, TextView tvDate, TextView tvDeliveryAmt, TextView tvMobileNum,
      TextView tvName, TextView tvOrderNo, TextView tvProductName, TextView tvProductPrice,
      TextView tvQuantity, TextView tvTotal, TextView tvTotalAmount, TextView tvTotalAmount2,
      TextView tvTotalAmount4, TextView tvTotalAmountValue, TextView tvUnit, TextView tvcityState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carReviw = carReviw;
    this.desh = desh;
    this.desh1 = desh1;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llContinue = llContinue;
    this.llHeader = llHeader;
    this.llMain = llMain;
    this.rlAmount = rlAmount;
    this.rlAmount2 = rlAmount2;
    this.rlAmount4 = rlAmount4;
    this.rvInvoice = rvInvoice;
    this.scrollView = scrollView;
    this.scrollView2 = scrollView2;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvContinue = tvContinue;
    this.tvDate = tvDate;
    this.tvDeliveryAmt = tvDeliveryAmt;
    this.tvMobileNum = tvMobileNum;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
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

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments keep their LayoutInflater meaning, with the layout fixed
    // to invoice.
    return ViewDataBinding.<InvoiceBinding>inflateInternal(inflater, R.layout.invoice, root, attachToRoot, component);
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give an unattached tree with no parent layout parameters.
    return ViewDataBinding.<InvoiceBinding>inflateInternal(inflater, R.layout.invoice, null, false, component);
  }

  public static InvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the invoice layout id is an InvoiceBinding.
    return (InvoiceBinding)bind(component, view, R.layout.invoice);
  }
}
