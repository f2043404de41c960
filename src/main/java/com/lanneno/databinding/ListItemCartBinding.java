/*
 * Exposes the thirteen views of the list_item_cart row and the static factories that inflate or
 * bind that layout. The views are three ImageViews, a CircleImageView, two LinearLayouts and seven
 * CustomTextViews. The plain overloads pass DataBindingUtil's default component to the deprecated
 * Object-typed overloads, which call ViewDataBinding with R.layout.list_item_cart. The concrete
 * subclass locates the views and passes them to the protected constructor.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class ListItemCartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  /**
   * Typed as the circle-image library view, so the layout must declare that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final CircleImageView ivProduct;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPlus;

  @NonNull
  public final CustomTextView tvCollection;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPrice;

  @NonNull
  public final CustomTextView tvProductPriceCut;

  @NonNull
  public final CustomTextView tvQuantity;

  @NonNull
  public final CustomTextView tvQw;

  @NonNull
  public final CustomTextView tvUnit;

  /**
   * Parameters arrive in the field order declared above, and the subclass must pass them in this
   * same order; several share the CustomTextView type, so a swap would still compile.
   */
  protected ListItemCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivMinus, ImageView ivPlus, CircleImageView ivProduct,
      LinearLayout llMain, LinearLayout llPlus, CustomTextView tvCollection,
      CustomTextView tvProductName, CustomTextView tvProductPrice, CustomTextView tvProductPriceCut,
      CustomTextView tvQuantity, CustomTextView tvQw, CustomTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivProduct = ivProduct;
    this.llMain = llMain;
    this.llPlus = llPlus;
    this.tvCollection = tvCollection;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductPriceCut = tvProductPriceCut;
    this.tvQuantity = tvQuantity;
    this.tvQw = tvQw;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row takes the parent's layout params while staying unattached when attachToRoot is
    // false, as adapters require.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCartBinding>inflateInternal(inflater, R.layout.list_item_cart, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no layout params are derived from a container.
    return ViewDataBinding.<ListItemCartBinding>inflateInternal(inflater, R.layout.list_item_cart, null, false, component);
  }

  @NonNull
  public static ListItemCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view is cast to this type, so the view must come from
    // list_item_cart.
    return (ListItemCartBinding)bind(component, view, R.layout.list_item_cart);
  }
}
