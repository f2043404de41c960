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
 * Typed holder for the views of the forgot_password layout that have ids.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btResetPass;

    @NonNull
    public final CardView cardSubmit;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final TextView tvForMsg;

    @NonNull
    public final TextView tvForgotPass;

    protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btResetPass, CardView cardSubmit, EditText etNum, TextView tvForMsg,
            TextView tvForgotPass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btResetPass = btResetPass;
        this.cardSubmit = cardSubmit;
        this.etNum = etNum;
        this.tvForMsg = tvForMsg;
        this.tvForgotPass = tvForgotPass;
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, root,
                attachToRoot, component);
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, null, false,
                component);
    }

    @NonNull
    public static ForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated forgot_password layout.
        return (ForgotPasswordBinding) bind(component, view, R.layout.forgot_password);
    }
}
