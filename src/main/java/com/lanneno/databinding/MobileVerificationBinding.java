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

    @NonNull
    public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MobileVerificationBinding>inflateInternal(inflater, R.layout.mobile_verification, root,
                attachToRoot, component);
    }

    @NonNull
    public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MobileVerificationBinding>inflateInternal(inflater, R.layout.mobile_verification, null, false,
                component);
    }

    @NonNull
    public static MobileVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobileVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated mobile_verification layout.
        return (MobileVerificationBinding) bind(component, view, R.layout.mobile_verification);
    }
}
