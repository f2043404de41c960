package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the login_social layout that have ids.
 */
public abstract class LoginSocialBinding extends ViewDataBinding {
    @NonNull
    public final TextView btSignup;

    @NonNull
    public final CardView cardSignup;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final EditText etReferralCode;

    @NonNull
    public final LinearLayout llSignIn;

    @NonNull
    public final TextView tvAllready;

    @NonNull
    public final TextView tvSignIn;

    protected LoginSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btSignup, CardView cardSignup, EditText etEmail, EditText etFirstName,
            EditText etLastName, EditText etPhoneNum, EditText etReferralCode,
            LinearLayout llSignIn, TextView tvAllready, TextView tvSignIn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSignup = btSignup;
        this.cardSignup = cardSignup;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPhoneNum = etPhoneNum;
        this.etReferralCode = etReferralCode;
        this.llSignIn = llSignIn;
        this.tvAllready = tvAllready;
        this.tvSignIn = tvSignIn;
    }

    @NonNull
    public static LoginSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginSocialBinding>inflateInternal(inflater, R.layout.login_social, root,
                attachToRoot, component);
    }

    @NonNull
    public static LoginSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LoginSocialBinding>inflateInternal(inflater, R.layout.login_social, null, false,
                component);
    }

    @NonNull
    public static LoginSocialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginSocialBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated login_social layout.
        return (LoginSocialBinding) bind(component, view, R.layout.login_social);
    }
}
