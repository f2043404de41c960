/*
 * Keeps the profile image, level list and three TextViews for name, email and referral code as
 * final fields, each stored once by the constructor from its matching argument.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * Parameters run alphabetically by field name, so a caller must pass the views in that order,
     * not the order they sit in the layout.
     */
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
}
