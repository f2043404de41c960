/*
 * Resolves the thirteen order-detail views by id and hands them to ListItemOrderDetailsBinding. It
 * then only tracks whether a rebind is pending. mapBindings fills a 14-slot array in the public
 * constructor, and the private constructor casts each slot. invalidateAll starts the first rebind.
 * No variables are bound, so executeBindings just clears the dirty flags that hasPendingBindings
 * reports.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class ListItemOrderDetailsBindingImpl extends ListItemOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_product, 1);
        sViewsWithIds.put(R.id.ll_main1, 2);
        sViewsWithIds.put(R.id.ll_main, 3);
        sViewsWithIds.put(R.id.rl_main, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.ll_main_2, 6);
        sViewsWithIds.put(R.id.iv_delete, 7);
        sViewsWithIds.put(R.id.tv_product_quantity, 8);
        sViewsWithIds.put(R.id.tv_order_quantity, 9);
        sViewsWithIds.put(R.id.tv_deliver_quantity, 10);
        sViewsWithIds.put(R.id.tv_delevery_quantity, 11);
        sViewsWithIds.put(R.id.tv_product_price, 12);
        sViewsWithIds.put(R.id.view, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 is thirteen ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's order: slot 11 (tv_delevery_quantity) becomes
        // tvDeleveryQuantity, and slot 10 (tv_deliver_quantity) becomes tvDeliverQuantity.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.lanneno.util.CustomTextView) bindings[11]
            , (com.lanneno.util.CustomTextView) bindings[10]
            , (com.lanneno.util.CustomTextView) bindings[9]
            , (com.lanneno.util.CustomTextView) bindings[5]
            , (com.lanneno.util.CustomTextView) bindings[12]
            , (com.lanneno.util.CustomTextView) bindings[8]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the entire binding dirty, since no variables are tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
