package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;

/**
 * Typed holder for the views of the fragment_my_referral_for_all_level layout that have ids.
 */
public abstract class FragmentMyReferralForAllLevelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final RecyclerView rvLevel;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReferralCode;

    protected FragmentMyReferralForAllLevelBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivProfile, RecyclerView rvLevel, TextView tvEmail,
            TextView tvName, TextView tvReferralCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProfile = ivProfile;
        this.rvLevel = rvLevel;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvReferralCode = tvReferralCode;
    }

    @NonNull
    public static FragmentMyReferralForAllLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyReferralForAllLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyReferralForAllLevelBinding>inflateInternal(inflater, R.layout.fragment_my_referral_for_all_level, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentMyReferralForAllLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyReferralForAllLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMyReferralForAllLevelBinding>inflateInternal(inflater, R.layout.fragment_my_referral_for_all_level, null, false,
                component);
    }

    @NonNull
    public static FragmentMyReferralForAllLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyReferralForAllLevelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_my_referral_for_all_level layout.
        return (FragmentMyReferralForAllLevelBinding) bind(component, view, R.layout.fragment_my_referral_for_all_level);
    }
}
