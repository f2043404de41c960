/*
 * Holds ten view references of the login_social layout, each final and set once in the
 * constructor. There are five EditText fields, three TextViews, a CardView and the LinearLayout
 * llSignIn. LoginSocialBindingImpl supplies them from the mapBindings array, keeping the
 * ScrollView root at slot 0 for itself.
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

    /**
     * Parameters run alphabetically, so etEmail comes before etFirstName here, although the layout
     * puts first name at slot 1 and email at slot 3. Passing views in layout order would swap
     * same-typed EditText fields without a compile error.
     */
    protected LoginSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btSignup, CardView cardSignup, EditText etEmail, EditText etFirstName,
            EditText etLastName, EditText etPhoneNum, EditText etReferralCode,
            LinearLayout llSignIn, TextView tvAllready, TextView tvSignIn) {
        // The subclass passes 0 local fields because nothing is observed.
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
}
