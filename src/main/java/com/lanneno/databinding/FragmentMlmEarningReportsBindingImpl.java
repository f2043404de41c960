/*
 * Maps the fragment_mlm_earning_reports tree into typed fields: a wallet text and seven level
 * sections, each holding a RecyclerView. Afterwards it tracks only a pending-rebind flag.
 * mapBindings fills a 16-slot array from the id table, and the private constructor casts every
 * slot into the superclass fields and marks the binding dirty. executeBindings later clears that
 * flag under the lock that hasPendingBindings reads.
 */
package com.lanneno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Concrete binding of the fragment_mlm_earning_reports layout. It has no variables, so a rebind
 * only clears the dirty flag.
 */
public class FragmentMlmEarningReportsBindingImpl extends FragmentMlmEarningReportsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; the ids take slots 1 to 15 in layout order.
        sViewsWithIds = new SparseIntArray();
        // Slots pair up by level: level n's LinearLayout is slot 2n and its RecyclerView is slot
        // 2n+1. So level 3 uses slots 6 and 7 and level 7 uses 14 and 15, while tv_wallet alone
        // sits in slot 1.
        sViewsWithIds.put(R.id.tv_wallet, 1);
        sViewsWithIds.put(R.id.level_layout1, 2);
        sViewsWithIds.put(R.id.rv_mlm_level1, 3);
        sViewsWithIds.put(R.id.level_layout2, 4);
        sViewsWithIds.put(R.id.rv_mlm_level2, 5);
        sViewsWithIds.put(R.id.level_layout3, 6);
        sViewsWithIds.put(R.id.rv_mlm_level3, 7);
        sViewsWithIds.put(R.id.level_layout4, 8);
        sViewsWithIds.put(R.id.rv_mlm_level4, 9);
        sViewsWithIds.put(R.id.level_layout5, 10);
        sViewsWithIds.put(R.id.rv_mlm_level5, 11);
        sViewsWithIds.put(R.id.level_layout6, 12);
        sViewsWithIds.put(R.id.rv_mlm_level6, 13);
        sViewsWithIds.put(R.id.level_layout7, 14);
        sViewsWithIds.put(R.id.rv_mlm_level7, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentMlmEarningReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMlmEarningReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the seven layouts first (slots 2, 4, up to 14), then the seven
        // lists (slots 3, 5, up to 15), then the wallet TextView from slot 1. Adding a level means
        // adding both of its slots here, in the id table and in the 16-slot count.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the root's tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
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
        // The flag is nonzero from construction until the first executeBindings run.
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

    /**
     * No fields are observed, the superclass having been given 0 local fields, so this never
     * requests a rebind.
     */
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
