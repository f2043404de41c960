/*
 * Gives typed access to the views of the fragment_verify_number layout: the phone number, an edit
 * button, a check image, six code-entry fields, resend controls and a verify button. A subclass
 * finds each view and passes it to the constructor, which stores it in a public final field. The
 * static inflate methods build a new view tree from the layout, and the bind methods attach to an
 * existing one. Both go through ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
import com.lanneno.util.CustomButton;
import com.lanneno.util.CustomEditText;
import com.lanneno.util.CustomTextView;

public abstract class FragmentVerifyNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final Button edit;

  /**
   * One of six code-entry fields, etOne to etSix. The subclass fills them from slots 6 to 11 in
   * that order, so etFive comes from slot 10.
   */
  @NonNull
  public final CustomEditText etFive;

  @NonNull
  public final CustomEditText etFour;

  @NonNull
  public final CustomEditText etOne;

  @NonNull
  public final CustomEditText etSix;

  @NonNull
  public final CustomEditText etThree;

  @NonNull
  public final CustomEditText etTwo;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final CustomTextView mobileNumber;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final CustomTextView resendOtp;

  @NonNull
  public final TextView sendOtpToCall;

  @NonNull
  public final CustomButton verifyNumber;

  /**
   * The subclass must pass the views in exactly this parameter order, because each argument is
   * assigned by position. A swapped argument of the same type, such as two CustomEditText fields,
   * would compile but point the field at the wrong view.
   */
  protected FragmentVerifyNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, Button edit, CustomEditText etFive, CustomEditText etFour,
      CustomEditText etOne, CustomEditText etSix, CustomEditText etThree, CustomEditText etTwo,
      CustomTextView message, CustomTextView mobileNumber, LinearLayout otpLayout,
      LinearLayout resendLayout, CustomTextView resendOtp, TextView sendOtpToCall,
      CustomButton verifyNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.edit = edit;
    this.etFive = etFive;
    this.etFour = etFour;
    this.etOne = etOne;
    this.etSix = etSix;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.message = message;
    this.mobileNumber = mobileNumber;
    this.otpLayout = otpLayout;
    this.resendLayout = resendLayout;
    this.resendOtp = resendOtp;
    this.sendOtpToCall = sendOtpToCall;
    this.verifyNumber = verifyNumber;
  }

  @NonNull
  public static FragmentVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so both
    // paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have their usual LayoutInflater meaning: with attachToRoot true the
    // new tree is added to root, and with false root only supplies layout parameters.
    return ViewDataBinding.<FragmentVerifyNumberBinding>inflateInternal(inflater, R.layout.fragment_verify_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<FragmentVerifyNumberBinding>inflateInternal(inflater, R.layout.fragment_verify_number, null, false, component);
  }

  public static FragmentVerifyNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding that ViewDataBinding finds for this layout id is a
    // FragmentVerifyNumberBinding.
    return (FragmentVerifyNumberBinding)bind(component, view, R.layout.fragment_verify_number);
  }
}
