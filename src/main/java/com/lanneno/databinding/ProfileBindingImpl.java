/*
 * Turns an inflated profile view tree into typed view references and keeps a one-bit dirty flag
 * for the binding framework. The public constructor has mapBindings walk the tree once and fill a
 * 20-slot array: slot 0 is the root ScrollView, and slots 1 to 19 hold the views whose ids are in
 * the static table. The private constructor casts each slot and passes it to ProfileBinding in
 * that class's parameter order, which is not the slot order. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Concrete binding of the profile layout. It has no variables, so a rebind only clears the dirty
 * flag.
 */
public class ProfileBindingImpl extends ProfileBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; a view whose id is
     * missing here gets no slot and no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; the ids take slots 1 to 19 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.iv_camera, 3);
        sViewsWithIds.put(R.id.ll_main, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_mobile_num, 6);
        sViewsWithIds.put(R.id.tv_email, 7);
        sViewsWithIds.put(R.id.card_my_order, 8);
        sViewsWithIds.put(R.id.bt_my_order, 9);
        sViewsWithIds.put(R.id.card_change_password, 10);
        sViewsWithIds.put(R.id.bt_change_password, 11);
        sViewsWithIds.put(R.id.card_upload_medical, 12);
        sViewsWithIds.put(R.id.bt_upload_medical, 13);
        sViewsWithIds.put(R.id.card_get_meadical_card, 14);
        sViewsWithIds.put(R.id.bt_get_meadical_card, 15);
        sViewsWithIds.put(R.id.card_request_for_payment, 16);
        sViewsWithIds.put(R.id.bt_request_for_payment, 17);
        sViewsWithIds.put(R.id.card_share_app, 18);
        sViewsWithIds.put(R.id.bt_share, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * The count passed to mapBindings must cover every slot in the table, so adding an id with
     * slot 20 also means raising 20 to 21.
     */
    public ProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus the 19 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class the layout puts in that slot, or construction fails
        // with a ClassCastException. For example, slot 11 (bt_change_password) is cast to
        // CustomTextView, while slot 9 (bt_my_order) is a plain TextView.
        super(bindingComponent, root, 0
            , (com.lanneno.util.CustomTextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.lanneno.util.CustomTextView) bindings[17]
            , (com.lanneno.util.CustomTextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The root sits in slot 0 and is cast to ScrollView, so the layout's top element must be a
        // ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag so it is not bound again as a fresh layout.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can later be found from the view.
        setRootTag(root);
        // Runs last, once every field is set, so the rebind it requests only sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * Only bit 0 of the flag is ever used; setting it to 1 marks the whole layout dirty, and
     * requestRebind runs after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, when the flag starts at -1 and is then set to 1, until the
     * first executeBindings sets it to 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The superclass was given zero local fields, so nothing is observed and a field change never
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared under the lock. Nothing is bound afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
