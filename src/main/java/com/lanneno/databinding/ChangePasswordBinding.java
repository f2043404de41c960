/*
 * Holds typed, non-null references to the views of the change_password layout and provides static
 * factories to inflate that layout or bind to an existing view from it. Calls without a component
 * fall through to the deprecated overloads with DataBindingUtil's default component. Those hand
 * R.layout.change_password to ViewDataBinding, and the concrete subclass delivers the views
 * through the protected constructor.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public abstract class ChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btSignup;

  @NonNull
  public final CardView cardSubmit;

  @NonNull
  public final EditText etConPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Assigns each view once to a final field; the first three arguments belong to ViewDataBinding.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSignup, CardView cardSubmit, EditText etConPassword, EditText etNewPassword,
      EditText etOldPassword, ImageView ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignup = btSignup;
    this.cardSubmit = cardSubmit;
    this.etConPassword = etConPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivLogo = ivLogo;
  }

  /**
   * When attachToRoot is false the new view is not added to root, which only lends layout
   * parameters; when true it is added.
   */
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete binding for R.layout.change_password, so callers get a working
    // subclass from this abstract type.
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: no container layout parameters and no attachment.
   */
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, null, false, component);
  }

  /**
   * Expects the root view of a change_password layout; the overload below casts the binding
   * ViewDataBinding finds for it.
   */
  @NonNull
  public static ChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangePasswordBinding)bind(component, view, R.layout.change_password);
  }
}
