/*
 * Binds the login_social layout to typed view fields: the public constructor has mapBindings walk
 * the inflated tree into an 11-slot array, and the private one casts the slots into the fields of
 * LoginSocialBinding. Pending work is a long mask that is -1 at creation, set to 1 by
 * invalidateAll and to 0 by executeBindings, and hasPendingBindings only tests it against zero.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Concrete binding of the login_social layout. It has no variables, so a rebind only clears the
 * dirty flag.
 */
public class LoginSocialBindingImpl extends LoginSocialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; the ids take slots 1 to 10 in layout order.
        sViewsWithIds = new SparseIntArray();
        // mapBindings looks each view's id up here to find its slot, so the view with
        // R.id.bt_signup lands in slot 7.
        sViewsWithIds.put(R.id.et_first_name, 1);
        sViewsWithIds.put(R.id.et_last_name, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.et_phone_num, 4);
        sViewsWithIds.put(R.id.et_referral_code, 5);
        sViewsWithIds.put(R.id.card_signup, 6);
        sViewsWithIds.put(R.id.bt_signup, 7);
        sViewsWithIds.put(R.id.ll_sign_in, 8);
        sViewsWithIds.put(R.id.tv_allready, 9);
        sViewsWithIds.put(R.id.tv_sign_in, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public LoginSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the 10 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast must fit the view's class in the
        // layout, for example slot 6 as a CardView and slot 7 as a TextView; a mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from that view.
        setRootTag(root);
        // Comes last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can become dirty.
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
        // No variables exist, so any id is accepted and nothing is stored.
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
        // Clearing under the same lock as invalidateAll keeps the two from interleaving;
        // afterwards hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
