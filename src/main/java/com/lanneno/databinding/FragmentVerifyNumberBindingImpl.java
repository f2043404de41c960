/*
 * Builds the concrete binding for fragment_verify_number. A static table maps each view id to a
 * slot in an array, mapBindings fills that array from the root view, and the private constructor
 * casts each slot and passes it to the superclass. A single dirty-flag word, guarded by
 * synchronizing on this, records whether a rebind is pending. executeBindings only copies and
 * clears that word, and setVariable stores nothing, so the class supplies view references without
 * writing values into the views.
 */
package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

public class FragmentVerifyNumberBindingImpl extends FragmentVerifyNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array holds the root, so the ids take slots 1 to 15. Each slot
        // here must match the index used by the matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobile_number, 1);
        sViewsWithIds.put(R.id.edit, 2);
        sViewsWithIds.put(R.id.check, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.otp_layout, 5);
        sViewsWithIds.put(R.id.et_one, 6);
        sViewsWithIds.put(R.id.et_two, 7);
        sViewsWithIds.put(R.id.et_three, 8);
        sViewsWithIds.put(R.id.et_four, 9);
        sViewsWithIds.put(R.id.et_five, 10);
        sViewsWithIds.put(R.id.et_six, 11);
        sViewsWithIds.put(R.id.resend_layout, 12);
        sViewsWithIds.put(R.id.resend_otp, 13);
        sViewsWithIds.put(R.id.send_otp_to_call, 14);
        sViewsWithIds.put(R.id.verify_number, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentVerifyNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 16: fifteen id slots plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches the empty switch in onFieldChange. Each
        // argument reads the slot assigned in the static table; for example, check is mapped to 3
        // and is read from bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.lanneno.util.CustomEditText) bindings[10]
            , (com.lanneno.util.CustomEditText) bindings[9]
            , (com.lanneno.util.CustomEditText) bindings[6]
            , (com.lanneno.util.CustomEditText) bindings[11]
            , (com.lanneno.util.CustomEditText) bindings[8]
            , (com.lanneno.util.CustomEditText) bindings[7]
            , (com.lanneno.util.CustomTextView) bindings[4]
            , (com.lanneno.util.CustomTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.lanneno.util.CustomTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.lanneno.util.CustomButton) bindings[15]
            );
        // The root RelativeLayout is in slot 0. Its tag is cleared, and setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the layout dirty and asking for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout declares no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; once executeBindings has cleared the word,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, because this layout has no variables to
        // store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a call to invalidateAll that runs
            // afterwards sets the flag again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
