/*
 * Wires the order_details view tree into OrderDetailsBinding's fields and runs the dirty-flag
 * cycle for a binding whose setVariable stores nothing and which observes no fields. The public
 * constructor has mapBindings walk the root once and fill a 61-slot array, using sViewsWithIds to
 * pick each view's slot. The private constructor casts each slot to its field's type.
 * invalidateAll then marks the binding dirty and requests a rebind, and executeBindings later
 * clears the flags without writing to any view. mDirtyFlags is the only mutable state and is read
 * and written inside synchronized blocks.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanneno.R;

public class OrderDetailsBindingImpl extends OrderDetailsBinding {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root ScrollView, so ids
     * take slots 1 through 60, which is why mapBindings is given a size of 61.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.ll_main_top fills slot 1, which the private constructor casts to
        // LinearLayout and passes as the llMainTop argument.
        sViewsWithIds.put(R.id.ll_main_top, 1);
        sViewsWithIds.put(R.id.ll_main2, 2);
        sViewsWithIds.put(R.id.tv_orderNo, 3);
        sViewsWithIds.put(R.id.tv_payment_type, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.iv_product, 6);
        sViewsWithIds.put(R.id.ll_main22, 7);
        sViewsWithIds.put(R.id.ll_main, 8);
        sViewsWithIds.put(R.id.tv_product_name, 9);
        sViewsWithIds.put(R.id.tv_product_price, 10);
        sViewsWithIds.put(R.id.iv_delete, 11);
        sViewsWithIds.put(R.id.tv_delivery_status, 12);
        sViewsWithIds.put(R.id.view5, 13);
        sViewsWithIds.put(R.id.rl1, 14);
        sViewsWithIds.put(R.id.iv_pending, 15);
        sViewsWithIds.put(R.id.vi_pending, 16);
        sViewsWithIds.put(R.id.tv_pending, 17);
        sViewsWithIds.put(R.id.rl2, 18);
        sViewsWithIds.put(R.id.vi_offerd2, 19);
        sViewsWithIds.put(R.id.iv_offerd, 20);
        sViewsWithIds.put(R.id.vi_offerd, 21);
        sViewsWithIds.put(R.id.tv_offerd, 22);
        sViewsWithIds.put(R.id.rl3, 23);
        sViewsWithIds.put(R.id.vi_inproces2, 24);
        sViewsWithIds.put(R.id.iv_inproces, 25);
        sViewsWithIds.put(R.id.vi_inproces3, 26);
        sViewsWithIds.put(R.id.tv_inproces, 27);
        sViewsWithIds.put(R.id.rv_product_list, 28);
        sViewsWithIds.put(R.id.tv_error, 29);
        sViewsWithIds.put(R.id.ll_bootom, 30);
        sViewsWithIds.put(R.id.card_view1, 31);
        sViewsWithIds.put(R.id.tv_summary, 32);
        sViewsWithIds.put(R.id.rl_amount, 33);
        sViewsWithIds.put(R.id.tv_total_amount, 34);
        sViewsWithIds.put(R.id.desh1, 35);
        sViewsWithIds.put(R.id.tv_total_amount_value, 36);
        sViewsWithIds.put(R.id.rl_amount2, 37);
        sViewsWithIds.put(R.id.tv_total_amount2, 38);
        sViewsWithIds.put(R.id.desh, 39);
        sViewsWithIds.put(R.id.tv_delivery_amt, 40);
        sViewsWithIds.put(R.id.rl_amount4, 41);
        sViewsWithIds.put(R.id.tv_total_amount4, 42);
        sViewsWithIds.put(R.id.deshtotal, 43);
        sViewsWithIds.put(R.id.tv_total, 44);
        sViewsWithIds.put(R.id.rl_giving, 45);
        sViewsWithIds.put(R.id.tv_giving_amount, 46);
        sViewsWithIds.put(R.id.tv_giving_amount_value, 47);
        sViewsWithIds.put(R.id.viewremaining, 48);
        sViewsWithIds.put(R.id.rl_reamaing, 49);
        sViewsWithIds.put(R.id.tv_reamaing_amount, 50);
        sViewsWithIds.put(R.id.tv_reamaing_amount_value, 51);
        sViewsWithIds.put(R.id.card_viewadd, 52);
        sViewsWithIds.put(R.id.tv_delivery_adres, 53);
        sViewsWithIds.put(R.id.tv_name, 54);
        sViewsWithIds.put(R.id.tv_address1, 55);
        sViewsWithIds.put(R.id.tv_address2, 56);
        sViewsWithIds.put(R.id.tvcity_state, 57);
        sViewsWithIds.put(R.id.tv_mobile_num, 58);
        sViewsWithIds.put(R.id.card_cancel_order, 59);
        // The highest slot: bt_cancel_order lands in bindings[60], the first view argument of the
        // super call, and becomes btCancelOrder.
        sViewsWithIds.put(R.id.bt_cancel_order, 60);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings searches root for the ids in sViewsWithIds and returns the matches in one array,
     * so the tree is walked once rather than once per view.
     */
    public OrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Private so the bindings array can be built before super runs. The cast order must match
     * OrderDetailsBinding's constructor parameters, and a slot holding another view type throws
     * ClassCastException here. The 0 passed as the local field count means no observable fields
     * are tracked, matching onFieldChange returning false.
     */
    private OrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[60]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[52]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (com.lanneno.util.CustomTextView) bindings[9]
            , (com.lanneno.util.CustomTextView) bindings[10]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[48]
            );
        // Slot 0 is the layout root, kept privately because the parent class has no field for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag once mapBindings has finished matching views.
        this.mboundView0.setTag(null);
        // Associates this binding with root, so a later bind or DataBindingUtil.getBinding on the
        // same view returns this instance.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field is stored.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind outside it so scheduling
     * does not hold the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set; after construction that holds until executeBindings
     * resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value and returns true without storing anything, so no variable reaches
     * the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and resets mDirtyFlags under the lock, so an invalidateAll that runs afterwards sets
     * a fresh flag. The copied value is not used further and no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
