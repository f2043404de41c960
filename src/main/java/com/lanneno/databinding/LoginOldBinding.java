package com.lanneno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the login_old layout, which has no views with ids.
 */
public abstract class LoginOldBinding extends ViewDataBinding {
    protected LoginOldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
