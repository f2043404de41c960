/*
 * Holds ten view references of the mobile_verification layout, each final and set once from the
 * views a subclass constructor passes in. There are four EditText fields, etOne to etFour, and the
 * TextViews btVerifyMobileNum, resend, tvOtp and tvOtpRecived. Alongside them are a CardView and
 * the LinearLayout llResnd.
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
 * Typed holder for the views of the mobile_verification layout that have ids.
 */
public abstract class MobileVerificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView btVerifyMobileNum;

    @NonNull
    public final CardView cardVerifyMobNum;

    @NonNull
    public final EditText etFour;

    @NonNull
    public final EditText etOne;

    @NonNull
    public final EditText etThree;

    @NonNull
    public final EditText etTwo;

    @NonNull
    public final LinearLayout llResnd;

    @NonNull
    public final TextView resend;

    @NonNull
    public final TextView tvOtp;

    @NonNull
    public final TextView tvOtpRecived;

    /**
     * Parameters come alphabetically by field name, so etFour comes before etOne, etThree and
     * etTwo. A subclass must pass views in exactly this order, because swapping two EditText
     * arguments would compile and silently bind the wrong view.
     */
    protected MobileVerificationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btVerifyMobileNum, CardView cardVerifyMobNum,
            EditText etFour, EditText etOne, EditText etThree, EditText etTwo,
            LinearLayout llResnd, TextView resend, TextView tvOtp, TextView tvOtpRecived) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btVerifyMobileNum = btVerifyMobileNum;
        this.cardVerifyMobNum = cardVerifyMobNum;
        this.etFour = etFour;
        this.etOne = etOne;
        this.etThree = etThree;
        this.etTwo = etTwo;
        this.llResnd = llResnd;
        this.resend = resend;
        this.tvOtp = tvOtp;
        this.tvOtpRecived = tvOtpRecived;
    }
}
