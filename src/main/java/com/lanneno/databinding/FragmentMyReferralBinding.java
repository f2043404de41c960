package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;

/**
 * Typed holder for the views of the fragment_my_referral layout that have ids.
 */
public abstract class FragmentMyReferralBinding extends ViewDataBinding {
    @NonNull
    public final Button btnViewLevel;

    @NonNull
    public final CardView cardLevel;

    @NonNull
    public final RecyclerView rvGenealogy;

    protected FragmentMyReferralBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnViewLevel, CardView cardLevel,
            RecyclerView rvGenealogy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnViewLevel = btnViewLevel;
        this.cardLevel = cardLevel;
        this.rvGenealogy = rvGenealogy;
    }

    @NonNull
    public static FragmentMyReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyReferralBinding>inflateInternal(inflater, R.layout.fragment_my_referral, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentMyReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMyReferralBinding>inflateInternal(inflater, R.layout.fragment_my_referral, null, false,
                component);
    }

    @NonNull
    public static FragmentMyReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyReferralBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_my_referral layout.
        return (FragmentMyReferralBinding) bind(component, view, R.layout.fragment_my_referral);
    }
}
