/*
 * Holds typed references to twelve views of the list_item_order layout, and builds instances by
 * inflating or binding that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.list_item_order and cast the result. A
 * subclass locates the views and passes them, in this constructor's parameter order, to the
 * protected constructor.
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
 * Every view field is final and set once by the constructor, so callers read views directly
 * without searching for them by id.
 */
public abstract class ListItemOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivProduct;
    @NonNull
    public final android.widget.LinearLayout llMain;
    @NonNull
    public final android.widget.LinearLayout llMain2;
    /**
     * Typed as a RelativeLayout, like llMain3, while llMain and llMain2 are LinearLayouts.
     */
    @NonNull
    public final android.widget.RelativeLayout llMain22;
    @NonNull
    public final android.widget.RelativeLayout llMain3;
    @NonNull
    public final com.lanneno.util.CustomTextView tvDate;
    @NonNull
    public final com.lanneno.util.CustomTextView tvOrderNo;
    @NonNull
    public final com.lanneno.util.CustomTextView tvPaymentType;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductName;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductPrice;
    @NonNull
    public final android.view.View view;

    protected ListItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDelete
        , android.widget.ImageView ivProduct
        , android.widget.LinearLayout llMain
        , android.widget.LinearLayout llMain2
        , android.widget.RelativeLayout llMain22
        , android.widget.RelativeLayout llMain3
        , com.lanneno.util.CustomTextView tvDate
        , com.lanneno.util.CustomTextView tvOrderNo
        , com.lanneno.util.CustomTextView tvPaymentType
        , com.lanneno.util.CustomTextView tvProductName
        , com.lanneno.util.CustomTextView tvProductPrice
        , android.view.View view
    ) {
        // The local field count goes to ViewDataRef's parent first, before the twelve view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivProduct = ivProduct;
        this.llMain = llMain;
        this.llMain2 = llMain2;
        this.llMain22 = llMain22;
        this.llMain3 = llMain3;
        this.tvDate = tvDate;
        this.tvOrderNo = tvOrderNo;
        this.tvPaymentType = tvPaymentType;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.view = view;
    }

    @NonNull
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the row is added to root. When it is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast holds only if list_item_order is bound by a ListItemOrderBinding subclass.
        return ((ListItemOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order, root, attachToRoot, component));
    }

    @NonNull
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the row is detached and has no parent layout parameters.
        return ((ListItemOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order, null, false, component));
    }

    public static ListItemOrderBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ListItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from list_item_order instead of inflating a new one.
        return (ListItemOrderBinding)bind(component, view, R.layout.list_item_order);
    }
}
