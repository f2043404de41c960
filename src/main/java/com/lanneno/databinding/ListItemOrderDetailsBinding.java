/*
 * Exposes thirteen views of the list_item_order_details layout as final fields and creates
 * bindings for that layout. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with R.layout.list_item_order_details and cast the
 * result. A subclass resolves the views and supplies them through the protected constructor in its
 * parameter order.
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
 * The fields are assigned once in the constructor and never change afterward.
 */
public abstract class ListItemOrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivProduct;
    /**
     * llMain and llMain1 are RelativeLayouts, while llMain2 is a LinearLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout llMain;
    @NonNull
    public final android.widget.RelativeLayout llMain1;
    @NonNull
    public final android.widget.LinearLayout llMain2;
    @NonNull
    public final android.widget.RelativeLayout rlMain;
    /**
     * tvDeleveryQuantity and tvDeliverQuantity are two separate text views with their own ids.
     */
    @NonNull
    public final com.lanneno.util.CustomTextView tvDeleveryQuantity;
    @NonNull
    public final com.lanneno.util.CustomTextView tvDeliverQuantity;
    @NonNull
    public final com.lanneno.util.CustomTextView tvOrderQuantity;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductName;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductPrice;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductQuantity;
    @NonNull
    public final android.view.View view;

    protected ListItemOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDelete
        , android.widget.ImageView ivProduct
        , android.widget.RelativeLayout llMain
        , android.widget.RelativeLayout llMain1
        , android.widget.LinearLayout llMain2
        , android.widget.RelativeLayout rlMain
        , com.lanneno.util.CustomTextView tvDeleveryQuantity
        , com.lanneno.util.CustomTextView tvDeliverQuantity
        , com.lanneno.util.CustomTextView tvOrderQuantity
        , com.lanneno.util.CustomTextView tvProductName
        , com.lanneno.util.CustomTextView tvProductPrice
        , com.lanneno.util.CustomTextView tvProductQuantity
        , android.view.View view
    ) {
        // ViewDataBinding receives the local field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivProduct = ivProduct;
        this.llMain = llMain;
        this.llMain1 = llMain1;
        this.llMain2 = llMain2;
        this.rlMain = rlMain;
        this.tvDeleveryQuantity = tvDeleveryQuantity;
        this.tvDeliverQuantity = tvDeliverQuantity;
        this.tvOrderQuantity = tvOrderQuantity;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductQuantity = tvProductQuantity;
        this.view = view;
    }

    @NonNull
    public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the row joins root. With it false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast relies on list_item_order_details being bound by a ListItemOrderDetailsBinding
        // subclass.
        return ((ListItemOrderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order_details, root, attachToRoot, component));
    }

    @NonNull
    public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false yields a detached row without parent layout parameters.
        return ((ListItemOrderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order_details, null, false, component));
    }

    public static ListItemOrderDetailsBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ListItemOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from list_item_order_details instead of inflating a new
        // one.
        return (ListItemOrderDetailsBinding)bind(component, view, R.layout.list_item_order_details);
    }
}
