/*
 * Gives typed access to the two views of the fragment_wallet_history layout: a RecyclerView and a
 * CustomTextView. The constructor stores the views a subclass passes in. The static inflate and
 * bind overloads create or attach the binding through ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

public abstract class FragmentWalletHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWallet;

  @NonNull
  public final CustomTextView tvWallet;

  /**
   * Views are assigned by position, so a subclass must pass the RecyclerView first and the text
   * view second.
   */
  protected FragmentWalletHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWallet, CustomTextView tvWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWallet = rvWallet;
    this.tvWallet = tvWallet;
  }

  @NonNull
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go straight to the inflation, with the layout fixed to
    // fragment_wallet_history.
    return ViewDataBinding.<FragmentWalletHistoryBinding>inflateInternal(inflater, R.layout.fragment_wallet_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a tree with no parent and no layout parameters taken from one.
    return ViewDataBinding.<FragmentWalletHistoryBinding>inflateInternal(inflater, R.layout.fragment_wallet_history, null, false, component);
  }

  public static FragmentWalletHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalletHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for fragment_wallet_history being of this type.
    return (FragmentWalletHistoryBinding)bind(component, view, R.layout.fragment_wallet_history);
  }
}
