/*
 * Exposes the views of the edit_profile layout as typed, non-null fields, including a
 * CircleImageView and a camera ImageView, with static factories to inflate that layout or bind to
 * a view already built from it. Each overload without a component passes DataBindingUtil's default
 * component to its deprecated twin. The twin calls ViewDataBinding with R.layout.edit_profile. The
 * constructor only stores the views a subclass passes in.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView btSignup;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final ImageView ivCamera;

  /**
   * Declared as CircleImageView, so it must be that widget in the layout for the field's type to
   * hold.
   */
  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Each of the nine views is set once into a final field; the first three arguments belong to
   * ViewDataBinding.
   */
  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSignup, CardView cardSave, EditText etEmail, EditText etFirstName,
      EditText etLastName, EditText etPhoneNum, ImageView ivCamera, CircleImageView ivLogo,
      RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignup = btSignup;
    this.cardSave = cardSave;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNum = etPhoneNum;
    this.ivCamera = ivCamera;
    this.ivLogo = ivLogo;
    this.rlMain = rlMain;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters; with true, the inflated view
   * is added to it.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the concrete binding registered for R.layout.edit_profile, which is why this
    // abstract type can be returned.
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.edit_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters and is not attached.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.edit_profile, null, false, component);
  }

  /**
   * The view must be the root of an edit_profile layout; the overload below casts the binding
   * ViewDataBinding gives for it.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditProfileBinding)bind(component, view, R.layout.edit_profile);
  }
}
