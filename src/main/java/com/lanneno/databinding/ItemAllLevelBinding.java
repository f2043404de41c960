/*
 * Gives typed access to the views of the item_all_level layout: a LinearLayout container, a
 * RecyclerView of users and a CustomTextView for the level. The constructor stores the views a
 * subclass passes in. The static inflate and bind overloads create or attach the binding through
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

public abstract class ItemAllLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final CustomTextView tvLevel;

  /**
   * The views are assigned by position, so a subclass must pass levelLayout, rvUser and tvLevel in
   * that order.
   */
  protected ItemAllLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout levelLayout, RecyclerView rvUser, CustomTextView tvLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelLayout = levelLayout;
    this.rvUser = rvUser;
    this.tvLevel = tvLevel;
  }

  @NonNull
  public static ItemAllLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go straight to inflation of item_all_level.
    return ViewDataBinding.<ItemAllLevelBinding>inflateInternal(inflater, R.layout.item_all_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a tree with no parent, which the caller must add itself.
    return ViewDataBinding.<ItemAllLevelBinding>inflateInternal(inflater, R.layout.item_all_level, null, false, component);
  }

  public static ItemAllLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for item_all_level being an ItemAllLevelBinding.
    return (ItemAllLevelBinding)bind(component, view, R.layout.item_all_level);
  }
}
