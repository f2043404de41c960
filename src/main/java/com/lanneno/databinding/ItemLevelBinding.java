package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the item_level layout that have ids.
 */
public abstract class ItemLevelBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLevelNumber;

    @NonNull
    public final TextView tvUserCount;

    protected ItemLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLevelNumber, TextView tvUserCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLevelNumber = tvLevelNumber;
        this.tvUserCount = tvUserCount;
    }

    @NonNull
    public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLevelBinding>inflateInternal(inflater, R.layout.item_level, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemLevelBinding>inflateInternal(inflater, R.layout.item_level, null, false,
                component);
    }

    @NonNull
    public static ItemLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLevelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_level layout.
        return (ItemLevelBinding) bind(component, view, R.layout.item_level);
    }
}
