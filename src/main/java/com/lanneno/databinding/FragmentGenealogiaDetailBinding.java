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
 * Typed holder for the views of the fragment_genealogia_detail layout that have ids.
 */
public abstract class FragmentGenealogiaDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGenealogyDetail;

    protected FragmentGenealogiaDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvGenealogyDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGenealogyDetail = rvGenealogyDetail;
    }

    @NonNull
    public static FragmentGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGenealogiaDetailBinding>inflateInternal(inflater, R.layout.fragment_genealogia_detail, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGenealogiaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentGenealogiaDetailBinding>inflateInternal(inflater, R.layout.fragment_genealogia_detail, null, false,
                component);
    }

    @NonNull
    public static FragmentGenealogiaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGenealogiaDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_genealogia_detail layout.
        return (FragmentGenealogiaDetailBinding) bind(component, view, R.layout.fragment_genealogia_detail);
    }
}
