package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the reset_password layout that have ids.
 */
public abstract class ResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btResetPass;

    @NonNull
    public final CardView cardResetPass;

    @NonNull
    public final EditText etConPassword;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final TextView tvReforgotPass;

    protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btResetPass, CardView cardResetPass, EditText etConPassword,
            EditText etNum, EditText etPassword, TextView tvReforgotPass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btResetPass = btResetPass;
        this.cardResetPass = cardResetPass;
        this.etConPassword = etConPassword;
        this.etNum = etNum;
        this.etPassword = etPassword;
        this.tvReforgotPass = tvReforgotPass;
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, root,
                attachToRoot, component);
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, null, false,
                component);
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated reset_password layout.
        return (ResetPasswordBinding) bind(component, view, R.layout.reset_password);
    }
}
