/*
 * Builds the add_address binding by walking the inflated view tree once, putting each view with a
 * listed id into a numbered slot and handing those slots to the parent constructor in its
 * parameter order. The layout declares no variables and observes no fields, so the rebind cycle
 * tracks a single dirty bit. Construction and invalidateAll set that bit, hasPendingBindings
 * reports it, and executeBindings clears it without changing any view.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class AddAddressBindingImpl extends AddAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // which needs no entry. Example: R.id.et_full_name goes to slot 2, which the constructor
        // passes on as etFullName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_unit_quantity, 1);
        sViewsWithIds.put(R.id.et_full_name, 2);
        sViewsWithIds.put(R.id.et_address_1, 3);
        sViewsWithIds.put(R.id.et_address_12, 4);
        sViewsWithIds.put(R.id.et_pincode, 5);
        sViewsWithIds.put(R.id.spn_country, 6);
        sViewsWithIds.put(R.id.spn_state, 7);
        sViewsWithIds.put(R.id.spn_city, 8);
        sViewsWithIds.put(R.id.et_contact_num, 9);
        sViewsWithIds.put(R.id.card_saveAddress, 10);
        sViewsWithIds.put(R.id.bt_saveAddress, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    public AddAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 covers slot 0 for the root plus slots 1 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 because nothing here is observed. The casts pick slots, not
        // positions: btSaveAddress is the first view parameter but is read from bindings[11].
        super(bindingComponent, root, 0
            , (com.lanneno.util.CustomTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (com.lanneno.util.CustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups from that view find it.
        setRootTag(root);
        // Sets the dirty bit and schedules a first executeBindings pass, so hasPendingBindings
        // stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. The field starts at -1 with all bits set, and the
                // constructor lowers it to this bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings resets the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and any id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields no observable is registered, so no change can call
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a bit set by a concurrent invalidateAll
        // after the clear stays set for the next pass. Nothing is bound, so no view is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
