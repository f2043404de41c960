package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the list_item_review layout that have ids.
 */
public abstract class ListItemReviewBinding extends ViewDataBinding {
    @NonNull
    public final RatingBar rbRating;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    protected ListItemReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RatingBar rbRating, TextView tvDate, TextView tvDescription, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbRating = rbRating;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @NonNull
    public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemReviewBinding>inflateInternal(inflater, R.layout.list_item_review, root,
                attachToRoot, component);
    }

    @NonNull
    public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemReviewBinding>inflateInternal(inflater, R.layout.list_item_review, null, false,
                component);
    }

    @NonNull
    public static ListItemReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_item_review layout.
        return (ListItemReviewBinding) bind(component, view, R.layout.list_item_review);
    }
}
