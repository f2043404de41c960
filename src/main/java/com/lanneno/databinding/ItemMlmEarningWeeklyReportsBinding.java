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

import com.lanneno.R;

/**
 * Typed holder for the views of the item_mlm_earning_weekly_reports layout that have ids.
 */
public abstract class ItemMlmEarningWeeklyReportsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCommissionGenerated;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvPurchasingDate;

    protected ItemMlmEarningWeeklyReportsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivProfile, TextView tvAmount,
            TextView tvCommissionGenerated, TextView tvName, TextView tvOrderId,
            TextView tvPurchasingDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProfile = ivProfile;
        this.tvAmount = tvAmount;
        this.tvCommissionGenerated = tvCommissionGenerated;
        this.tvName = tvName;
        this.tvOrderId = tvOrderId;
        this.tvPurchasingDate = tvPurchasingDate;
    }

    @NonNull
    public static ItemMlmEarningWeeklyReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMlmEarningWeeklyReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMlmEarningWeeklyReportsBinding>inflateInternal(inflater, R.layout.item_mlm_earning_weekly_reports, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemMlmEarningWeeklyReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMlmEarningWeeklyReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemMlmEarningWeeklyReportsBinding>inflateInternal(inflater, R.layout.item_mlm_earning_weekly_reports, null, false,
                component);
    }

    @NonNull
    public static ItemMlmEarningWeeklyReportsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMlmEarningWeeklyReportsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_mlm_earning_weekly_reports layout.
        return (ItemMlmEarningWeeklyReportsBinding) bind(component, view, R.layout.item_mlm_earning_weekly_reports);
    }
}
