/*
 * Holds five views of a wallet history row that have ids, four of them CustomTextView and one a
 * plain View, and the constructor stores each one once.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanneno.util.CustomTextView;

/**
 * Typed holder for the views of the item_wallet_history layout that have ids.
 */
public abstract class ItemWalletHistoryBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView amount;

    @NonNull
    public final CustomTextView purpose;

    @NonNull
    public final CustomTextView time;

    @NonNull
    public final CustomTextView type;

    @NonNull
    public final View view;

    /**
     * Parameters follow the field order; the four text views share a type, so passing two of them
     * in swapped order still compiles but binds the wrong views.
     */
    protected ItemWalletHistoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CustomTextView amount, CustomTextView purpose,
            CustomTextView time, CustomTextView type, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.purpose = purpose;
        this.time = time;
        this.type = type;
        this.view = view;
    }
}
