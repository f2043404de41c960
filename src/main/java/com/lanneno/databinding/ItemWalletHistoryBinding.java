package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;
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

    @NonNull
    public static ItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWalletHistoryBinding>inflateInternal(inflater, R.layout.item_wallet_history, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemWalletHistoryBinding>inflateInternal(inflater, R.layout.item_wallet_history, null, false,
                component);
    }

    @NonNull
    public static ItemWalletHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWalletHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_wallet_history layout.
        return (ItemWalletHistoryBinding) bind(component, view, R.layout.item_wallet_history);
    }
}
