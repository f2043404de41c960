/*
 * Exposes typed references to the sixteen named views of an inflated list_item_product_home row:
 * seven images, a LinearLayout, two RelativeLayouts and six text views. A single mapBindings walk
 * over the tree fills a seventeen-slot array, and the private constructor casts each slot to its
 * expected type before passing it up. After tagging the root it calls invalidateAll, which sets
 * the dirty flag and schedules a pass. That pass, executeBindings, only clears the flag, so
 * nothing here writes to any view.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Concrete binding of the list_item_product_home layout. It has no variables, so a rebind only
 * clears the dirty flag.
 */
public class ListItemProductHomeBindingImpl extends ListItemProductHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every row instance and built once when the class loads, so binding many rows costs
     * no extra map work.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; the ids take slots 1 to 16 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_product, 1);
        sViewsWithIds.put(R.id.rl_offer, 2);
        sViewsWithIds.put(R.id.tv_offer, 3);
        sViewsWithIds.put(R.id.iv_heart, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.tv_product_price_new, 6);
        sViewsWithIds.put(R.id.tv_product_price_old, 7);
        sViewsWithIds.put(R.id.rl_unit, 8);
        sViewsWithIds.put(R.id.tv_unit_quantity, 9);
        sViewsWithIds.put(R.id.iv_up, 10);
        sViewsWithIds.put(R.id.iv_net, 11);
        sViewsWithIds.put(R.id.iv_cart, 12);
        sViewsWithIds.put(R.id.ll_plus, 13);
        sViewsWithIds.put(R.id.iv_minus, 14);
        sViewsWithIds.put(R.id.tv_quantity, 15);
        sViewsWithIds.put(R.id.iv_plus, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ListItemProductHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListItemProductHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: slot 12, the
        // iv_cart view, goes first and slot 9, tv_unit_quantity, goes last. A view found under an
        // id but of another type makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists because there are no variables; the starting value of -1 is
                // replaced here.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flag to zero under the same lock as invalidateAll keeps a call made
            // after the swap from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
