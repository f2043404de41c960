/*
 * Holds the six reset_password views that have ids as public final fields, set once by the
 * constructor that a subclass calls with views it has already found and cast. Nothing here looks
 * up views or changes them afterwards, so @NonNull holds only if the subclass passes non-null
 * views.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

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

    /**
     * etConPassword, etNum and etPassword share the EditText type, and btResetPass and
     * tvReforgotPass share TextView, so swapped arguments in the subclass call still compile but
     * wire the wrong views.
     */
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
}
