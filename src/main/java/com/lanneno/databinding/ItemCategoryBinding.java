/*
 * Holds the three views of a category item that have ids, as typed fields in place of lookups;
 * ItemCategoryBindingImpl casts array slots 1 to 3 and passes them to the constructor.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the item_category layout that have ids.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCategory;

    @NonNull
    public final TextView tvCategory;

    /**
     * Typed as plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View view;

    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCategory, TextView tvCategory, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCategory = ivCategory;
        this.tvCategory = tvCategory;
        this.view = view;
    }
}
