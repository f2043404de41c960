/*
 * Exposes the views of the add_address layout as typed, non-null fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument passes DataBindingUtil's default component
 * to its deprecated twin. That twin calls the ViewDataBinding helpers with R.layout.add_address.
 * The concrete subclass fills the fields through the protected constructor, so a binding always
 * comes back from one of these factories.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
import com.lanneno.util.CustomTextView;

public abstract class AddAddressBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btSaveAddress;

  @NonNull
  public final CardView cardSaveAddress;

  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress12;

  @NonNull
  public final EditText etContactNum;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final Spinner spnCity;

  @NonNull
  public final Spinner spnCountry;

  @NonNull
  public final Spinner spnState;

  @NonNull
  public final CustomTextView tvUnitQuantity;

  /**
   * The first three arguments go straight to ViewDataBinding. The view fields are final, so the
   * views found when the binding is built stay the same for its whole life.
   */
  protected AddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btSaveAddress, CardView cardSaveAddress, EditText etAddress1,
      EditText etAddress12, EditText etContactNum, EditText etFullName, EditText etPincode,
      Spinner spnCity, Spinner spnCountry, Spinner spnState, CustomTextView tvUnitQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSaveAddress = btSaveAddress;
    this.cardSaveAddress = cardSaveAddress;
    this.etAddress1 = etAddress1;
    this.etAddress12 = etAddress12;
    this.etContactNum = etContactNum;
    this.etFullName = etFullName;
    this.etPincode = etPincode;
    this.spnCity = spnCity;
    this.spnCountry = spnCountry;
    this.spnState = spnState;
    this.tvUnitQuantity = tvUnitQuantity;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it, as a list adapter needs; with true, the view becomes a child of root.
   */
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal looks up the binding registered for R.layout.add_address, so the object
    // returned is the concrete subclass even though this type is abstract.
    return ViewDataBinding.<AddAddressBinding>inflateInternal(inflater, R.layout.add_address, root, attachToRoot, component);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddAddressBinding>inflateInternal(inflater, R.layout.add_address, null, false, component);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull View view) {
    // The view must be the root of an add_address layout; the component-taking overload asks
    // ViewDataBinding for that layout's binding and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddAddressBinding)bind(component, view, R.layout.add_address);
  }
}
