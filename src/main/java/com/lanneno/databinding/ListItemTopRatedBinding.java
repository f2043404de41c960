/*
 * Holds the sixteen view references of a top-rated product row, each final and set once in the
 * constructor. ListItemTopRatedBindingImpl fills them from the array that mapBindings returns. In
 * that array slot 0 is the root, which is not kept here, and slots 1 to 16 follow layout order, so
 * parameter order and slot order differ. The ids and slot numbers are the same as those in
 * ListItemProductHomeBindingImpl.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the list_item_top_rated layout that have ids.
 */
public abstract class ListItemTopRatedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCart;

    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final ImageView ivNet;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final LinearLayout llPlus;

    @NonNull
    public final RelativeLayout rlOffer;

    @NonNull
    public final RelativeLayout rlUnit;

    @NonNull
    public final TextView tvOffer;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductPriceNew;

    @NonNull
    public final TextView tvProductPriceOld;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final TextView tvUnitQuantity;

    /**
     * Parameters follow the field names alphabetically, and the subclass passes them by position,
     * so ivCart comes from slot 12 and ivHeart from slot 4. Reordering or adding a parameter needs
     * the same change in the subclass call. Otherwise two fields of the same type, such as the
     * seven ImageViews, would silently swap views.
     */
    protected ListItemTopRatedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivCart, ImageView ivHeart, ImageView ivMinus,
            ImageView ivNet, ImageView ivPlus, ImageView ivProduct, ImageView ivUp,
            LinearLayout llPlus, RelativeLayout rlOffer, RelativeLayout rlUnit,
            TextView tvOffer, TextView tvProductName, TextView tvProductPriceNew,
            TextView tvProductPriceOld, TextView tvQuantity, TextView tvUnitQuantity) {
        // The superclass call must come first. The subclass passes 0 local fields because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCart = ivCart;
        this.ivHeart = ivHeart;
        this.ivMinus = ivMinus;
        this.ivNet = ivNet;
        this.ivPlus = ivPlus;
        this.ivProduct = ivProduct;
        this.ivUp = ivUp;
        this.llPlus = llPlus;
        this.rlOffer = rlOffer;
        this.rlUnit = rlUnit;
        this.tvOffer = tvOffer;
        this.tvProductName = tvProductName;
        this.tvProductPriceNew = tvProductPriceNew;
        this.tvProductPriceOld = tvProductPriceOld;
        this.tvQuantity = tvQuantity;
        this.tvUnitQuantity = tvUnitQuantity;
    }
}
