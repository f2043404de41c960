/*
 * Gives typed access to the thirteen views of list_item_my_subscription. It also provides static
 * factories that inflate that layout or attach to a view already inflated from it. Non-deprecated
 * overloads fetch DataBindingUtil's default component and call the deprecated Object-typed
 * overloads, which hand R.layout.list_item_my_subscription to ViewDataBinding. A concrete subclass
 * finds the views and passes them to the protected constructor, which stores each in a final
 * field.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

@SuppressWarnings("unchecked")
public abstract class ListItemMySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivProduct;

  /**
   * llMain and llMain1 are RelativeLayouts while llMain2 is a LinearLayout, so casts or layout
   * params on their children must follow each field's own type.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final RelativeLayout llMain1;

  @NonNull
  public final LinearLayout llMain2;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final CustomTextView tvDeleveryQuantity;

  @NonNull
  public final CustomTextView tvDeliverQuantity;

  @NonNull
  public final CustomTextView tvOrderQuantity;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPrice;

  @NonNull
  public final CustomTextView tvProductQuantity;

  @NonNull
  public final View view;

  /**
   * Thirteen views follow the component, root and observed-field count in field order; six
   * CustomTextViews sit next to one another, so a subclass that swaps them still compiles but
   * fills the wrong fields.
   */
  protected ListItemMySubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, ImageView ivProduct, RelativeLayout llMain,
      RelativeLayout llMain1, LinearLayout llMain2, RelativeLayout rlMain,
      CustomTextView tvDeleveryQuantity, CustomTextView tvDeliverQuantity,
      CustomTextView tvOrderQuantity, CustomTextView tvProductName, CustomTextView tvProductPrice,
      CustomTextView tvProductQuantity, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivProduct = ivProduct;
    this.llMain = llMain;
    this.llMain1 = llMain1;
    this.llMain2 = llMain2;
    this.rlMain = rlMain;
    this.tvDeleveryQuantity = tvDeleveryQuantity;
    this.tvDeliverQuantity = tvDeliverQuantity;
    this.tvOrderQuantity = tvOrderQuantity;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.view = view;
  }

  @NonNull
  public static ListItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false gives the row its parent's layout params without adding it,
    // as adapter rows require.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMySubscriptionBinding>inflateInternal(inflater, R.layout.list_item_my_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return ViewDataBinding.<ListItemMySubscriptionBinding>inflateInternal(inflater, R.layout.list_item_my_subscription, null, false, component);
  }

  @NonNull
  public static ListItemMySubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemMySubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding found for the view is cast to this type, so the view must have been inflated
    // from list_item_my_subscription.
    return (ListItemMySubscriptionBinding)bind(component, view, R.layout.list_item_my_subscription);
  }
}
