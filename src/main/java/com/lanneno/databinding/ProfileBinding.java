/*
 * Exposes the profile layout's id-bearing views as public final fields. Static factories inflate
 * R.layout.profile or bind an existing view, casting the resulting binding to this type. The
 * constructor passes the component, root and local field count to ViewDataBinding and then stores
 * each view. Because the class is abstract, it is built only through a subclass constructor.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that take it.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * btChangePassword, btRequestForPayment and btShare are CustomTextView, while the other bt
     * fields are plain TextView; casts and styling must use the matching type.
     */
    @NonNull
    public final com.lanneno.util.CustomTextView btChangePassword;
    @NonNull
    public final TextView btGetMeadicalCard;
    @NonNull
    public final TextView btMyOrder;
    @NonNull
    public final com.lanneno.util.CustomTextView btRequestForPayment;
    @NonNull
    public final com.lanneno.util.CustomTextView btShare;
    @NonNull
    public final TextView btUploadMedical;
    @NonNull
    public final androidx.cardview.widget.CardView cardChangePassword;
    @NonNull
    public final androidx.cardview.widget.CardView cardGetMeadicalCard;
    @NonNull
    public final androidx.cardview.widget.CardView cardMyOrder;
    @NonNull
    public final androidx.cardview.widget.CardView cardRequestForPayment;
    @NonNull
    public final androidx.cardview.widget.CardView cardShareApp;
    @NonNull
    public final androidx.cardview.widget.CardView cardUploadMedical;
    @NonNull
    public final ImageView ivCamera;
    /**
     * Typed as CircleImageView from the hdodenhof library rather than ImageView, unlike ivCamera.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivLogo;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final RelativeLayout rlMain;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvMobileNum;
    @NonNull
    public final TextView tvName;

    /**
     * The subclass must pass views in exactly this parameter order. Each view is stored as given,
     * with no null check.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lanneno.util.CustomTextView btChangePassword, TextView btGetMeadicalCard, TextView btMyOrder
        , com.lanneno.util.CustomTextView btRequestForPayment, com.lanneno.util.CustomTextView btShare, TextView btUploadMedical
        , androidx.cardview.widget.CardView cardChangePassword, androidx.cardview.widget.CardView cardGetMeadicalCard, androidx.cardview.widget.CardView cardMyOrder
        , androidx.cardview.widget.CardView cardRequestForPayment, androidx.cardview.widget.CardView cardShareApp, androidx.cardview.widget.CardView cardUploadMedical
        , ImageView ivCamera, de.hdodenhof.circleimageview.CircleImageView ivLogo, LinearLayout llMain
        , RelativeLayout rlMain, TextView tvEmail, TextView tvMobileNum
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btChangePassword = btChangePassword;
        this.btGetMeadicalCard = btGetMeadicalCard;
        this.btMyOrder = btMyOrder;
        this.btRequestForPayment = btRequestForPayment;
        this.btShare = btShare;
        this.btUploadMedical = btUploadMedical;
        this.cardChangePassword = cardChangePassword;
        this.cardGetMeadicalCard = cardGetMeadicalCard;
        this.cardMyOrder = cardMyOrder;
        this.cardRequestForPayment = cardRequestForPayment;
        this.cardShareApp = cardShareApp;
        this.cardUploadMedical = cardUploadMedical;
        this.ivCamera = ivCamera;
        this.ivLogo = ivLogo;
        this.llMain = llMain;
        this.rlMain = rlMain;
        this.tvEmail = tvEmail;
        this.tvMobileNum = tvMobileNum;
        this.tvName = tvName;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.profile with root as parent, attaches it only when attachToRoot is
        // true, and casts the returned binding.
        return (ProfileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent with attachToRoot false, so the caller must add the returned root to a
        // hierarchy.
        return (ProfileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.profile, null, false, bindingComponent);
    }
    @NonNull
    public static ProfileBinding bind(@NonNull View view) {
        // Binds a view already inflated from R.layout.profile, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind with R.layout.profile as the layout id and casts the
        // result.
        return (ProfileBinding)bind(bindingComponent, view, R.layout.profile);
    }
}
