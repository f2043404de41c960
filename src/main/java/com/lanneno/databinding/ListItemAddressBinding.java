/*
 * Declares typed handles for the six views of the list_item_address layout and the static entry
 * points that inflate or bind that layout and return this type. Each overload without a component
 * forwards to its deprecated twin, passing DataBindingUtil's default component. That twin hands
 * the layout id to ViewDataBinding's inflateInternal or bind. The concrete subclass supplies the
 * views through the protected constructor.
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

@SuppressWarnings("unchecked")
public abstract class ListItemAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CustomTextView tvMsg;

  @NonNull
  public final CustomTextView tvTital;

  @NonNull
  public final View view;

  /**
   * Takes views already found in the layout and stores each once; the fields are final, so these
   * references stay fixed for the binding's life.
   */
  protected ListItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivProduct, LinearLayout llMain, CustomTextView tvMsg,
      CustomTextView tvTital, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivProduct = ivProduct;
    this.llMain = llMain;
    this.tvMsg = tvMsg;
    this.tvTital = tvTital;
    this.view = view;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the row gets the parent's layout params without
    // being added to it, the usual case for adapter rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressBinding>inflateInternal(inflater, R.layout.list_item_address, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ListItemAddressBinding>inflateInternal(inflater, R.layout.list_item_address, null, false, component);
  }

  @NonNull
  public static ListItemAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ListItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from list_item_address, since the binding found for it is cast to this
    // type.
    return (ListItemAddressBinding)bind(component, view, R.layout.list_item_address);
  }
}
