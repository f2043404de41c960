/*
 * Holds the fifteen signup views that have ids as public final fields, set once by the constructor
 * that a subclass calls with views it has already found and cast. The root view is not among them.
 * Nothing here looks up views or changes them afterwards, so @NonNull holds only if the subclass
 * passes non-null views.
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
 * Typed holder for the views of the signup layout that have ids.
 */
public abstract class SignupBinding extends ViewDataBinding {
    @NonNull
    public final TextView btFb;

    @NonNull
    public final TextView btGoogle;

    @NonNull
    public final TextView btSignup;

    @NonNull
    public final CardView cardSignup;

    @NonNull
    public final EditText etConPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etPassword;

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

    @NonNull
    public final TextView tvWith;

    /**
     * Parameters are in alphabetical field order, not layout order. SignupBindingImpl, for
     * instance, passes slot 7 as etConPassword and slot 1 as etFirstName. Seven EditTexts and six
     * TextViews share types, so any reordering here must be matched in that call, because the
     * compiler will not catch a swap.
     */
    protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btFb, TextView btGoogle, TextView btSignup, CardView cardSignup,
            EditText etConPassword, EditText etEmail, EditText etFirstName, EditText etLastName,
            EditText etPassword, EditText etPhoneNum, EditText etReferralCode,
            LinearLayout llSignIn, TextView tvAllready, TextView tvSignIn, TextView tvWith) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFb = btFb;
        this.btGoogle = btGoogle;
        this.btSignup = btSignup;
        this.cardSignup = cardSignup;
        this.etConPassword = etConPassword;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPassword = etPassword;
        this.etPhoneNum = etPhoneNum;
        this.etReferralCode = etReferralCode;
        this.llSignIn = llSignIn;
        this.tvAllready = tvAllready;
        this.tvSignIn = tvSignIn;
        this.tvWith = tvWith;
    }
}
