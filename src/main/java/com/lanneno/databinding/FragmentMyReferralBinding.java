/*
 * Keeps the level card, genealogy list and view-level button of the referral screen as final
 * fields set once in the constructor.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * Alphabetical order puts the button first: the Impl passes slot 3, then slot 1 for the card
     * and slot 2 for the list.
     */
    protected FragmentMyReferralBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnViewLevel, CardView cardLevel,
            RecyclerView rvGenealogy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnViewLevel = btnViewLevel;
        this.cardLevel = cardLevel;
        this.rvGenealogy = rvGenealogy;
    }
}
