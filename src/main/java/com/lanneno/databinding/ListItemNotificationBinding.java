/*
 * Gives typed access to four views of the list_item_notification layout: a circular product image,
 * a date, and two price text views. It also creates instances by inflating or binding that layout.
 * Each inflate and bind overload without a component forwards to its twin with
 * DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding's inflateInternal or
 * bind with R.layout.list_item_notification and cast the result. The constructor is protected, so
 * a concrete subclass looks the views up and passes them in.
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

public abstract class ListItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivProduct;
    @NonNull
    public final com.lanneno.util.CustomTextView tvDate;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductPriceNew;
    @NonNull
    public final com.lanneno.util.CustomTextView tvProductPriceOld;

    protected ListItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivProduct
        , com.lanneno.util.CustomTextView tvDate
        , com.lanneno.util.CustomTextView tvProductPriceNew
        , com.lanneno.util.CustomTextView tvProductPriceOld
    ) {
        // Hands the observed local field count to ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProduct = ivProduct;
        this.tvDate = tvDate;
        this.tvProductPriceNew = tvProductPriceNew;
        this.tvProductPriceOld = tvProductPriceOld;
    }

    @NonNull
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated row is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast assumes the inflated layout is bound by a ListItemNotificationBinding subclass.
        return ((ListItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_notification, root, attachToRoot, component));
    }

    @NonNull
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return ((ListItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_notification, null, false, component));
    }

    public static ListItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static ListItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from list_item_notification instead of inflating a new
        // one.
        return (ListItemNotificationBinding)bind(component, view, R.layout.list_item_notification);
    }
}
