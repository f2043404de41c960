/*
 * Builds the delivery_product_details binding from one walk over the inflated tree. Each of the
 * fourteen listed ids is placed in a slot, and the constructor hands the slots to the parent in
 * its parameter order. The root is a ScrollView kept apart in slot 0. No variables or observed
 * fields exist, so the only state is one dirty bit. The constructor and invalidateAll set it,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class DeliveryProductDetailsBindingImpl extends DeliveryProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 14; slot 0 is the root ScrollView. Example: R.id.iv_delete
        // maps to slot 10 and R.id.view to slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_main_top, 1);
        sViewsWithIds.put(R.id.iv_product, 2);
        sViewsWithIds.put(R.id.ll_main1, 3);
        sViewsWithIds.put(R.id.ll_main, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.tv_product_quantity, 6);
        sViewsWithIds.put(R.id.tv_order_quantity, 7);
        sViewsWithIds.put(R.id.tv_deliver_quantity, 8);
        sViewsWithIds.put(R.id.tv_delevery_quantity, 9);
        sViewsWithIds.put(R.id.iv_delete, 10);
        sViewsWithIds.put(R.id.tv_product_price, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.rv_product_list, 13);
        sViewsWithIds.put(R.id.tv_error, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    public DeliveryProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 covers the root plus the fourteen id slots, the highest being 14 for tv_error.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeliveryProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by number, not by argument position: ivDelete comes first but is read
        // from bindings[10], llMain from bindings[4] and llMain1 from bindings[3]. The final plain
        // View comes from bindings[12].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.lanneno.util.CustomTextView) bindings[9]
            , (com.lanneno.util.CustomTextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (com.lanneno.util.CustomTextView) bindings[7]
            , (com.lanneno.util.CustomTextView) bindings[5]
            , (com.lanneno.util.CustomTextView) bindings[11]
            , (com.lanneno.util.CustomTextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from it find this instance.
        setRootTag(root);
        // Requests the first binding pass, leaving hasPendingBindings true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit; construction brings the field down from its initial -1 to this
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending whenever any flag bit is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and its value ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock; a later invalidateAll sets its bit again
            // for another pass. No views change here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
