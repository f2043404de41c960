/*
 * Binds the delivery-product-details row by finding thirteen views by id in one hierarchy walk,
 * passing them to the superclass and keeping the root LinearLayout here. No data is bound, so the
 * only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class ListItemDeliveryProductDetailsBindingImpl extends ListItemDeliveryProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The order of the put calls sets each view's slot; the root keeps slot 0, so the 13 ids
        // use 1 to 13 and the array below has 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main1, 1);
        sViewsWithIds.put(R.id.ll_main, 2);
        sViewsWithIds.put(R.id.rl_main1, 3);
        sViewsWithIds.put(R.id.tv_product_qty, 4);
        sViewsWithIds.put(R.id.tv_product_price, 5);
        sViewsWithIds.put(R.id.rl_main, 6);
        sViewsWithIds.put(R.id.tv_payment_status, 7);
        sViewsWithIds.put(R.id.iv_payment_status, 8);
        sViewsWithIds.put(R.id.tv_product_status, 9);
        sViewsWithIds.put(R.id.iv_product_status, 10);
        sViewsWithIds.put(R.id.tv_delivery_date, 11);
        sViewsWithIds.put(R.id.tv_deliverd_date, 12);
        sViewsWithIds.put(R.id.view, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemDeliveryProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemDeliveryProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id received, arranged in the superclass parameter order,
        // e.g. iv_payment_status comes first from slot 8, and ll_main from slot 2 comes before
        // ll_main1 from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.lanneno.util.CustomTextView) bindings[12]
            , (com.lanneno.util.CustomTextView) bindings[11]
            , (com.lanneno.util.CustomTextView) bindings[7]
            , (com.lanneno.util.CustomTextView) bindings[5]
            , (com.lanneno.util.CustomTextView) bindings[4]
            , (com.lanneno.util.CustomTextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        // The layout's root must be a LinearLayout, unlike the RelativeLayouts inside it, or this
        // cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later bind calls for the same view can find it
        // rather than create another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered there is nothing to match, so a field change never
        // marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
