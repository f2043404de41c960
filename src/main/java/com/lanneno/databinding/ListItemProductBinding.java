/*
 * Holds eighteen final view references for the list_item_product layout: eight image views, one
 * LinearLayout, two RelativeLayouts and seven text views. It also builds bindings for that layout.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.list_item_product and cast the result. A subclass locates the views and passes them to
 * the protected constructor in its parameter order.
 */
package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Callers reach every product-row view through these fields instead of looking them up by id.
 */
public abstract class ListItemProductBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCart;
    /**
     * ivHear and ivHeart are two distinct image views.
     */
    @NonNull
    public final android.widget.ImageView ivHear;
    @NonNull
    public final android.widget.ImageView ivHeart;
    @NonNull
    public final android.widget.ImageView ivMinus;
    @NonNull
    public final android.widget.ImageView ivNet;
    @NonNull
    public final android.widget.ImageView ivPlus;
    @NonNull
    public final android.widget.ImageView ivProduct;
    @NonNull
    public final android.widget.ImageView ivUp;
    /**
     * The only LinearLayout here; rlOffer and rlUnit are RelativeLayouts.
     */
    @NonNull
    public final android.widget.LinearLayout llPlus;
    @NonNull
    public final android.widget.RelativeLayout rlOffer;
    @NonNull
    public final android.widget.RelativeLayout rlUnit;
    @NonNull
    public final com.lanneno.util.CustomTextView tvOffer;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductName;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductPriceNew;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductPriceOld;
    @NonNull
    public final com.lanneno.util.CustomTextView tvQuantity;
    /**
     * tvUit and tvUnitQuantity are separate text views.
     */
    @NonNull
    public final com.lanneno.util.CustomTextView tvUit;
    @NonNull
    public final com.lanneno.util.CustomTextView tvUnitQuantity;

    protected ListItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCart
        , android.widget.ImageView ivHear
        , android.widget.ImageView ivHeart
        , android.widget.ImageView ivMinus
        , android.widget.ImageView ivNet
        , android.widget.ImageView ivPlus
        , android.widget.ImageView ivProduct
        , android.widget.ImageView ivUp
        , android.widget.LinearLayout llPlus
        , android.widget.RelativeLayout rlOffer
        , android.widget.RelativeLayout rlUnit
        , com.lanneno.util.CustomTextView tvOffer
        , com.lanneno.util.CustomTextView tvProductName
        , com.lanneno.util.CustomTextView tvProductPriceNew
        , com.lanneno.util.CustomTextView tvProductPriceOld
        , com.lanneno.util.CustomTextView tvQuantity
        , com.lanneno.util.CustomTextView tvUit
        , com.lanneno.util.CustomTextView tvUnitQuantity
    ) {
        // ViewDataBinding is given the local field count first, and then all eighteen fields are
        // assigned in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCart = ivCart;
        this.ivHear = ivHear;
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
        this.tvUit = tvUit;
        this.tvUnitQuantity = tvUnitQuantity;
    }

    @NonNull
    public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the row is added to root. When it is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast assumes list_item_product is bound by a ListItemProductBinding subclass.
        return ((ListItemProductBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_product, root, attachToRoot, component));
    }

    @NonNull
    public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and false gives a detached row without parent layout
        // parameters.
        return ((ListItemProductBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_product, null, false, component));
    }

    public static ListItemProductBinding bind(@NonNull View view) {
        // Delegates using DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ListItemProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from list_item_product instead of inflating a new one.
        return (ListItemProductBinding)bind(component, view, R.layout.list_item_product);
    }
}
