package com.lanneno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanneno.R;

/**
 * Typed holder for the views of the term_condition layout that have ids.
 */
public abstract class TermConditionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final WebView webView;

    protected TermConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llMain, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMain = llMain;
        this.webView = webView;
    }

    @NonNull
    public static TermConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TermConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TermConditionBinding>inflateInternal(inflater, R.layout.term_condition, root,
                attachToRoot, component);
    }

    @NonNull
    public static TermConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TermConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TermConditionBinding>inflateInternal(inflater, R.layout.term_condition, null, false,
                component);
    }

    @NonNull
    public static TermConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TermConditionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated term_condition layout.
        return (TermConditionBinding) bind(component, view, R.layout.term_condition);
    }
}
