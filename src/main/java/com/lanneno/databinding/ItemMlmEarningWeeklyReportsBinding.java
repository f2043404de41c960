/*
 * Holds the six views of a weekly earnings report row that have ids; the Impl subclass maps layout
 * slots to them, and this constructor stores each one once.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

    /**
     * Parameters follow field-name order, so the subclass passes slots 1, 5, 6, 2, 3 and 4:
     * tvAmount gets slot 5 and tvCommissionGenerated gets slot 6, the last two views of the
     * layout.
     */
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
}
