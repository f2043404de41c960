/*
 * Binds the place-order screen's inflated view tree to typed view references. A static table gives
 * each view id a slot, mapBindings fills a 32-slot array from the root, and the constructor hands
 * those slots to the base class in that class's parameter order. The only binding state is one
 * dirty-flag word guarded by the instance lock. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it. No variables or observed fields feed
 * the views, so a bind pass writes nothing to them.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class PlaceOrderBindingImpl extends PlaceOrderBinding {

    /**
     * Null because no layouts are included, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take slots 1 through 31 and the array needs 32 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.ll_main, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.tv_quantity, 6);
        sViewsWithIds.put(R.id.tv_unit, 7);
        sViewsWithIds.put(R.id.tv_product_price, 8);
        sViewsWithIds.put(R.id.rv_invoice, 9);
        sViewsWithIds.put(R.id.rl_amount, 10);
        sViewsWithIds.put(R.id.tv_total_amount, 11);
        sViewsWithIds.put(R.id.desh1, 12);
        sViewsWithIds.put(R.id.tv_total_amount_value, 13);
        sViewsWithIds.put(R.id.rl_amount2, 14);
        sViewsWithIds.put(R.id.tv_total_amount2, 15);
        sViewsWithIds.put(R.id.desh, 16);
        sViewsWithIds.put(R.id.tv_delivery_amt, 17);
        sViewsWithIds.put(R.id.rl_amount4, 18);
        sViewsWithIds.put(R.id.tv_total_amount4, 19);
        sViewsWithIds.put(R.id.tv_total, 20);
        sViewsWithIds.put(R.id.tv_date, 21);
        sViewsWithIds.put(R.id.car_reviw, 22);
        sViewsWithIds.put(R.id.tv_home_add, 23);
        sViewsWithIds.put(R.id.tv_name, 24);
        sViewsWithIds.put(R.id.tv_address1, 25);
        sViewsWithIds.put(R.id.tv_address2, 26);
        sViewsWithIds.put(R.id.tvcity_state, 27);
        sViewsWithIds.put(R.id.tv_mobile_num, 28);
        sViewsWithIds.put(R.id.cb_wallet, 29);
        sViewsWithIds.put(R.id.card_place_order, 30);
        sViewsWithIds.put(R.id.bt_next, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts with every bit set (-1L), so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public PlaceOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count: the root at 0 plus the 31 ids registered above. A new id placed in
        // slot 32 needs this count raised to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PlaceOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is tracked, which matches the empty
        // onFieldChange. Each cast picks a slot from the table above; for example, bindings[31] is
        // the view with R.id.bt_next. The argument order therefore follows the base constructor,
        // not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            );
        // Slot 0 is the root RelativeLayout, which is kept here rather than passed to the base
        // constructor.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the instance lock with hasPendingBindings and executeBindings, so this write
        // cannot interleave with their read or clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind asks for executeBindings to run rather than
        // binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After executeBindings stores 0, this returns false until the
            // next invalidateAll.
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
        // No case matches any id, so every change reports false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. No view is written afterwards, so a pass only
        // marks the binding up to date.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
