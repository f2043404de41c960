package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the fragment_payment layout, which has no views with ids.
 */
public abstract class FragmentPaymentBinding extends ViewDataBinding {
    protected FragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
