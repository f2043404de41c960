/*
 * Keeps the five id'd views of the password reset screen as final fields, set once by the
 * constructor, so code reaches the number field and submit card directly.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the forgot_password layout that have ids.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
    /**
     * A TextView, cast from slot 5.
     */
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

    /**
     * Arguments follow alphabetical field order, so ForgotPasswordBindingImpl passes slot 5 first
     * and slot 1 last, not layout order.
     */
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
}
