/*
 * Keeps the referral code field and the join card of the add-referral screen as final fields set
 * once in the constructor.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the fragment_add_referral layout that have ids.
 */
public abstract class FragmentAddReferralBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardJoinNetwork;

    @NonNull
    public final EditText etReferralCode;

    /**
     * The card comes first here, so the Impl passes slot 2 before slot 1.
     */
    protected FragmentAddReferralBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardJoinNetwork, EditText etReferralCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardJoinNetwork = cardJoinNetwork;
        this.etReferralCode = etReferralCode;
    }
}
