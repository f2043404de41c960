package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneno.R;

/**
 * Typed holder for the views of the fragment_category layout that have ids.
 */
public abstract class FragmentCategoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvCategory;

    protected FragmentCategoryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCategory = rvCategory;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCategoryBinding>inflateInternal(inflater, R.layout.fragment_category, null, false,
                component);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_category layout.
        return (FragmentCategoryBinding) bind(component, view, R.layout.fragment_category);
    }
}
