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
 * Typed holder for the views of the item_category layout that have ids.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCategory;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final View view;

    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCategory, TextView tvCategory, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCategory = ivCategory;
        this.tvCategory = tvCategory;
        this.view = view;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false,
                component);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_category layout.
        return (ItemCategoryBinding) bind(component, view, R.layout.item_category);
    }
}
