/*
 * Gives typed, non-null access to the views of the app_info layout and supplies static inflate and
 * bind factories for it. Overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated ones. Those call ViewDataBinding with R.layout.app_info, and the
 * concrete subclass passes the found views into the protected constructor.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

public abstract class AppInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvContactNum;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvWeb;

  /**
   * Stores the five view references once. They are final, so they remain the views found when the
   * binding was created.
   */
  protected AppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMain, CustomTextView tvAddress, CustomTextView tvContactNum,
      CustomTextView tvEmail, CustomTextView tvWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.tvAddress = tvAddress;
    this.tvContactNum = tvContactNum;
    this.tvEmail = tvEmail;
    this.tvWeb = tvWeb;
  }

  /**
   * With attachToRoot false, root only provides layout parameters; with true, the inflated view is
   * added as its child.
   */
  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding registered for R.layout.app_info, which is why
    // the abstract type can be returned.
    return ViewDataBinding.<AppInfoBinding>inflateInternal(inflater, R.layout.app_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppInfoBinding>inflateInternal(inflater, R.layout.app_info, null, false, component);
  }

  /**
   * The view passed in must be the root of an app_info layout; the overload below casts what
   * ViewDataBinding returns for it.
   */
  @NonNull
  public static AppInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppInfoBinding)bind(component, view, R.layout.app_info);
  }
}
