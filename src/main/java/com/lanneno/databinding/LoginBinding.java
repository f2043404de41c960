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
 * Typed holder for the views of the login layout that have ids.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView btContinewAsGeust;

    @NonNull
    public final TextView btFb;

    @NonNull
    public final TextView btForgot;

    @NonNull
    public final TextView btGoogle;

    @NonNull
    public final TextView btLogin;

    @NonNull
    public final CardView cardLogin;

    @NonNull
    public final EditText etNum;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final LinearLayout llSignUp;

    @NonNull
    public final TextView tvDontHave;

    @NonNull
    public final TextView tvSignUp;

    @NonNull
    public final TextView tvWith;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btContinewAsGeust, TextView btFb, TextView btForgot, TextView btGoogle,
            TextView btLogin, CardView cardLogin, EditText etNum, EditText etPassword,
            LinearLayout llSignUp, TextView tvDontHave, TextView tvSignUp, TextView tvWith) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btContinewAsGeust = btContinewAsGeust;
        this.btFb = btFb;
        this.btForgot = btForgot;
        this.btGoogle = btGoogle;
        this.btLogin = btLogin;
        this.cardLogin = cardLogin;
        this.etNum = etNum;
        this.etPassword = etPassword;
        this.llSignUp = llSignUp;
        this.tvDontHave = tvDontHave;
        this.tvSignUp = tvSignUp;
        this.tvWith = tvWith;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root,
                attachToRoot, component);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false,
                component);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated login layout.
        return (LoginBinding) bind(component, view, R.layout.login);
    }
}
