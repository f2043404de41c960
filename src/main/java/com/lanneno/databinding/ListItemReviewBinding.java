/*
 * Holds the four view references of a review row, each final and set once when a subclass
 * constructor passes it up. ListItemReviewBindingImpl reads them from the array that mapBindings
 * returns, so rbRating comes from slot 3 and tvName from slot 1.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

    /**
     * Parameters follow the field names alphabetically, not layout order, so a subclass must pass
     * its views in this order.
     */
    protected ListItemReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RatingBar rbRating, TextView tvDate, TextView tvDescription, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbRating = rbRating;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }
}
