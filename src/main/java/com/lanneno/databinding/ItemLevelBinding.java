/*
 * Holds the level-number and user-count text views of a level item, which the constructor sets
 * once.
 */
package com.lanneno.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the item_level layout that have ids.
 */
public abstract class ItemLevelBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLevelNumber;

    @NonNull
    public final TextView tvUserCount;

    /**
     * ItemLevelBindingImpl passes slot 1 as tvLevelNumber, slot 2 as tvUserCount, and a local
     * field count of 0.
     */
    protected ItemLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLevelNumber, TextView tvUserCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLevelNumber = tvLevelNumber;
        this.tvUserCount = tvUserCount;
    }
}
