package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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
}
