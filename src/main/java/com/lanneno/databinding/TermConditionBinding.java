/*
 * Holds the term_condition layout's LinearLayout and WebView as public final fields, set once by
 * the constructor that a subclass calls with views it has already found and cast.
 */
package com.lanneno.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for the views of the term_condition layout that have ids.
 */
public abstract class TermConditionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final WebView webView;

    /**
     * The two parameters have different types, so a swapped pair fails to compile.
     */
    protected TermConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llMain, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMain = llMain;
        this.webView = webView;
    }
}
