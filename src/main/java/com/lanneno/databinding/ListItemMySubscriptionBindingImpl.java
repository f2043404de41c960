/*
 * Turns an inflated row into typed view references, then tracks whether a rebind is pending. The
 * public constructor calls mapBindings once to fill a 14-slot array. The private constructor casts
 * each slot and passes the views to the ListItemMySubscriptionBinding constructor. It then calls
 * invalidateAll, which marks the binding dirty. No variables or observable fields are bound, so
 * executeBindings only clears the dirty state that hasPendingBindings reports.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class ListItemMySubscriptionBindingImpl extends ListItemMySubscriptionBinding {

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

    public ListItemMySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 is the 13 id slots plus the root slot. With a smaller count, the slot-13
        // view would have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemMySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observed local fields. The views follow the base constructor's
        // parameter order, not slot order, so slot 7 (iv_delete) is passed first and slot 1
        // (iv_product) second.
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
        // The root's own tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole binding because no variables exist. It is
                // written under the same lock that executeBindings uses to read it.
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
        // Nothing is stored, and the result is true for every id and value.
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
            // Reading and zeroing the flags under one lock means a concurrent invalidateAll lands
            // either before this point and is consumed here, or after it and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
