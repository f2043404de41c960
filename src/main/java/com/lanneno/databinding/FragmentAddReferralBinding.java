package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the fragment_add_referral layout that have ids.
 */
public abstract class FragmentAddReferralBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardJoinNetwork;

    @NonNull
    public final EditText etReferralCode;

    protected FragmentAddReferralBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardJoinNetwork, EditText etReferralCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardJoinNetwork = cardJoinNetwork;
        this.etReferralCode = etReferralCode;
    }

    @NonNull
    public static FragmentAddReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddReferralBinding>inflateInternal(inflater, R.layout.fragment_add_referral, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentAddReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAddReferralBinding>inflateInternal(inflater, R.layout.fragment_add_referral, null, false,
                component);
    }

    @NonNull
    public static FragmentAddReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddReferralBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_add_referral layout.
        return (FragmentAddReferralBinding) bind(component, view, R.layout.fragment_add_referral);
    }
}
