/*
 * Binds an inflated login screen rooted at a ScrollView to typed references for two EditText
 * fields, a CardView, a LinearLayout and several TextViews. One mapBindings walk fills a
 * thirteen-slot array; the private constructor casts and passes the views up, tags the root and
 * schedules a pass. Nothing here reads the input fields or sets listeners; the only state is the
 * dirty flag guarded by this object's lock.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Concrete binding of the login layout. It has no variables, so a rebind only clears the dirty
 * flag.
 */
public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers here are the indices the private constructor reads, so changing one means
     * changing the matching bindings index there too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; the ids take slots 1 to 12 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_num, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.bt_forgot, 3);
        sViewsWithIds.put(R.id.card_login, 4);
        sViewsWithIds.put(R.id.bt_login, 5);
        sViewsWithIds.put(R.id.tv_with, 6);
        sViewsWithIds.put(R.id.bt_fb, 7);
        sViewsWithIds.put(R.id.bt_google, 8);
        sViewsWithIds.put(R.id.bt_continew_as_geust, 9);
        sViewsWithIds.put(R.id.ll_sign_up, 10);
        sViewsWithIds.put(R.id.tv_dont_have, 11);
        sViewsWithIds.put(R.id.tv_sign_up, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the 12 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: slot 9 leads, the CardView in slot 4
        // and the two EditTexts in slots 1 and 2 sit in the middle, and slot 6 ends the list. A
        // view of another type under one of these ids makes the matching cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of running it, so repeated calls before that pass runs lead to
        // one pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
