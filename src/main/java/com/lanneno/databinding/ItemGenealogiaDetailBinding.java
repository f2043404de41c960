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

    protected ItemGenealogiaDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivProfile, TextView tvCommission, TextView tvName,
            TextView tvSponser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProfile = ivProfile;
        this.tvCommission = tvCommission;
        this.tvName = tvName;
        this.tvSponser = tvSponser;
    }

    @NonNull
    public static ItemGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGenealogiaDetailBinding>inflateInternal(inflater, R.layout.item_genealogia_detail, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemGenealogiaDetailBinding>inflateInternal(inflater, R.layout.item_genealogia_detail, null, false,
                component);
    }

    @NonNull
    public static ItemGenealogiaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGenealogiaDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_genealogia_detail layout.
        return (ItemGenealogiaDetailBinding) bind(component, view, R.layout.item_genealogia_detail);
    }
}
