/*
 * Holds twelve view references of the login layout, each final and set once in the constructor.
 * There are two EditText fields and a CardView among mostly TextViews. LoginBindingImpl passes
 * them from the mapBindings array. Slot 0 of that array is a ScrollView root that only the
 * subclass keeps, and slots 1 to 12 follow layout order.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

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

    /**
     * Parameter order is alphabetical by field name. So btContinewAsGeust comes first here but
     * sits in slot 9, while etNum, first in the layout at slot 1, is the seventh parameter.
     * Swapping etNum and etPassword would still compile.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btContinewAsGeust, TextView btFb, TextView btForgot, TextView btGoogle,
            TextView btLogin, CardView cardLogin, EditText etNum, EditText etPassword,
            LinearLayout llSignUp, TextView tvDontHave, TextView tvSignUp, TextView tvWith) {
        // LoginBindingImpl passes 0 local fields, since no field is observed.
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
}
