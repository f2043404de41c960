/*
 * Holds the four views of a genealogia detail row that have ids, as final fields that the
 * constructor sets once.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the item_genealogia_detail layout that have ids.
 */
public abstract class ItemGenealogiaDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvCommission;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSponser;

    /**
     * Parameters are sorted by field name, not by layout order, so ItemGenealogiaDetailBindingImpl
     * passes slots 1, 4, 2 and 3 in that order: tvCommission gets slot 4 even though it is last in
     * the layout.
     */
    protected ItemGenealogiaDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivProfile, TextView tvCommission, TextView tvName,
            TextView tvSponser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProfile = ivProfile;
        this.tvCommission = tvCommission;
        this.tvName = tvName;
        this.tvSponser = tvSponser;
    }
}
