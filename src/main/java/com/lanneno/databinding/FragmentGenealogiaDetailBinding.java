/*
 * Keeps the one RecyclerView of the genealogy detail screen as a final field set once in the
 * constructor.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed holder for the views of the fragment_genealogia_detail layout that have ids.
 */
public abstract class FragmentGenealogiaDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvGenealogyDetail;

    /**
     * FragmentGenealogiaDetailBindingImpl supplies slot 1 here and 0 as the local field count.
     */
    protected FragmentGenealogiaDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvGenealogyDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGenealogyDetail = rvGenealogyDetail;
    }
}
