/*
 * Connects the product details view tree to ProductDetailsBinding. A static table assigns 45 view
 * ids to slots 1 through 45, and mapBindings fills a 46-slot array from the root. The constructor
 * then passes those slots to the base class, whose scrollView field takes the root from slot 0.
 * The only binding state is one dirty-flag word under the instance lock: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it. No variables or
 * observed fields are bound, so a bind pass writes nothing to the views.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class ProductDetailsBindingImpl extends ProductDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is reserved for the root. The largest slot, 45,
        // sets the array size of 46 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_layout, 1);
        sViewsWithIds.put(R.id.activity_main, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.SliderDots, 4);
        sViewsWithIds.put(R.id.tv_details, 5);
        sViewsWithIds.put(R.id.ll_plus, 6);
        sViewsWithIds.put(R.id.iv_minus, 7);
        sViewsWithIds.put(R.id.tv_quantity, 8);
        sViewsWithIds.put(R.id.iv_plus, 9);
        sViewsWithIds.put(R.id.iv_fav, 10);
        sViewsWithIds.put(R.id.tv_product_name, 11);
        sViewsWithIds.put(R.id.tv_stock, 12);
        sViewsWithIds.put(R.id.ll_price, 13);
        sViewsWithIds.put(R.id.tv_cut_price, 14);
        sViewsWithIds.put(R.id.tv_price, 15);
        sViewsWithIds.put(R.id.ll_quantity, 16);
        sViewsWithIds.put(R.id.card_reviw, 17);
        sViewsWithIds.put(R.id.tv_sp_quantity, 18);
        sViewsWithIds.put(R.id.ll_collection, 19);
        sViewsWithIds.put(R.id.tv_collection, 20);
        sViewsWithIds.put(R.id.collection, 21);
        sViewsWithIds.put(R.id.ll_attributes, 22);
        sViewsWithIds.put(R.id.tv_attributes, 23);
        sViewsWithIds.put(R.id.attributes, 24);
        sViewsWithIds.put(R.id.tv_description, 25);
        sViewsWithIds.put(R.id.tv_description_text, 26);
        sViewsWithIds.put(R.id.card_add_to_card, 27);
        sViewsWithIds.put(R.id.bt_add_to_cart, 28);
        sViewsWithIds.put(R.id.ll_noti_subs, 29);
        sViewsWithIds.put(R.id.card_notify, 30);
        sViewsWithIds.put(R.id.bt_notify_me, 31);
        sViewsWithIds.put(R.id.card_subscription, 32);
        sViewsWithIds.put(R.id.bt_create_subscription, 33);
        sViewsWithIds.put(R.id.card_review, 34);
        sViewsWithIds.put(R.id.rl_frequently, 35);
        sViewsWithIds.put(R.id.tv_frequently, 36);
        sViewsWithIds.put(R.id.card_reiew_rate, 37);
        sViewsWithIds.put(R.id.tv_rate_review, 38);
        sViewsWithIds.put(R.id.rv_review_list, 39);
        sViewsWithIds.put(R.id.view, 40);
        sViewsWithIds.put(R.id.ll_see_more_reviews, 41);
        sViewsWithIds.put(R.id.tv_seemore, 42);
        sViewsWithIds.put(R.id.ll_related_product, 43);
        sViewsWithIds.put(R.id.tv_related, 44);
        sViewsWithIds.put(R.id.rv_related_product, 45);
    }
    /**
     * -1L marks every bit dirty, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is root slot 0 plus slots 1 through 45 from the table. Adding a view means giving it
        // slot 46 and raising this count to 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means no observables are tracked. Arguments follow ProductDetailsBinding's
        // parameter order, and each index comes from the table: bindings[4] is R.id.SliderDots,
        // bindings[45] is R.id.rv_related_product, and bindings[0], the root, becomes scrollView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.lanneno.util.CustomTextView) bindings[23]
            , (com.lanneno.util.CustomTextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[40]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // scrollView is the root from slot 0; its tag is cleared once mapBindings has read it.
        this.scrollView.setTag(null);
        // Links this binding to the root so it can be found from that view later.
        setRootTag(root);
        // Last step, so the requested rebind comes after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so this write cannot fall
        // between executeBindings' read and clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it asks for executeBindings to run instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flags: -1L before the first pass, or 0x1L after invalidateAll.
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
        // No case matches, so every change notification reports false and none triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so no invalidateAll lands between the two
        // steps. Nothing is written to views afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
